// Stand-in for the maker's utility library (no registry serves it): device id, memory, version and
// network answers from the platform's own services, and the crash catcher that writes
// AndroidError.txt.
package com.snail.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.snail.SnailApp;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;
import java.util.UUID;

public class SnailUtil {

    private static String sSceneId;

    public static void setSceneID(String sceneId) {
        sSceneId = sceneId;
    }

    /**
     * Appends a report of each uncaught exception (the info's fields and the stack trace) to
     * AndroidError.txt in the app's external files folder, then hands on to the previous handler.
     */
    public static void initExceptionCatcher(final Context context, final CatcherInfo info, boolean flag) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                try {
                    File file = new File(context.getExternalFilesDir(null), "AndroidError.txt");
                    PrintWriter out = new PrintWriter(new FileWriter(file, true));
                    out.println("time=" + new Date() + "\nsceneId=" + sSceneId + "\n" + info + "\nthread=" + thread.getName());
                    ex.printStackTrace(out);
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (previous != null) {
                    previous.uncaughtException(thread, ex);
                }
            }
        });
    }

    /**
     * Made once, then kept in the app's preferences.
     */
    public static String getUUID() {
        SharedPreferences sp = SnailApp.getContext().getSharedPreferences("snail_util", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("uuid", uuid).commit();
        }
        return uuid;
    }

    /**
     * Available memory in KB.
     */
    public static long getFreeMemorySize(ActivityManager activityManager) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem / 1024;
    }

    public static String getAppVersion() {
        Context context = SnailApp.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isFourG() {
        return getNetWorkType(SnailApp.getContext()) == 4;
    }

    /**
     * 0 none, 1 wifi, 2/3/4 mobile 2G/3G/4G.
     */
    public static int getNetWorkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return 4;
            default:
                return 3;
        }
    }
}
