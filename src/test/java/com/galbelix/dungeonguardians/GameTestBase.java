/*
 * Gives each test a started AmberActivity and the helpers the tests share: running what waits on
 * the main looper, reading the calls the engine received, polling for calls made from other
 * threads, and reaching into the language dialogs. The received-call list is static and filled
 * from any thread, so it is emptied before each activity starts and read only through a copy taken
 * under its lock.
 */
package com.galbelix.dungeonguardians;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.android.gl2jni.GL2JNIActivity;
import com.android.gl2jni.ShadowSnailJonitOperationJni;
import com.snail.jointoperation.SnailJointOperationSDK;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Starts the game's activity, which joins the SDK to its handler, as Android would. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    /**
     * Built anew before every test; tests use it as the context and to see which activities it
     * starts.
     */
    protected AmberActivity game;

    @Before
    public void startGame() {
        // Cleared before the activity is built, so calls made while it starts are kept but none
        // from earlier tests remain.
        ShadowSnailJonitOperationJni.calls.clear();
        game = Robolectric.buildActivity(AmberActivity.class).setup().get();
    }

    /** Runs what was posted to the game's handler. */
    protected static void idle() {
        // Runs only the tasks already due on the main looper; delayed ones wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void init() {
        SnailJointOperationSDK.init("109", "key", "1", "secret");
        idle();
    }

    /** What the engine received. */
    protected static List<String> calls() {
        // Copying under the list's own lock gives a snapshot that another thread cannot change
        // while it is scanned.
        synchronized (ShadowSnailJonitOperationJni.calls) {
            return new ArrayList<String>(ShadowSnailJonitOperationJni.calls);
        }
    }

    /** Waits for a call from a background thread. */
    protected static String awaitCall(String prefix) throws InterruptedException {
        // Polls up to 200 times, 50 ms apart (about 10 s), and returns the first received call
        // that starts with prefix.
        for (int i = 0; i < 200; i++) {
            for (String call : calls()) {
                if (call.startsWith(prefix)) return call;
            }
            Thread.sleep(50);
        }
        fail("the engine never received " + prefix + ": " + calls());
        // Not reached, since fail throws; the method still needs a return to compile.
        return null;
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    protected static void saveLanguage(String code) {
        // commit writes before returning, so the next language read sees the value; tests save an
        // empty code to clear the choice.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("snail_select_language_key", code).commit();
    }

    protected static File writeSetUpFile(String name, String text) throws IOException {
        // The setup path ends in a separator, so the name is appended as is; an existing file is
        // overwritten.
        File file = new File(GL2JNIActivity.getSetUpPath() + name);
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
        return file;
    }

    /** The grid of the language dialog on screen. */
    protected static GridView languageGrid() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup content = dialog.findViewById(android.R.id.content);
        // Assumes the dialog's content holds a LinearLayout whose second child is the grid; if
        // that layout changes, this cast fails.
        return (GridView) ((LinearLayout) content.getChildAt(0)).getChildAt(1);
    }

    /** Taps a language cell and returns the confirmation it opens. */
    protected static AlertDialog tapLanguage(GridView grid, int position) {
        // Builds the cell from the adapter and passes the position as both position and id, as a
        // tap on that cell would.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
