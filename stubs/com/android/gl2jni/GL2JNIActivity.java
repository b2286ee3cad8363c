// Stand-in for the game engine's activity (the host program, not rebuilt here): a plain Activity
// that the game's activity extends, with the engine's setup folder.
package com.android.gl2jni;

import android.app.Activity;

import com.snail.SnailApp;

import java.io.File;

public class GL2JNIActivity extends Activity {

    /**
     * The game's setup folder, ending in "/": the app's files folder.
     */
    public static String getSetUpPath() {
        return SnailApp.getContext().getFilesDir().getPath() + "/";
    }

    /**
     * A name for the game's data: the setup folder's last part.
     */
    public static String getDocName() {
        return new File(getSetUpPath()).getName();
    }
}
