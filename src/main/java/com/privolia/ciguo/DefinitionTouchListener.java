package com.privolia.ciguo;

import android.view.MotionEvent;
import android.view.View;

/** Swipe on the word detail content of WordStudyNewActivity switches tabs. */
class DefinitionTouchListener implements View.OnTouchListener {

    public final WordStudyNewActivity activity;

    public DefinitionTouchListener(WordStudyNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return WordStudyNewActivity.onDefinitionTouch(activity, v, event);
    }
}
