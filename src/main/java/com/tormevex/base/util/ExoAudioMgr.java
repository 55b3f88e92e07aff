/*
 * Plays audio from a URL through one shared ExoPlayer instance that is created on first use and
 * reused by every later call. startPlayVoice builds an HTTP-capable progressive media source for
 * the URL, prepares the player with it and starts playback at once. It then reports readiness,
 * completion and errors to the caller's SuccessListener. Only one event listener is attached at a
 * time: each new playback removes the previous one, so callbacks go only to the latest caller.
 * pause and stop act only while the player is playing.
 */
package com.tormevex.base.util;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;
import com.tormevex.base.ETApplication;

public class ExoAudioMgr {

    /**
     * Application context taken when the class loads, so ETApplication must already have an
     * instance the first time this class is touched; the player builder and both data source
     * factories use it.
     */
    private static Context sContext = ETApplication.getInstance().getApplicationContext();

    private static SimpleExoPlayer mMediaPlayer;

    /**
     * Callbacks for one playback: success on a ready state, playover on reaching the end, and
     * playError on player errors or when setting up playback throws.
     */
    public static interface SuccessListener {
        public void success();

        public void playover();

        public void playError();
    }

    /**
     * Holds the URL of the latest request and is reset to null when setting that request up
     * throws.
     */
    private static String currentUrl;

    /**
     * The listener attached for the latest playback, kept so the next call can detach it before
     * attaching its own.
     */
    private static Player.EventListener sEventListener;

    /**
     * 创建 HTTP 数据源并构建 MediaSource
     *
     * @param url 音频 URL
     * @return MediaSource
     */
    private static MediaSource buildMediaSourceWithOkHttp(String url) {
        // Builds a user agent that starts with the given name, followed by app version and
        // platform details.
        String userAgent = Util.getUserAgent(sContext, "Mozilla/5.0");
        // Null transfer listener, 8000 ms connect and read timeouts, and the last flag lets
        // redirects switch between http and https.
        DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(
                userAgent,
                null,
                8000,
                8000,
                true // 是否允许跨协议重定向
        );

        // Wraps the HTTP factory so local URIs such as file or content ones can also be read,
        // while http and https URIs go to the factory above.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(
                sContext,
                null,
                httpDataSourceFactory
        );

        // 使用 ExtractorMediaSource 构建 MediaSource
        return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url));
    }

    /**
     * Creates the shared player lazily under the class lock, so concurrent first calls build only
     * one; every later call returns that same instance.
     */
    public static SimpleExoPlayer getMediaPlayer() {
        synchronized (ExoAudioMgr.class) {
            if (mMediaPlayer == null) {
                DefaultTrackSelector trackSelector = new DefaultTrackSelector();
                mMediaPlayer = new SimpleExoPlayer.Builder(sContext).setTrackSelector(trackSelector).build();
            }
            return mMediaPlayer;
        }
    }

    /**
     * Pauses only while actually playing; otherwise the call does nothing, though it still creates
     * the player if none exists yet.
     */
    public static void pause() {
        BasePlayer audio = getMediaPlayer();

        if (audio != null) {
            if (audio.isPlaying()) {
                audio.pause();
            }
        }
    }

    /**
     * Does nothing for a null URL; otherwise replaces whatever the shared player held with the new
     * source and starts it, with callbacks arriving on later player events.
     */
    public static void startPlayVoice(final String url, final SuccessListener listener) {
        if (url != null) {
            currentUrl = url;
            try {
                SimpleExoPlayer player = getMediaPlayer();
                // Detach the previous caller's listener first, otherwise its callbacks would also
                // fire for this new playback.
                if (sEventListener != null) {
                    player.removeListener(sEventListener);
                    sEventListener = null;
                }

                MediaSource audioSource = buildMediaSourceWithOkHttp(url);

                // 准备播放音频
                player.prepare(audioSource);
                // Playback begins by itself once the player reaches the ready state.
                player.setPlayWhenReady(true);

                // 添加播放器状态监听
                sEventListener = new Player.EventListener() {
                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        Log.d("ExoPlayer", "播放器准备就绪" + playbackState);
                        // Only ready and ended reach the caller; idle and buffering are just
                        // logged.
                        switch (playbackState) {
                            case Player.STATE_IDLE:
                                Log.d("ExoPlayer", "播放器空闲");
                                break;
                            case Player.STATE_BUFFERING:
                                Log.d("ExoPlayer", "缓冲中...");
                                break;
                            // The ready state is reported again whenever playWhenReady changes,
                            // for example after pause, so success can run several times for one
                            // playback.
                            case Player.STATE_READY:
                                if (listener != null) {
                                    listener.success();
                                }
                                Log.d("ExoPlayer", "播放器准备就绪");
                                break;
                            case Player.STATE_ENDED:
                                Log.d("ExoPlayer", "播放结束");
                                if (listener != null) {
                                    listener.playover();
                                }
                                break;
                        }
                    }

                    // Load or decode failures end up here; the player then goes idle, so no
                    // playover follows an error.
                    @Override
                    public void onPlayerError(ExoPlaybackException error) {
                        if (listener != null) {
                            listener.playError();
                        }
                        Log.e("ExoPlayer", "播放错误: " + error.getMessage());
                    }
                };
                player.addListener(sEventListener);

            } catch (Exception e) {
                // Setup failed: forget the URL and notify the caller through playError, the same
                // callback used for player errors.
                android.util.Log.d("AudioMgr", "fail to fetch data: ", e);
                currentUrl = null;

                if (listener != null) {
                    listener.playError();
                }
            }
        }
    }

    /**
     * Stops only while playing; after stop the source must be prepared again to play, which the
     * next startPlayVoice call does.
     */
    public static void stop() {
        BasePlayer audio = getMediaPlayer();
        if (audio != null) {
            if (audio.isPlaying()) {
                audio.stop();
            }
        }
    }
}
