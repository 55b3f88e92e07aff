package com.privolia.ciguo;

/** Posted after a compact-mode change: sizes the option grid again against the new layout. */
class OptionGridAdjustTask implements Runnable {

    public final WordStudyNewActivity activity;

    public OptionGridAdjustTask(WordStudyNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adjustOptionGrid();
    }
}
