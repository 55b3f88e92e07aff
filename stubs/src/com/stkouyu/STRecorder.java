// Stand-in for the SkEgn cloud speech-evaluation SDK (com.stkouyu), which no Maven registry serves.
// The recorder/player of the SDK: keeps the audio format and plays back the last recording with MediaPlayer
// (there is none while the evaluation engine is unavailable).
package com.stkouyu;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import java.io.File;

public class STRecorder {

    private static STRecorder instance;

    private String audioType = "wav";
    private MediaPlayer player;

    private STRecorder() {
    }

    public static synchronized STRecorder getInstance() {
        if (instance == null) {
            instance = new STRecorder();
        }
        return instance;
    }

    /** audioType: format of the recordings, e.g. "mp3". */
    public static synchronized STRecorder getInstance(Context context, String audioType) {
        STRecorder recorder = getInstance();
        if (audioType != null) {
            recorder.audioType = audioType;
        }
        return recorder;
    }

    public String getAudioType() {
        return audioType;
    }

    /** Plays the last recording; handler, when given, gets an empty message 0 when playback ends. */
    public void playback(Handler handler) {
        playFile(SkEgnManager.getInstance(null).getLastRecordPath(), handler);
    }

    synchronized void playFile(String path, final Handler handler) {
        pause();
        if (path == null || !new File(path).isFile()) {
            return;
        }
        try {
            MediaPlayer mp = new MediaPlayer();
            mp.setDataSource(path);
            mp.setOnCompletionListener(done -> {
                release(done);
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
            });
            mp.prepare();
            mp.start();
            player = mp;
        } catch (Exception e) {
            player = null;
        }
    }

    private synchronized void release(MediaPlayer mp) {
        mp.release();
        if (player == mp) {
            player = null;
        }
    }

    /** Stops any playback in progress. */
    public synchronized void pause() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
    }
}
