package com.privolia.ciguo;

/** Posted 1 s after showCountdown: hides the countdown badge. */
class ClearTipTask implements Runnable {

    public final WordStudyNewActivity activity;

    public ClearTipTask(WordStudyNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideCountdown();
    }
}
