/*
 * Checks the SDK's device, package, file and audio helpers against Robolectric's shadow services:
 * memory, network, installed and running apps, ini files, 3D mode, recording and playback, and
 * restart. The helpers set the shadow state the SDK reads before each call. Background watchers
 * report back through engine calls, so those cases block on awaitCall for the expected call
 * instead of idling the looper.
 */
package com.galbelix.dungeonguardians;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.android.gl2jni.GL2JNIActivity;
import com.snail.jointoperation.IniReader;
import com.snail.jointoperation.SnailJointOperationSDK;
import com.snail.jointoperation.SnailRecorder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

public class DeviceTest extends GameTestBase {

    private ActivityManager activityManager() {
        return (ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * Free memory is stored in bytes, so 300 MB becomes 300 * 1024 * 1024 = 314572800, which
     * getFreeMemorySize is expected to give back as "300".
     */
    private void setFreeMemoryMb(long mb) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = mb * 1024 * 1024;
        shadowOf(activityManager()).setMemoryInfo(info);
    }

    /**
     * Registers a package whose label and flags the SDK reads; the flags decide whether it counts
     * as a system app.
     */
    private void install(String packageName, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(game.getPackageManager()).installPackage(info);
    }

    /**
     * Makes the shadow ActivityManager report these processes as running, each with its own name
     * as its only package.
     */
    private void run(String... processes) {
        List<ActivityManager.RunningAppProcessInfo> list = new ArrayList<>();
        for (String name : processes) list.add(new ActivityManager.RunningAppProcessInfo(name, 1, new String[]{name}));
        shadowOf(activityManager()).setProcesses(list);
    }

    @Test
    public void deviceQueriesAnswer() {
        setFreeMemoryMb(300);
        // The saved push token is what getMacAddress is expected to return.
        game.getSharedPreferences("client_preferences", Context.MODE_PRIVATE).edit().putString("XMPP_TOKEN", "push-1").commit();
        assertTrue(SnailJointOperationSDK.getTotalMemory() > 0);
        assertEquals(Build.MODEL, SnailJointOperationSDK.getDeviceType());
        assertEquals(SnailJointOperationSDK.getUUID(), SnailJointOperationSDK.getUUID());
        assertEquals(Build.VERSION.RELEASE, SnailJointOperationSDK.getDeviceVersion());
        assertEquals("300", SnailJointOperationSDK.getFreeMemorySize());
        assertEquals(SnailJointOperationSDK.getLifeCycleID(), SnailJointOperationSDK.getLifeCycleID());
        assertEquals("1.0", SnailJointOperationSDK.getGameVersion());
        assertEquals("com.galbelix.dungeonguardians", SnailJointOperationSDK.getPackageName());
        assertEquals("com.galbelix.dungeonguardians", SnailJointOperationSDK.returnPackageName());
        assertTrue(SnailJointOperationSDK.getPackagePath().endsWith("/"));
        assertEquals("push-1", SnailJointOperationSDK.getMacAddress());
        // With a connected Wi-Fi network active, the network type is expected to be 1.
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        assertEquals(1, SnailJointOperationSDK.getNetWorkType());
        assertEquals(game.getExternalFilesDir(null).getPath(), SnailJointOperationSDK.getDiskFileDir(game));
        assertEquals("snail_android", SnailJointOperationSDK.ChannelName());
        assertEquals("", SnailJointOperationSDK.getDevicetoken());
    }

    @Test
    public void runningPackagesListUserAppsByLabel() {
        // Only running apps are listed, by label: com.a is an updated system app and still
        // appears, com.sys is a plain system app and is left out, and com.idle is not running.
        install("com.b", "Beta", 0);
        install("com.a", "Alpha", ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
        install("com.sys", "System", ApplicationInfo.FLAG_SYSTEM);
        install("com.idle", "Idle", 0);
        run("com.a", "com.b", "com.sys");
        assertEquals("Alpha,Beta", SnailJointOperationSDK.getRunningNowPackages());
    }

    @Test
    public void illegalAppsAreReportedAndTheLaunchScreensFindingIsKept() throws Exception {
        // Both watchers are on with one package each; the running one is found first and reported
        // as onRunningIllegaLApp.
        writeSetUpFile("config.ini", "[InstalledIllegalApp]\nisON=1\ncount=1\nvalue0=com.cheat.tool\n"
                + "[RunningIllegalApp]\nisON=1\ncount=1\nvalue0=com.speed.hack\n");
        run("com.speed.hack");
        SnailJointOperationSDK.startCheckIllegalApp();
        assertEquals("onRunningIllegaLApp()", awaitCall("on"));

        install("com.cheat.tool", "Cheat", 0);
        // The launch screen's check only logs its installed-app find and adds no engine call; the
        // next game-side check then reports it as onInstallIllegaLApp.
        Robolectric.buildActivity(LaunchingActivity.class).setup();
        // Polls the log for up to 100 * 50 ms = 5 s, since the launch check finishes on another
        // thread.
        for (int i = 0; i < 100 && !logs("appstore").contains("find install illegal app"); i++) Thread.sleep(50);
        assertEquals(1, calls().size());
        SnailJointOperationSDK.startCheckIllegalApp();
        assertEquals(Arrays.asList("onRunningIllegaLApp()", "onInstallIllegaLApp()"), calls());
    }

    @Test
    public void memoryWatcherWarnsUnderTheConfiguredFreeMemory() throws Exception {
        // 400 MB free is below the configured warnvalue of 500, so the watcher is expected to
        // warn.
        writeSetUpFile("config.ini", "[FreeMemory]\nwarnvalue=500\n");
        setFreeMemoryMb(400);
        SnailJointOperationSDK.startMemoryWatcher();
        awaitCall("onNotEnoughMemorySize()");
    }

    @Test
    public void memoryWatcherWarnsUnderTwentyWithoutAWarnValue() throws Exception {
        // Without a warnvalue the threshold is 20 MB, so 19 MB free triggers the warning.
        writeSetUpFile("config.ini", "[FreeMemory]\n");
        setFreeMemoryMb(19);
        SnailJointOperationSDK.startMemoryWatcher();
        awaitCall("onNotEnoughMemorySize()");
    }

    @Test
    public void iniReaderReadsSectionsKeysAndDefaults() throws Exception {
        // Keys and values are trimmed, the value keeps everything after the first equals sign, and
        // the semicolon line before any section is skipped.
        writeSetUpFile("test.ini", "; note\n[BreakPad]\n BreakPadURL = http://x/y?a=b \n[Other]\nkey=1\n");
        IniReader ini = new IniReader(game, GL2JNIActivity.getSetUpPath() + "test.ini", false);
        assertEquals("http://x/y?a=b", ini.getValue("BreakPad", "BreakPadURL"));
        assertNull(ini.getValue("BreakPad", "key"));
        assertNull(ini.getValue("None", "key"));
        assertEquals("d", ini.getValue("Other", "none", "d"));
        try {
            // Read from assets, where there is no config.ini, so an IOException is expected.
            new IniReader(game, "config.ini", true);
            fail("no such asset");
        } catch (IOException expected) {
        }
    }

    @Test
    public void threeDModeFollowsTheHdmiSwitch() {
        // start3DMode and start3DMode2 both turn 3D mode on and end3DMode turns it off; the last
        // call leaves it off for later tests.
        SnailJointOperationSDK.start3DMode();
        assertEquals(1, SnailJointOperationSDK.get3DMode());
        SnailJointOperationSDK.end3DMode();
        assertEquals(0, SnailJointOperationSDK.get3DMode());
        SnailJointOperationSDK.start3DMode2();
        assertEquals(1, SnailJointOperationSDK.get3DMode());
        SnailJointOperationSDK.end3DMode();
    }

    @Test
    public void recordingIsHandedToTheGameAndPlaybackReportsItsEnd() throws Exception {
        // Each read waits 20 ms and returns at most 320 bytes, so the recording grows slowly and
        // is not empty when stopped.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return 0;
                }
                return Math.min(sizeInBytes, 320);
            }
        });
        SnailRecorder.startRecording();
        Thread.sleep(300);
        // Pressed again while recording: the recording goes on in the same file.
        SnailRecorder.startRecording();
        SnailRecorder.stopRecording();
        String call = awaitCall("onUpdateRecorder");
        // The back-reference requires the byte count in the buffer and the reported length to
        // match.
        assertTrue(call, call.matches("onUpdateRecorder\\(\\[(\\d+) bytes\\], \\1\\)"));
        assertNotEquals("onUpdateRecorder([0 bytes], 0)", call);

        // 3200 bytes of silence; pausing and resuming must still end in onPlayRecordOver with the
        // same id.
        SnailRecorder.playRecord(new byte[3200], 3200, "se-1");
        SnailRecorder.pausePlayRecord();
        SnailRecorder.resumePlayRecord();
        awaitCall("onPlayRecordOver(se-1)");

        // A second clip starts while the first plays; the first clip's end leaves the second
        // one in charge, so it can still be stopped.
        ShadowAudioTrack.addAudioDataListener((track, audioData, format) -> LockSupport.parkNanos(5000000));
        // The audio listener above delays each written chunk by 5 ms, so these long clips are
        // still playing when the next call arrives.
        SnailRecorder.playRecord(new byte[160000], 160000, "se-2");
        SnailRecorder.playRecord(new byte[160000], 160000, "se-3");
        SnailRecorder.pausePlayRecord();
        // Pausing after se-3 has started ends se-2 first; stopPlayRecord then still reaches se-3.
        awaitCall("onPlayRecordOver(se-2)");
        SnailRecorder.stopPlayRecord();
        awaitCall("onPlayRecordOver(se-3)");
    }

    @Test
    public void restartRelaunchesTheGameAndExitFinishes() {
        // Restart is expected to start LaunchingActivity with FLAG_ACTIVITY_CLEAR_TOP, clearing
        // the activities above it.
        SnailJointOperationSDK.restartGame();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(LaunchingActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // exitApp finishes the game activity itself.
        SnailJointOperationSDK.exitApp();
        assertTrue(game.isFinishing());
    }
}
