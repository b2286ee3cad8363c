package com.galbelix.dungeonguardians;

import android.os.Bundle;
import android.os.Looper;

import com.android.gl2jni.GL2JNIActivity;
import com.facebook.CallbackManager;
import com.snail.jointoperation.SnailJointOperationHandler;
import com.snail.jointoperation.SnailJointOperationSDK;

/**
 * The game's activity: joins the engine's native calls to the operator's SDKs.
 */
public class AmberActivity extends GL2JNIActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CallbackManager callbackManager = CallbackManager.Factory.create();
        SnailJointOperationHandler handler = new SnailJointOperationHandler(this, Looper.getMainLooper(), callbackManager);
        SnailJointOperationSDK.setActivity(this, handler);
        // The same channel name that init gives the crash info.
        SnailJointOperationSDK.initExceptionHandler(this, "taiji_android_" + GL2JNIActivity.getDocName());
    }
}
