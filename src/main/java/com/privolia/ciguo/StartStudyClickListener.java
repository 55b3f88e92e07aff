package com.privolia.ciguo;

import android.view.View;

/** "开始学习" button of the after-class practice page: hands the click to StudyActivity.openWordQuiz. */
class StartStudyClickListener implements View.OnClickListener {

    public final StudyActivity activity;

    public StartStudyClickListener(StudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StudyActivity.openWordQuiz(activity, v);
    }
}
