package com.privolia.ciguo;

import android.widget.CompoundButton;

/** "Auto pronunciation" switch of the study settings dialog: saved; turning it off drops pending audio. */
class AutoPronunciationSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final WordStudyNewActivity activity;

    public AutoPronunciationSwitchListener(WordStudyNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.autoPronunciationEnabled = isChecked;
        activity.saveSettings();
        if (!isChecked) {
            activity.clearPendingAudio();
        }
    }
}
