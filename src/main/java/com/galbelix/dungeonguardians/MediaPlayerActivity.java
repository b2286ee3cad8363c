/*
 * Shows one video from the url extra full screen in a VideoView, starts it at once and closes
 * itself when playback completes.
 */
package com.galbelix.dungeonguardians;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Plays the "url" extra full screen and finishes when it ends.
 */
public class MediaPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
        // The caller must put the url extra on the intent; getStringExtra gives null when it is
        // absent.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoView.start();
    }
}
