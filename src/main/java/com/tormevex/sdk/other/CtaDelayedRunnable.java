package com.tormevex.sdk.other;

import com.tormevex.sdk.video.MediaView;

/**
 * Runs shortly after a CTA click on a non-download video ad: the ad keeps the position playback
 * stopped at, so it resumes there.
 */
public class CtaDelayedRunnable implements Runnable {
    private final CtaClickListener listener;

    public CtaDelayedRunnable(CtaClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (MediaView.videoController != null) {
            MediaView.videoController.setVideoPosition(MediaView.savedVideoPosition);
        }
    }
}
