package com.privolia.ciguo;

/** Word audio finished: runs the callback handed to WordStudyNewActivity.playWord. */
class AudioStartListener implements Runnable {

    public final WordStudyNewActivity activity;
    public final Runnable onStart;

    public AudioStartListener(WordStudyNewActivity activity, Runnable onStart) {
        this.activity = activity;
        this.onStart = onStart;
    }

    @Override
    public void run() {
        if (onStart != null) {
            onStart.run();
        }
    }
}
