package com.privolia.ciguo;

import android.widget.CompoundButton;

/** "Spelling" switch of the study settings dialog: saved, and the spelling button shown or hidden. */
class SpellingSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final WordStudyNewActivity activity;

    public SpellingSwitchListener(WordStudyNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.spellingEnabled = isChecked;
        activity.saveSettings();
        activity.updateExampleVisibility();
    }
}
