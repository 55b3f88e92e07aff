/*
 * Plays remote audio URLs through one MediaPlayer shared by the whole process, and keeps a
 * PlayData record for each URL with its duration and position. startPlayVoice adds a fresh record,
 * marks the URL as current and runs a PlayTask on an executor. The task installs completion, error
 * and prepared listeners, then resets the shared player, sets the source and prepares it;
 * onPrepared stores the duration and starts playback. Starting a new URL takes over the same
 * player, so it replaces whatever was playing. Completion, an error or a failed preparation clears
 * currentUrl, after which getPlayProgress returns -1.
 */
package com.tormevex.base;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;

import com.tormevex.stat.util.AsyncTasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 要全局 对于audio 的加载
 *  新加载的audio 是直接 换到最上面去，而不是在原有的audio之后执行
 */
public class AudioMgr {


    /**
     * Keyed by URL; each start overwrites the entry, and stop removes the entry for the current
     * URL.
     */
    private static Map<String,PlayData> playMap=new ConcurrentHashMap<>();
    private static Map<String,String> audioTranslateMap = new ConcurrentHashMap<>();
    private static MediaPlayer mMediaPlayer;
    /**
     * The only URL whose progress is reported; null when nothing is playing.
     */
    private static String currentUrl;


    public static class PlayData{
        public String playUrl;
        public int dura;
        public int playTime;


        public PlayData(String playUrl, int dura, int playTime) {
            this.playUrl = playUrl;
            this.dura = dura;
            this.playTime = playTime;
        }
    }


    public static Map getPlayMap(){
        return playMap;
    }

    public static void setCurrentUrl(String url){
        currentUrl = url;
    }

    /**
     * Yields "" for a null URL or one with no stored translation, so callers never get null.
     */
    public static String getAudioTranlate(String audioUrl){
        if (audioUrl == null) {
            return "";
        }
        String translate = audioTranslateMap.get(audioUrl);
        return translate == null ? "" : translate;
    }

    public static MediaPlayer getMediaPlayer() {
        // Creates the player lazily under the class lock; MediaPlayer.create returns null on
        // failure, so a later call tries again.
        synchronized(AudioMgr.class) {
            if (mMediaPlayer == null) {
                mMediaPlayer = MediaPlayer.create(ETApplication.getInstance(), R.raw.office);
            }
            return mMediaPlayer;
        }
    }

    //0-100
    public static int getPlayProgress(String url){
        if(currentUrl == null || url == null || !currentUrl.equalsIgnoreCase(url)){
            return -1;
        }
        PlayData data = playMap.get(url);
        if(data == null){
            return -1;
        }

        // Side effect: the live position is written back into the shared entry.
        data.playTime = getMediaPlayer().getCurrentPosition();

        if(data.dura == 0){
            return 0;
        }else {
            return (int) (data.playTime * 100.0 / data.dura);
        }
    }

    public static void putAudioTranslateMap(String audioUrl,String audioTranslate){
        if(audioUrl != null) {
            audioTranslateMap.put(audioUrl, audioTranslate);
        }
    }

    public static void startPlayVoice(final String url, SuccessListener listener){
        if (url != null) {
            // A new record starts at zero, so progress reads 0 until the duration is known.
            playMap.put(url,new PlayData(url,0,0));
            currentUrl = url;

            try{
                PlayTask task = new PlayTask(url,listener);
                AsyncTasks.safeExecuteOnExecutor(task);
            }catch (Exception e){
                Log.d("AudioMgr", "fail to fetch data: ", e);
                // If the task cannot be scheduled, clearing currentUrl makes progress report -1.
                currentUrl = null;
            }

        }
    }


    public static class PlayTask extends AsyncTask<Void, Void, Void> {

        private String mUrl;
        private SuccessListener listener;
        private boolean mFailed;

        public PlayTask(String url,SuccessListener listener){
            mUrl = url;
            this.listener = listener;
        }

        @Override
        public Void doInBackground(Void... params) {
            final MediaPlayer mediaPlayer = getMediaPlayer();
            if (mediaPlayer == null) return null;

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    PlayData data = (PlayData) getPlayMap().get(mUrl);
                    if(data != null){
                        // currentUrl is cleared just below, so this end position is only seen by
                        // code that reads the entry through getPlayMap.
                        data.playTime = data.dura;
                    }

                    if(listener != null) {
                        listener.playover();
                    }

                    currentUrl = null;
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                                PlayData data = (PlayData) getPlayMap().get(mUrl);
                                if(data != null){
                                    data.playTime = data.dura;
                                }

                                currentUrl = null;
                                // Returning false makes MediaPlayer call the completion listener
                                // as well, so playover also fires after an error.
                                return false;
                            }
                        });

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    int dura = player.getDuration();
                    PlayData data = (PlayData) getPlayMap().get(mUrl);
                    if(data != null){
                        data.dura = dura;
                    }
                    try {

                        mediaPlayer.start();
                    }catch (Exception ex){

                    }
                }
            });

            try {

                // The shared player may be in any state from an earlier URL; reset returns it to
                // idle so setDataSource is accepted.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(mUrl);
                // prepare blocks until the source is ready, which is why it runs in
                // doInBackground.
                mediaPlayer.prepare();

            } catch (Exception e) {
                e.printStackTrace();
                mFailed = true;
                // Clears currentUrl only if no newer URL has taken over in the meantime.
                if (mUrl.equals(currentUrl)) {
                    currentUrl = null;
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (isCancelled()) {
                onCancelled();
            } else if (!mFailed) {
                if(listener != null){
                    listener.success();
                }

            }
        }

        @Override
        public void onCancelled() {

        }

    }

    public static void stop(){
        final MediaPlayer mediaPlayer = getMediaPlayer();
        // Calls stop only while playing, so a paused or idle player is left as it is.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }

        if(currentUrl != null) {
            // Dropping the entry makes getPlayProgress return -1 for this URL.
            playMap.remove(currentUrl);
        }
    }

    /**
     * success follows a preparation that did not throw; playover follows completion.
     */
    public interface SuccessListener{
        void success();
        void playover();
    }
}
