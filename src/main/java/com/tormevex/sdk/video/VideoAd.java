/*
 * Wraps a NativeResponse for video use, exposing its video part and URL. It also holds playback
 * bookkeeping (video flag, play start time, whether play end was recorded) that callers set and
 * read. isReady counts an ad as ready only once its video URL is in the VideoPreloader cache.
 */
package com.tormevex.sdk.video;

import android.text.TextUtils;

import com.tormevex.sdk.nativeads.NativeResponse;
import com.tormevex.sdk.other.VideoPreloader;

public class VideoAd {
    private boolean isVideoAd;
    private NativeResponse nativeResponse;
    private long playStartTime;
    private boolean mRecordedPlayEnd;

    public VideoAd(NativeResponse response) {
        nativeResponse = response;
    }

    /**
     * After this, nativeResponse is null, so getNativeVideoAd, getVideoUrl and isReady throw
     * NullPointerException.
     */
    public void destroy() {
        if (nativeResponse != null) {
            nativeResponse.destroy();
            nativeResponse = null;
        }
    }

    public NativeResponse getNativeResponse() {
        return nativeResponse;
    }

    public void setNativeResponse(NativeResponse nativeResponse) {
        this.nativeResponse = nativeResponse;
    }

    public NativeVideoAd getNativeVideoAd() {
        return nativeResponse.getVideoAd();
    }

    public String getVideoUrl() {
        return nativeResponse.getVideoAd().getVideoUrl();
    }

    /**
     * Short-circuit order matters: the video part is checked before getVideoUrl dereferences it,
     * and an empty URL returns false before any cache lookup.
     */
    public boolean isReady() {
        return nativeResponse.getVideoAd() != null && !TextUtils.isEmpty(getVideoUrl()) && VideoPreloader.isCached(getVideoUrl());
    }

    public boolean isVideoAd() {
        return isVideoAd;
    }

    public void setVideoAd(boolean videoAd) {
        isVideoAd = videoAd;
    }

    public long getPlayStartTime() {
        return playStartTime;
    }

    public void setPlayStartTime(long playStartTime) {
        this.playStartTime = playStartTime;
    }

    public boolean ismRecordedPlayEnd() {
        return mRecordedPlayEnd;
    }

    /**
     * Callers set this flag to note that a play-end event was already recorded for this ad.
     */
    public void setmRecordedPlayEnd(boolean mRecordedPlayEnd) {
        this.mRecordedPlayEnd = mRecordedPlayEnd;
    }
}
