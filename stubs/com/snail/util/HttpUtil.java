// Stand-in for the maker's upload library (no registry serves it): real HTTP POSTs with
// HttpURLConnection, each on the caller's thread. Failures, non-2xx answers included, go to onFailure.
package com.snail.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class HttpUtil {

    public interface HttpCallbackListener {
        void onSuccess(String id);
        void onFailure(String s, Throwable throwable);
    }

    public interface HttpUpLoadListener {
        void onSuccess(String s);
        void onFailure(String s);
    }

    /**
     * Reports an update log; the response body (the report's id) goes to onSuccess.
     */
    public static void upUpdateNetWorkState(Context context, String url, String gameId, String channel,
                                            String version, String type, String parmess, HttpCallbackListener listener) {
        postForm(url, listener, "gameId", gameId, "channel", channel, "version", version, "type", type, "parmess", parmess);
    }

    /**
     * Reports a Java crash; the response body (the report's id) goes to onSuccess.
     */
    public static void upJavaNetWorkState(Context context, String url, String channel, String deviceType,
                                          String channelName, String version, String info, HttpCallbackListener listener) {
        postForm(url, listener, "channel", channel, "deviceType", deviceType, "channelName", channelName,
                "version", version, "info", info);
    }

    /**
     * POSTs the file's bytes under the report's id; a file over maxSizeKB is refused.
     */
    public static void sendFileToServer(String path, String id, int maxSizeKB, String url, HttpUpLoadListener listener) {
        File file = new File(path);
        if (!file.isFile()) {
            listener.onFailure("no file " + path);
            return;
        }
        if (file.length() > maxSizeKB * 1024L) {
            listener.onFailure("file over " + maxSizeKB + " KB");
            return;
        }
        try {
            byte[] data = readAll(new FileInputStream(file));
            String target = url + (url.contains("?") ? "&" : "?") + "id=" + URLEncoder.encode(id == null ? "" : id, "UTF-8")
                    + "&name=" + URLEncoder.encode(file.getName(), "UTF-8");
            listener.onSuccess(post(target, "application/octet-stream", data));
        } catch (IOException e) {
            listener.onFailure(String.valueOf(e.getMessage()));
        }
    }

    private static void postForm(String url, HttpCallbackListener listener, String... fields) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                        .append(URLEncoder.encode(fields[i + 1] == null ? "" : fields[i + 1], "UTF-8"));
            }
            listener.onSuccess(post(url, "application/x-www-form-urlencoded", form.toString().getBytes("UTF-8")));
        } catch (IOException e) {
            listener.onFailure(String.valueOf(e.getMessage()), e);
        }
    }

    private static String post(String url, String contentType, byte[] body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", contentType);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            int code = conn.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code);
            }
            return new String(readAll(conn.getInputStream()), "UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray();
        } finally {
            in.close();
        }
    }
}
