// Stand-in for the maker's update checker (no registry serves it): fetches the newest version name
// as text from the URL, off the main thread, and offers the URL in the browser when it differs
// from the app's versionName.
package com.snail.statistic.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.snail.util.SnailUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class VersionUtil {

    public static void checkUpdate(final Activity activity, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String newest;
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream(), "UTF-8"));
                    newest = String.valueOf(reader.readLine()).trim();
                    reader.close();
                } catch (Exception e) {
                    Log.w("VersionUtil", "version check failed: " + e);
                    return;
                }
                if (newest.equals(SnailUtil.getAppVersion())) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(activity)
                                .setMessage("Version " + newest + " is available.")
                                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                    }
                                })
                                .setNegativeButton("Later", null)
                                .show();
                    }
                });
            }
        }).start();
    }
}
