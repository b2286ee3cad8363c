// Stand-in for the maker's download helper (no registry serves it): a real HTTP GET into the
// "download" folder of the app's files folder, on the caller's thread.
package com.snail.util;

import com.snail.SnailApp;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileUtil {

    public interface DownLoadPicCallbackListener {
        void onDownLoadSuccess(String downLoadPath, String finalName);
        void onDownLoadFailure(String downLoadError);
    }

    /**
     * Reports the folder (ending in "/") and the file name, or the failure's message.
     */
    public static void downLoadPic(String url, String name, DownLoadPicCallbackListener listener) {
        try {
            File dir = new File(SnailApp.getContext().getFilesDir(), "download");
            dir.mkdirs();
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                int code = conn.getResponseCode();
                if (code < 200 || code > 299) {
                    listener.onDownLoadFailure("HTTP " + code);
                    return;
                }
                FileOutputStream out = new FileOutputStream(new File(dir, name));
                out.write(HttpUtil.readAll(conn.getInputStream()));
                out.close();
            } finally {
                conn.disconnect();
            }
            listener.onDownLoadSuccess(dir.getPath() + "/", name);
        } catch (Exception e) {
            listener.onDownLoadFailure(String.valueOf(e.getMessage()));
        }
    }
}
