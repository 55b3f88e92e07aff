package com.privolia.ciguo;

/** Word audio failed: runs the fallback handed to WordStudyNewActivity.playWord. */
class AudioFallbackListener implements Runnable {

    public final WordStudyNewActivity activity;
    public final Runnable onFallback;

    public AudioFallbackListener(WordStudyNewActivity activity, Runnable onFallback) {
        this.activity = activity;
        this.onFallback = onFallback;
    }

    @Override
    public void run() {
        if (onFallback != null) {
            onFallback.run();
        }
    }
}
