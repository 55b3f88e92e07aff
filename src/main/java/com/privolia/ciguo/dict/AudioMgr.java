/*
 * Plays the audio for one word path at a time through a single shared MediaPlayer, and tracks each
 * path's playback progress. play() stores a zeroed PlayData record, marks the path as the current
 * word and runs a PlayTask on an executor. The task resets the player, loads the path and prepares
 * it on the background thread, and installs listeners that record the duration and start playback.
 * getProgress() reads the player's position into the current word's record, and completion, error
 * or stop() clear that state. textRecord is a separate per-key text cache that playback never
 * touches.
 */
package com.privolia.ciguo.dict;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;

import com.tormevex.base.ETApplication;
import com.tormevex.stat.util.AsyncTasks;
import com.privolia.ciguo.R;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AudioMgr {

    /**
     * One instance serves every word, so starting another word resets whatever was playing before.
     */
    public static MediaPlayer player;

    /**
     * Keyed by the path given to play(); entries are added there and removed by stop() or by a
     * failed preparation.
     */
    public static Map<String, PlayData> mapRecord = new ConcurrentHashMap<String, PlayData>();

    public static Map<String, String> textRecord = new ConcurrentHashMap<String, String>();

    /**
     * Returned as a raw Map, so callers cast each value to PlayData.
     */
    public static Map getPlayDataMap() {
        return mapRecord;
    }

    public static void setCurrentWord(String currentWord) {
        AudioMgr.currentWord = currentWord;
    }

    /**
     * 获取单词的缓存文本
     */
    public static String getCachedText(String key) {
        if (key != null) {
            String tmpStr = textRecord.get(key);
            if (tmpStr == null) {
                return "";
            }
            return tmpStr;
        }
        return "";
    }

    /**
     * The path whose progress getProgress() reports; it is null after completion, error or failed
     * preparation.
     */
    public static String currentWord;

    /**
     * Locking on the class lets the UI thread and a PlayTask's background thread race on first use
     * and still create only one player. The raw resource only seeds the player, because each
     * PlayTask resets it to its own path.
     */
    public static MediaPlayer getPlayer() {
        synchronized (AudioMgr.class) {
            if (player == null) {
                player = MediaPlayer.create(ETApplication.getInstance(), R.raw.office);
            }
            return player;
        }
    }

    /**
     * Returns -1 when the word is not current or has no record, and 0 while the duration is still
     * unknown before preparation. Otherwise it returns a percentage: position 1500 ms of 6000 ms
     * gives 25. As a side effect it writes the live position into the record.
     */
    public static int getProgress(String word) {
        if (currentWord != null && word != null && currentWord.equalsIgnoreCase(word)) {
            PlayData data = mapRecord.get(word);
            if (data == null) {
                return -1;
            }
            MediaPlayer player = getPlayer();
            data.position = player.getCurrentPosition();
            if (data.duration == 0) {
                return 0;
            }
            return (int) (100.d * (double) data.position / (double) data.duration);
        }
        return -1;
    }

    /**
     * 缓存单词对应的文本
     */
    public static void cacheText(String key, String value) {
        if (key != null) {
            textRecord.put(key, value);
        }
    }


    /**
     * A null path is ignored. The record and current word are set before the task runs, so
     * getProgress() returns 0 until the player reports its duration.
     */
    public static void play(final String path, final SuccessListener listener) {
        if (path != null) {
            mapRecord.put(path, new PlayData(path, 0, 0));
            setCurrentWord(path);
            try {
                AsyncTasks.safeExecuteOnExecutor(new PlayTask(path, listener), new Void[]{});
            } catch (Exception e) {
                Log.d("AudioMgr", "fail to fetch data: ", e);
                currentWord = null;
            }
        }
    }

    /**
     * 停止播放当前文件
     */
    public static void stop() {
        // currentWord is left set but its record is removed, so getProgress() returns -1 for it
        // afterwards.
        MediaPlayer mediaPlayer = getPlayer();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (currentWord != null) {
            mapRecord.remove(currentWord);
        }
    }

    /**
     * success() fires from onPostExecute once preparation worked; playover() fires there after a
     * failed preparation, and again from the completion listener.
     */
    public interface SuccessListener {
        public void success();

        public void playover();
    }

    public static class PlayTask extends AsyncTask<Void, Void, Void> {

        public String path;

        public SuccessListener listener;

        /**
         * Written on the background thread in prepareAudio and read in onPostExecute.
         */
        public boolean failed;

        public PlayTask(String path, SuccessListener listener) {
            this.path = path;
            this.listener = listener;
        }

        @Override
        public Void doInBackground(Void... params) {
            return prepareAudio(params);
        }

        public Void prepareAudio(Void... params) {
            final MediaPlayer mediaPlayer = getPlayer();
            if (mediaPlayer == null) {
                return null;
            }
            // Each task installs fresh listeners on the shared player, replacing the previous
            // task's, so only the newest task's path receives these updates.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    PlayData data = (PlayData) getPlayDataMap().get(getPath(PlayTask.this));
                    if (data != null) {
                        data.position = data.duration;
                    }
                    if (getListener(PlayTask.this) != null) {
                        getListener(PlayTask.this).playover();
                    }
                    setCurrentWord(null);
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    PlayData data = (PlayData) getPlayDataMap().get(getPath(PlayTask.this));
                    if (data != null) {
                        data.position = data.duration;
                    }
                    setCurrentWord(null);
                    // Returning false makes MediaPlayer also call the OnCompletionListener, so
                    // playover() is reported after an error too.
                    return false;
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    int duration = mp.getDuration();
                    final PlayData data = (PlayData) getPlayDataMap().get(getPath(PlayTask.this));
                    if (data != null) {
                        // Once the duration is set, getProgress() can return percentages other
                        // than 0.
                        data.duration = duration;
                    }
                    try {
                        mediaPlayer.start();
                    } catch (Exception e) {
                        ;
                    }
                }
            });

            try {
                // Reset is needed because the player is reused; setDataSource is only allowed from
                // the idle state.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(path);
                // Blocks until the source is ready, which is why it runs inside doInBackground.
                mediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
                // Nothing plays: no record or current word stays, and playover() is reported.
                mapRecord.remove(path);
                setCurrentWord(null);
                failed = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            notifySuccess(aVoid);
        }

        public void notifySuccess(Void aVoid) {
            super.onPostExecute(aVoid);
            // A cancelled task notifies no listener.
            if (this.isCancelled()) {
                this.onCancelled();
                return;
            }
            // success() runs when the audio was prepared; a failed setDataSource or prepare()
            // reports playover() instead.
            if (listener != null) {
                if (failed) {
                    listener.playover();
                } else {
                    listener.success();
                }
            }
        }

        @Override
        public void onCancelled() {
            // 取消时无需处理
        }

        /**
         * Static accessors that the anonymous listeners use to reach the task's fields.
         */
        public static SuccessListener getListener(PlayTask playTask) {
            return playTask.listener;
        }

        public static String getPath(PlayTask playTask) {
            return playTask.path;
        }
    }

    /**
     * duration and position are MediaPlayer milliseconds; both stay 0 until the player is
     * prepared.
     */
    public static class PlayData {
        public String word;
        public int duration;
        public int position;

        public PlayData(String word, int d, int p) {
            this.word = word;
            this.duration = d;
            this.position = p;
        }

    }
}
