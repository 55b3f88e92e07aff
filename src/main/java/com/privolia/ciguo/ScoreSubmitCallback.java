/*
 * Completes a PK submission started by submitToPk: success and failure both clear the sheet's
 * submitting flag, update the submit button if it exists, and show a toast.
 */
package com.privolia.ciguo;

import com.tormevex.base.http.HttpModuleHandleListener;

class ScoreSubmitCallback implements HttpModuleHandleListener {
    private final PronunciationSheet sheet;

    ScoreSubmitCallback(final PronunciationSheet pronunciationSheet) {
        this.sheet = pronunciationSheet;
    }

    @Override
    public void onComplete(Object o, Object data) {
        // On success the button is disabled and dimmed to 0.6 alpha, so the same score cannot be
        // sent again until scoreRecognized re-enables it.
        PronunciationSheet.setSubmitting(this.sheet, false);
        if(PronunciationSheet.getSubmitButton(this.sheet) != null) {
            PronunciationSheet.getSubmitButton(this.sheet).setText("\u2713 \u5df2\u63d0\u4ea4");
            PronunciationSheet.getSubmitButton(this.sheet).setEnabled(false);
            PronunciationSheet.getSubmitButton(this.sheet).setAlpha(0.6f);
        }
        PronunciationSheet.toastStatic(this.sheet, "\u5df2\u63d0\u4ea4\u5230PK\u699c");
    }

    @Override
    public void onFail(Object o, String msg) {
        // On failure only the label text is reset, and the button's enabled state is left
        // unchanged, so the user can try again.
        PronunciationSheet.setSubmitting(this.sheet, false);
        if(PronunciationSheet.getSubmitButton(this.sheet) != null) {
            PronunciationSheet.getSubmitButton(this.sheet).setText("\uD83C\uDFC6 \u63D0\u4EA4\u5230PK\u699C");
        }
        PronunciationSheet.toastStatic(this.sheet, "\u63D0\u4EA4\u5931\u8D25\uFF0C\u8BF7\u91CD\u8BD5");
    }
}
