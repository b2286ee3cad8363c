/*
 * Shows the logo layout and scales the logo up from nothing, then after a pause makes sure a game
 * language is chosen before opening the game. When the 600 ms animation ends, a runnable posted on
 * mHandler asks SelectLanguageUtil for the saved or locale-derived language. If there is none, it
 * shows the selection dialog and continues only when a non-empty code comes back. Continuing
 * always means starting AmberActivity and finishing this screen. onDestroy drops the animation
 * listener and any posted runnable, so nothing fires after the screen is gone.
 */
package com.galbelix.dungeonguardians;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.snail.jointoperation.Logger;
import com.snail.jointoperation.SelectLanguageUtil;
import com.snail.jointoperation.SelectResultCallback;
import com.snail.jointoperation.SnailIllegalActivity;

/**
 * Logo animation loading page display interface
 * Logo动画加载页面显示界面
 */
public class LaunchingActivity extends SnailIllegalActivity {

    private ScaleAnimation mScaleAnimation;
    /**
     * Built on the thread that creates the activity, so runnables posted here run on the UI
     * thread, where dialogs may be shown.
     */
    private Handler mHandler = new Handler();
    private Activity mActivity = null;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
        mActivity = this;
		setContentView(R.layout.lanuchingactivity);
        // Grows both axes from 0 to full size, pivoting on the view's own center (0.5 of its width
        // and height).
        mScaleAnimation = new ScaleAnimation(0,1, 0,1, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f );  
        mScaleAnimation.setDuration(600);
        mScaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            
            @Override
            public void onAnimationStart(Animation animation) {
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
                // Waits a further 1000 ms after the animation ends, so the logo stays fully
                // visible before the language check.
                mHandler.postDelayed(new Runnable() {
                    
                    @Override
                    public void run() {
                        // Returns the stored code, or one derived from the device locale; empty
                        // means neither gave a match.
                        String result = SelectLanguageUtil.getSelectedLanguage(mActivity);
                        if (TextUtils.isEmpty(result)) {
                            // This variant makes the dialog and its confirmation non-cancelable,
                            // so the only way forward is picking a language.
                            SelectLanguageUtil.showSelectLanguageDialog(mActivity, new SelectResultCallback() {
                                
                                @Override
                                public void dealSelectLanguage(String selectedLanguage) {
                                    // An empty code only logs, and the activity stays on the logo
                                    // screen. Empty is what the dialog reports when the language
                                    // asset gives no entries.
                                    if(TextUtils.isEmpty(selectedLanguage)) {
                                        Logger.e("dealSelectLanguage error!");
                                    } else {
                                        didLaunchingGame();
                                    }
                                    
                                }
                            });
                        } else {
                            didLaunchingGame();
                        }
                    }
                }, 1000);
            }
        });
        View logoView = findViewById( R.id.lanuchingview );  
        logoView.startAnimation(mScaleAnimation);
	}

    /**
     * Leaving the logo screen drops the pending step, so no dialog or game opens after it.
     */
    @Override
    protected void onDestroy() {
        mScaleAnimation.setAnimationListener(null);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void didLaunchingGame() {
        Log.d("fm", " ============ over vido activity");
        // finish() removes the logo screen from the back stack, so Back from the game does not
        // return here.
        Intent intent = new Intent(this, AmberActivity.class);
        startActivity(intent);
        finish();
    }
	
	private void playLanuchingVedio() {
		String uri ="android.resource://" + getPackageName()+"/2131034113";
        Intent intent = new Intent(LaunchingActivity.this,MediaPlayerActivity.class);
        intent.putExtra("isLaunchVedio", true);
        intent.putExtra("url", uri );
        startActivityForResult(intent, 0);
	}
	
	/**
	 * Request code 0 leads to the game whatever the result code, including a cancelled result.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode) {
		case 0:
		    didLaunchingGame();
			break;
		default:
			break;
		}
	}
	
	
}
