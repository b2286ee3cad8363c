// Stand-in for the Speex voice recorder (a device library, not rebuilt here): records raw 16-bit
// 8 kHz mono sound from the microphone (AudioRecord) into the file while recording is on; once it is
// turned off, closes the file and calls SpeexWriterStop.stop(). No Speex codec.
package com.gauss.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.gauss.writer.speex.SpeexWriterStop;

import java.io.FileOutputStream;
import java.io.IOException;

public class SpeexRecorder implements Runnable {

    private static final int RATE = 8000;

    private final String fileName;
    private final SpeexWriterStop writerStop;
    private boolean started = false;
    private volatile boolean recording = false;

    public SpeexRecorder(String fileName, SpeexWriterStop writerStop) {
        this.fileName = fileName;
        this.writerStop = writerStop;
    }

    public synchronized void setRecording(boolean recording) {
        this.recording = recording;
        started |= recording;
        notifyAll();
    }

    @Override
    public void run() {
        AudioRecord audioRecord = null;
        try {
            synchronized (this) {
                while (!started) {
                    wait();
                }
            }
            int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 1600);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size);
            FileOutputStream out = new FileOutputStream(fileName);
            audioRecord.startRecording();
            byte[] buffer = new byte[size];
            while (recording) {
                int len = audioRecord.read(buffer, 0, buffer.length);
                if (len > 0) {
                    out.write(buffer, 0, len);
                }
            }
            out.close();
        } catch (InterruptedException | IOException | RuntimeException e) {
            Log.e("SpeexRecorder", "recording failed", e);
        } finally {
            if (audioRecord != null) {
                audioRecord.release();
            }
        }
        writerStop.stop();
    }
}
