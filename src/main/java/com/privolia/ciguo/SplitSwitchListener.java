package com.privolia.ciguo;

import android.widget.CompoundButton;

/** "Syllable split" switch of the study settings dialog: saved, and the word text redrawn. */
class SplitSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final WordStudyNewActivity activity;

    public SplitSwitchListener(WordStudyNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.splitEnabled = isChecked;
        activity.saveSettings();
        activity.refreshWordText();
    }
}
