package com.privolia.ciguo;

/** Posted 1 s after a wrong option: the current word is pronounced. */
class AudioTask implements Runnable {

    public final WordStudyNewActivity activity;

    public AudioTask(WordStudyNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.answerRevealed = false;
        if (activity.currentWord != null) {
            activity.autoPlayIfEnabled(activity.currentWord);
        }
    }
}
