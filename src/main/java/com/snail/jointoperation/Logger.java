package com.snail.jointoperation;

import android.util.Log;

/**
 * Log output of the joint-operation layer. Debug lines are written only while debug is on
 * (appSetting turns it on for debugMode 1); errors are always written.
 */
public class Logger {

    private static boolean sDebug = false;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void d(String msg) {
        if (sDebug) {
            Log.d(SnailJointOperationSDK.TAG, msg);
        }
    }

    public static void d(String msg, Throwable tr) {
        if (sDebug) {
            Log.d(SnailJointOperationSDK.TAG, msg, tr);
        }
    }

    public static void e(String msg) {
        Log.e(SnailJointOperationSDK.TAG, msg);
    }
}
