// The start: Robolectric is this app's host here. This class does the host's part and no more: it
// creates the app, launches LaunchingActivity, lets the logo and the language step pass, opens
// AmberActivity, then calls SnailJointOperationSDK as the game's native code would and prints what
// the engine stand-in received. Run by the README's start command only; it is not a test.
package com.galbelix.dungeonguardians;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.gl2jni.ShadowSnailJonitOperationJni;
import com.snail.jointoperation.SnailJointOperationSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        LaunchingActivity launching = Robolectric.buildActivity(LaunchingActivity.class).setup().get();
        System.out.println("host: LaunchingActivity shown");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(launching).getNextStartedActivity();
        System.out.println("host: LaunchingActivity finished=" + launching.isFinishing() + ", opens " + next.getComponent().getShortClassName());

        Robolectric.buildActivity(AmberActivity.class, next).setup();
        System.out.println("host: AmberActivity shown; the game's native code calls in");
        SnailJointOperationSDK.appSetting(SnailJointOperationSDK.SNAIL_SCREEN_ORIENTATION_LANDSCAPE, 1);
        SnailJointOperationSDK.init("109", "key", "1", "secret");
        SnailJointOperationSDK.login("1");
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("host: the engine received:");
        for (String call : ShadowSnailJonitOperationJni.calls) {
            System.out.println("  " + call);
        }
    }
}
