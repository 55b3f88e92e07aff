package com.tormevex.sdk.other;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.tormevex.base.R;

/**
 * Images of the video player's controls.
 */
public enum ImageAsset {
    VIDEO_MUTE(R.drawable.sdk_video_mute),
    VIDEO_UNMUTE(R.drawable.sdk_video_unmute);

    private final int resId;

    ImageAsset(int resId) {
        this.resId = resId;
    }

    public Drawable decodeImage(Context context) {
        return ContextCompat.getDrawable(context, resId);
    }
}
