package com.tormevex.sdk.other;

import android.content.Context;
import android.media.MediaPlayer;

import com.tormevex.sdk.video.NativeVideoAd;
import com.tormevex.sdk.video.VideoPlayView;
import com.tormevex.sdk.video.VideoStrategy;

/**
 * Plays the ad video from the preloaded file when caching is on and the file is there, else from
 * its URL; loops when cycle play is set.
 */
public class DefaultVideoStrategy extends VideoStrategy {
    /** wifi remind (1) + visible play (2) + load cache (32) + visible cache (64). */
    public static final int DEFAULT_FLAGS = 1 | 2 | 32 | 64;

    public DefaultVideoStrategy() {
        this(DEFAULT_FLAGS);
    }

    public DefaultVideoStrategy(int flags) {
        videoFlag = flags;
    }

    @Override
    public void loadVideo(final NativeVideoAd ad, final VideoPlayView totalVideoView, Context context) {
        String url = ad.getVideoUrl();
        String path = isLoadCache() ? VideoPreloader.getCachedPath(context, url) : null;
        totalVideoView.setVideoPath(path != null ? path : HttpRequestTask.redirect(url));
        totalVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(isCyclePlay());
                ad.setVideoDuration(mp.getDuration());
                if (ad.getVideoPosition() > 0) {
                    totalVideoView.seekTo(ad.getVideoPosition());
                }
                ad.setStartPlayTime(System.currentTimeMillis());
                totalVideoView.start();
            }
        });
    }
}
