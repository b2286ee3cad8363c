// Stand-in for the Speex voice player (a device library, not rebuilt here): plays the file as raw
// 16-bit 8 kHz mono sound (AudioTrack) on its own thread and calls onProgress(100) when it ends,
// whether played through or stopped. No Speex codec.
package com.gauss.recorder;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.RecoverySystem;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class SpeexPlayer {

    private static final int RATE = 8000;

    private final String fileName;
    private final RecoverySystem.ProgressListener listener;
    private volatile boolean stopped = false;
    private boolean paused = false;

    public SpeexPlayer(String fileName, RecoverySystem.ProgressListener listener) {
        this.fileName = fileName;
        this.listener = listener;
    }

    public void startPlay() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                play();
                listener.onProgress(100);
            }
        }).start();
    }

    public void stopPlay() {
        stopped = true;
        resumePlay();
    }

    public synchronized void pausePlay() {
        paused = true;
    }

    public synchronized void resumePlay() {
        paused = false;
        notifyAll();
    }

    private void play() {
        AudioTrack track = null;
        try {
            byte[] data = new byte[(int) new File(fileName).length()];
            FileInputStream in = new FileInputStream(fileName);
            int read = 0;
            while (read < data.length) {
                read += in.read(data, read, data.length - read);
            }
            in.close();
            int size = Math.max(AudioTrack.getMinBufferSize(RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT), 1600);
            track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM);
            track.play();
            for (int offset = 0; offset < data.length && !stopped; offset += size) {
                synchronized (this) {
                    while (paused) {
                        wait();
                    }
                }
                track.write(data, offset, Math.min(size, data.length - offset));
            }
            track.stop();
        } catch (InterruptedException | IOException | RuntimeException e) {
            Log.e("SpeexPlayer", "playing failed", e);
        } finally {
            if (track != null) {
                track.release();
            }
        }
    }
}
