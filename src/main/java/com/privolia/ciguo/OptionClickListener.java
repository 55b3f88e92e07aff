package com.privolia.ciguo;

import android.view.View;

/** Tab of the word detail panel (collocation, derivation, root, synonym) in WordStudyNewActivity. */
class OptionClickListener implements View.OnClickListener {

    public final WordStudyNewActivity activity;
    public final int index;

    public OptionClickListener(WordStudyNewActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        WordStudyNewActivity.onTabClick(activity, index, v);
    }
}
