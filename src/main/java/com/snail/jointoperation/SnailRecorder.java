package com.snail.jointoperation;

import android.os.RecoverySystem;

import com.android.gl2jni.GL2JNIActivity;
import com.gauss.recorder.SpeexPlayer;
import com.gauss.recorder.SpeexRecorder;
import com.gauss.writer.speex.SpeexWriterStop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Speech recording class
 * 语音录音类
 */
public class SnailRecorder {

	/**
	 * All state is static, so only one recording and one playback exist per process; each
	 * reference is cleared, under the class's lock, when its own job ends.
	 */
	private static SpeexPlayer splayer = null;
	private static SpeexRecorder recorderInstance = null;
	private static String recordfilename = null;
	private static String playfilename = null;

	/**
	 Start the audio recording
	 开始录音
	 */
	public static synchronized void startRecording() {
		// The path is fixed on first use, so every recording reuses and overwrites the same file.
		if (recordfilename == null) {
			recordfilename = GL2JNIActivity.getSetUpPath() + "record.spx";
		}
		// A recorder that is still running is reused: calling again only re-enables recording and
		// does not start a second thread.
		if ( recorderInstance == null ) {
			// Leftover output is removed before a new session starts.
			deleteFile(recordfilename);
			recorderInstance = new SpeexRecorder(recordfilename, new SpeexWriterStop() {
				@Override
				public void stop() {
					// A new session waits until this one's file is read and deleted.
					synchronized (SnailRecorder.class) {
						recorderInstance = null; // 停止之后 关联置空
						// 获取录音信息，并传递给游戏
						FileInputStream file;
						try {
							file = new FileInputStream (recordfilename);
							int len = file.available();
							byte[] data = new byte[len];
							file.read(data);
							file.close();
							onUpdateRecorder(data, len);
						} catch (IOException e) {
							e.printStackTrace();
							onUpdateRecorder(new byte[0], 0);
						}
						// The file is deleted whether or not reading it succeeded.
						deleteFile(recordfilename);
					}
				}
			});
			Thread th = new Thread(recorderInstance);
			th.start();
		}
		recorderInstance.setRecording(true);
	}
	/**
	 Stop recording
	 结束录音
	 */
	public static synchronized void stopRecording() {
		if ( recorderInstance != null ) {
			recorderInstance.setRecording(false);
		}
	}
    /**
	 * Callback recording data and its length
	 * 回调录音数据及其长度
	 */
	public static native void onUpdateRecorder( byte[] data, int length );

    /*
     * Set audio playback
     * 播放录音
     */
    public static synchronized void playRecord( byte[] data, int len, String seId ) {
    	if (playfilename == null ) {
			playfilename = GL2JNIActivity.getSetUpPath() + "play.spx";
		}

    	final SpeexPlayer[] player = new SpeexPlayer[1];
    	try {
			// The incoming bytes are written to the shared play file, because the player reads
			// from a path.
			deleteFile(playfilename);
	    	FileOutputStream fout = new FileOutputStream(playfilename);
	    	fout.write(data);
	    	fout.close();
			splayer = player[0] = new SpeexPlayer( playfilename, new RecoverySystem.ProgressListener() {
				
				@Override
				public void onProgress(int progress) {
					// The progress callback is treated as the end of playback: the file is
					// removed, the player is cleared and native code is told with the caller's id.
					// A clip that a newer one has replaced leaves the newer file and player alone.
					synchronized (SnailRecorder.class) {
						if (splayer == player[0]) {
							deleteFile(playfilename);
							splayer = null;
						}
					}
					onPlayRecordOver( seId ); // 播放录音结束
				}
			});
			// 开始播放
			splayer.startPlay();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			onPlayRecordOver( seId );
		} catch (IOException e) {
			e.printStackTrace();
			onPlayRecordOver( seId );
		}

    }

    /**
     * 停止播放录音
     */
    public static synchronized void stopPlayRecord() {
    	// Stop, pause and resume do nothing when no playback is active.
    	if ( splayer != null ) {
    		splayer.stopPlay();
    	}
    }

    /**
     * 暂停播放录音
     */
    public static synchronized void pausePlayRecord() {
    	if ( splayer != null ) {
    		splayer.pausePlay();
    	}
    }

    /**
     * 恢复播放录音
     */
    public static synchronized void resumePlayRecord() {
    	if ( splayer != null ) {
    		splayer.resumePlay();
    	}
    }
	public static native void onPlayRecordOver( String seId );

	private static void deleteFile(String path) {
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
	}
}
