package com.privolia.ciguo;

import com.privolia.ciguo.util.SyllableMan;

/** Syllable dictionary import result for WordStudyNewActivity. */
class SyllableImportCallback implements SyllableMan.OnImportListener {

    public final WordStudyNewActivity activity;

    public SyllableImportCallback(WordStudyNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImportFinished(boolean success) {
        WordStudyNewActivity.onImportResult(activity, success);
    }
}
