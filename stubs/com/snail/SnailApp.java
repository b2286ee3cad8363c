// Stand-in for the maker's SnailApp library class (no registry serves it): the Application base
// that keeps the app's context and the process's life-cycle id.
package com.snail;

import android.app.Application;
import android.content.Context;

import java.util.UUID;

public class SnailApp extends Application {

    private static Context sContext;
    private static String sLifeCycleId;

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * Made on first call and kept for the process.
     */
    public static synchronized String getLifeCycleID() {
        if (sLifeCycleId == null) {
            sLifeCycleId = UUID.randomUUID().toString();
        }
        return sLifeCycleId;
    }
}
