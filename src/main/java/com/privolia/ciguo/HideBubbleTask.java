package com.privolia.ciguo;

/** Hides the right-answer tip bubble of WordStudyNewActivity. */
class HideBubbleTask implements Runnable {

    public final WordStudyNewActivity activity;

    public HideBubbleTask(WordStudyNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideBubble();
    }
}
