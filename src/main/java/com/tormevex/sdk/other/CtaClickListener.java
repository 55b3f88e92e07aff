/*
 * Call-to-action click handler for video ads that passes the click to the native response held by
 * the shared static video controller. For ads that are not APK downloads, it also saves the
 * playback position and stops playback.
 */
package com.tormevex.sdk.other;

import android.os.Handler;
import android.view.View;

import com.tormevex.sdk.video.MediaView;

public class CtaClickListener implements View.OnClickListener {
    final MediaView mediaView;

    public CtaClickListener(final MediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public void onClick(final View view) {
        // Non-download ads: schedule the delayed task and remember the playback position
        if (!MediaView.videoController.getNativeResponse().isDownloadApk()) {
            // The task is posted before handleCta runs and fires about 100 ms later, after this
            // method has already stopped playback.
            new Handler().postDelayed(new CtaDelayedRunnable(this), 100);
        }
        MediaView.videoController.getNativeResponse().handleCta(view);
        if (!MediaView.videoController.getNativeResponse().isDownloadApk()) {
            // The position goes into a static field before stopPlayback, so it is still held after
            // the stop.
            MediaView.savedVideoPosition = MediaView.videoController.getVideoPosition();
            MediaView.stopPlayback(mediaView.getContext());
        }
    }
}
