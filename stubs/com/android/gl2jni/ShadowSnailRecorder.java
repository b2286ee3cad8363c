// Stand-in for the game engine's native side (not rebuilt here): a Robolectric shadow that receives
// SnailRecorder's two native calls and hands them to the engine's log and list.
package com.android.gl2jni;

import com.snail.jointoperation.SnailRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SnailRecorder.class)
public class ShadowSnailRecorder {

    @Implementation
    protected static void onUpdateRecorder(byte[] data, int length) {
        ShadowSnailJonitOperationJni.receive("onUpdateRecorder", "[" + data.length + " bytes]", length);
    }

    @Implementation
    protected static void onPlayRecordOver(String seId) {
        ShadowSnailJonitOperationJni.receive("onPlayRecordOver", seId);
    }
}
