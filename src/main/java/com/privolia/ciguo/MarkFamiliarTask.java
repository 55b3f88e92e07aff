package com.privolia.ciguo;

/** Runs after a word is marked familiar: moves on to the next word unless an answered word is on show. */
class MarkFamiliarTask implements Runnable {

    public final WordStudyNewActivity activity;
    public final boolean advance;

    public MarkFamiliarTask(WordStudyNewActivity activity, boolean advance) {
        this.activity = activity;
        this.advance = advance;
    }

    @Override
    public void run() {
        if (advance && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.advanceToNextWord();
        }
    }
}
