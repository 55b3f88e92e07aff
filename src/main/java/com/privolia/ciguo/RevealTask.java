package com.privolia.ciguo;

/** Posted 1 s after a right option: the word is shown revealed. */
class RevealTask implements Runnable {

    public final WordStudyNewActivity activity;

    public RevealTask(WordStudyNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.answerRevealed = false;
        if (activity.currentWord != null) {
            activity.showWordRevealed(activity.currentWord);
        }
    }
}
