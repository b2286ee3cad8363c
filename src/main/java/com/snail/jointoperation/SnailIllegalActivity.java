package com.snail.jointoperation;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the launch screen: when created, it starts the launch-time illegal-app watcher
 * (isGameStart false), whose finding is remembered for the game's own check.
 */
public class SnailIllegalActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SnailJointOperationSDK.startCheckIllegalApp(this, false);
    }
}
