package com.privolia.ciguo;

import android.view.View;

/** Back button of the after-class practice page: hands the click to StudyActivity.closeActivity. */
class BackButtonListener implements View.OnClickListener {

    public final StudyActivity activity;

    public BackButtonListener(StudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StudyActivity.closeActivity(activity, v);
    }
}
