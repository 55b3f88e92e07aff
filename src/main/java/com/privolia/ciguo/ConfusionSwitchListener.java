package com.privolia.ciguo;

import android.widget.CompoundButton;

/** "Confusion" switch of the study settings dialog. */
class ConfusionSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final WordStudyNewActivity activity;

    public ConfusionSwitchListener(WordStudyNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        WordStudyNewActivity.onConfusionSwitchChanged(activity, buttonView, isChecked);
    }
}
