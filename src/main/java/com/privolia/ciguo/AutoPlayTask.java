package com.privolia.ciguo;

import android.view.View;

/** Posted 5 s after showTimedHint: the hint goes away, the bottom panel comes back and the word is pronounced. */
class AutoPlayTask implements Runnable {

    public final WordStudyNewActivity activity;

    public AutoPlayTask(WordStudyNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.answerPending = false;
        activity.hintView.setVisibility(View.GONE);
        activity.bottomPanel.setVisibility(View.VISIBLE);
        if (activity.currentWord != null) {
            activity.autoPlayIfEnabled(activity.currentWord);
        }
    }
}
