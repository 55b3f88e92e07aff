package com.tormevex.sdk.other;

import android.view.View;

import com.tormevex.sdk.nativeads.NativeResponse;
import com.tormevex.sdk.nativeads.TataNative;
import com.tormevex.sdk.video.TataVideo;

/**
 * Passes impressions and clicks of a video ad to the TataVideo's event listener.
 */
public class VideoNativeEventListener implements TataNative.TataNativeEventListener {
    private final TataVideo video;

    public VideoNativeEventListener(TataVideo video) {
        this.video = video;
    }

    @Override
    public void onNativeImpression(View view, NativeResponse nativeResponse) {
        video.getmTataVideoEventListener().onImpression(video.getVideoAd());
    }

    @Override
    public void onNativeClick(View view, NativeResponse nativeResponse) {
        video.getmTataVideoEventListener().onClick(video.getVideoAd());
    }
}
