package com.tormevex.sdk.other;

import android.content.Context;

import com.tormevex.sdk.nativeads.NativeErrorCode;
import com.tormevex.sdk.nativeads.NativeResponse;
import com.tormevex.sdk.nativeads.TataNative;
import com.tormevex.sdk.video.TataVideo;
import com.tormevex.sdk.video.VideoAd;
import com.tormevex.sdk.video.VideoEventBroadcastReceiver;

/**
 * Result of a TataVideo's request: a loaded ad becomes the video's VideoAd, its video events are
 * listened for and its video preloaded.
 */
public class VideoNativeLoadListener implements TataNative.TataNativeNetworkListener {
    private final TataVideo video;
    private final TataVideo.TataVideoListener listener;
    private final Context context;

    public VideoNativeLoadListener(TataVideo video, TataVideo.TataVideoListener listener, Context context) {
        this.video = video;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onNativeLoad(NativeResponse nativeResponse) {
        VideoAd videoAd = new VideoAd(nativeResponse);
        videoAd.setVideoAd(true);
        video.videoAd = videoAd;
        if (video.broadcastReceiver != null) {
            video.broadcastReceiver.unregister();
        }
        video.broadcastReceiver = new VideoEventBroadcastReceiver(video);
        video.broadcastReceiver.register(context);
        if (listener != null) {
            listener.onLoad(nativeResponse);
        }
        nativeResponse.checkAndInitRewardedVideo();
        if (listener != null) {
            listener.onSuccess(videoAd);
        }
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        if (listener != null) {
            listener.onFail(errorCode);
        }
    }
}
