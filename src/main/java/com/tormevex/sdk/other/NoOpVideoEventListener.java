package com.tormevex.sdk.other;

import com.tormevex.sdk.nativeads.NativeErrorCode;
import com.tormevex.sdk.video.TataVideo;
import com.tormevex.sdk.video.VideoAd;

/**
 * Video event listener that ignores every event.
 */
public class NoOpVideoEventListener implements TataVideo.TataVideoEventListener {
    @Override
    public void onReady(VideoAd videoAd) {
    }

    @Override
    public void onClick(VideoAd videoAd) {
    }

    @Override
    public void onImpression(VideoAd videoAd) {
    }

    @Override
    public void onError(VideoAd videoAd, NativeErrorCode code) {
    }

    @Override
    public void onClosed(VideoAd videoAd) {
    }

    @Override
    public void onPlayStart(VideoAd videoAd) {
    }

    @Override
    public void onPlayStop(VideoAd videoAd) {
    }

    @Override
    public void onPlayEnd(VideoAd videoAd, String reason) {
    }
}
