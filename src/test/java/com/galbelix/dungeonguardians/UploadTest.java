/*
 * Runs the SDK's log, crash, version and download transfers against a local HTTP server and checks
 * what reached it. The server records each request as its URI, a space and the UTF-8 body, in
 * arrival order, and answers by path, so each test picks the outcome through the paths it passes.
 * Most transfers finish off the test thread, so tests poll for the expected number of requests,
 * and idle the main looper only where a dialog is awaited.
 */
package com.galbelix.dungeonguardians;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.android.gl2jni.GL2JNIActivity;
import com.snail.jointoperation.SnailJointOperationSDK;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Uploads and downloads against a server on this machine's loopback address. */
public class UploadTest extends GameTestBase {

    private HttpServer server;
    /**
     * Written from the server's threads and read by the test thread, hence synchronized.
     */
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; url() reads the one chosen.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            received.add(exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // /report answers id42, /version answers 2.0, and every other path answers ok.
            byte[] reply = (path.equals("/report") ? "id42" : path.equals("/version") ? "2.0" : "ok").getBytes(StandardCharsets.UTF_8);
            // /fail gives 500 and /missing 404, both still with a body; every other path gives
            // 200.
            exchange.sendResponseHeaders(path.equals("/fail") ? 500 : path.equals("/missing") ? 404 : 200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void awaitReceived(int count) throws InterruptedException {
        // Waits about 10 s at most, then checks the exact count, so an extra request fails as
        // well; the message lists what arrived.
        for (int i = 0; i < 200 && received.size() < count; i++) Thread.sleep(50);
        assertEquals(received.toString(), count, received.size());
    }

    @Test
    public void logsGoAsReportThenFile() throws Exception {
        File log = writeSetUpFile("sys.log", "hello log");
        // The report goes first with its fields as a form body; its reply id42 then names the file
        // upload, whose body is the raw file text.
        SnailJointOperationSDK.uploadPackageSysLog(4, log.getPath(), url("/report"), "p1", url("/file"), "update");
        awaitReceived(2);
        assertTrue(received.get(0), received.get(0).startsWith("/report gameId=38&channel=taiji_android_files&version=1.0&type=update&parmess=p1"));
        assertEquals("/file?id=id42&name=sys.log hello log", received.get(1));
        SnailJointOperationSDK.uploadTraceLog(log.getPath(), "t1", 4, url("/file"));
        // Read without waiting, so the trace upload has been sent when uploadTraceLog returns; the
        // given id t1 is used directly, with no report.
        assertEquals("/file?id=t1&name=sys.log hello log", received.get(2));
    }

    @Test
    public void failedReportOrOversizedFileSendsNoFile() throws Exception {
        // A 2048-character file of x.
        File log = writeSetUpFile("big.log", new String(new char[2048]).replace('\0', 'x'));
        // A report answered with 500 sends no file, and the trace upload given 1 where the first
        // test passes 4 sends nothing; the one request counted is the failed report.
        SnailJointOperationSDK.uploadPackageSysLog(4, log.getPath(), url("/fail"), "", url("/file"), "update");
        SnailJointOperationSDK.uploadTraceLog(log.getPath(), "t1", 1, url("/file"));
        // A fixed sleep, since the test waits for requests that should not come.
        Thread.sleep(300);
        assertEquals(1, received.size());
    }

    @Test
    public void crashIsCaughtThenUploadedAndDeleted() throws Exception {
        // The handler reads the BreakPad address from config.ini in the setup folder and writes it
        // into the crash report.
        writeSetUpFile("config.ini", "[BreakPad]\nBreakPadURL=" + url("/breakpad") + "\n");
        SnailJointOperationSDK.initExceptionHandler(game, "taiji_android_files");
        Thread crash = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        crash.start();
        // The uncaught-exception handler runs on the dying thread before it ends, so after join
        // the report file exists.
        crash.join();
        File error = new File(game.getExternalFilesDir(null), "AndroidError.txt");
        String report = new String(Files.readAllBytes(error.toPath()), StandardCharsets.UTF_8);
        assertTrue(report, report.contains("channelName=taiji_android_files") && report.contains("IllegalStateException: boom")
                && report.contains("nativeErrorUrl=" + url("/breakpad")));

        // The upload addresses are private static fields, set by reflection to point at this
        // server.
        pointCrashUploadsAt("/fail", "/file");
        SnailJointOperationSDK.upDateJavaException();
        awaitReceived(1);
        // The report failed, so the crash file is kept for a later try.
        assertTrue(error.exists());

        pointCrashUploadsAt("/report", "/file");
        SnailJointOperationSDK.upDateJavaException();
        // Deletion happens off the test thread after both uploads, so the test polls for it.
        for (int i = 0; i < 200 && error.exists(); i++) Thread.sleep(50);
        assertFalse(error.exists());
        // Entry 0 is the failed report; this second report carries the channel, and its reply id42
        // again names the file upload.
        assertTrue(received.get(1).startsWith("/report channel=taiji_android_files"));
        assertTrue(received.get(2).startsWith("/file?id=id42&name=AndroidError.txt ") && received.get(2).contains("boom"));
    }

    private void pointCrashUploadsAt(String report, String file) throws Exception {
        Field reportUrl = SnailJointOperationSDK.class.getDeclaredField("JavaErrorUrl");
        Field fileUrl = SnailJointOperationSDK.class.getDeclaredField("JavaErrorFileUrl");
        reportUrl.setAccessible(true);
        fileUrl.setAccessible(true);
        reportUrl.set(null, url(report));
        fileUrl.set(null, url(file));
    }

    @Test
    public void versionCheckOffersANewerVersion() throws Exception {
        // The empty address makes no request, as the count of 1 below shows.
        SnailJointOperationSDK.versionCheck("");
        SnailJointOperationSDK.versionCheck(url("/version"));
        AlertDialog offer = null;
        // The offer is shown from another thread, so each round sleeps, runs the main looper, then
        // looks for the dialog.
        for (int i = 0; i < 200 && offer == null; i++) {
            Thread.sleep(50);
            idle();
            offer = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertEquals(1, received.size());
        // Accepting opens the version address itself in the browser.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(url("/version"), shadowOf(game).getNextStartedActivity().getDataString());
    }

    @Test
    public void downloadReportsThePathOrFailure() throws Exception {
        SnailJointOperationSDK.downLoadFile("pic.png", url("/pic.png"));
        // Downloads are saved in a download folder inside the setup folder.
        String folder = GL2JNIActivity.getSetUpPath() + "download/";
        // Success reports 0, the name and the full saved path; the file holds the server's body,
        // ok.
        assertEquals("OnDownLoadFile(0, pic.png, " + folder + "pic.png)", awaitCall("OnDownLoadFile"));
        assertEquals("ok", new String(Files.readAllBytes(new File(folder, "pic.png").toPath()), StandardCharsets.UTF_8));
        SnailJointOperationSDK.downLoadFile("gone.png", url("/missing"));
        awaitCall("OnDownLoadFile(1");
        // A 404 reports 1 with both strings empty, as the second engine call of this test.
        assertEquals("OnDownLoadFile(1, , )", calls().get(1));
    }
}
