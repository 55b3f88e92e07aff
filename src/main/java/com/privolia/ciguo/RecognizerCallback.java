/*
 * Receives recognition events for a PronunciationSheet and turns them into sheet updates through
 * the sheet's static accessors. Each partial result is parsed and appended to the sheet's buffer.
 * The last result is trimmed and, if the sheet is still attached, scored and shown on the UI
 * thread. End of speech and errors both clear the recognizing flag and stop the pulse, and errors
 * are also written into the mic tip.
 */
package com.privolia.ciguo;

import android.os.Bundle;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

class RecognizerCallback implements RecognizerListener {
    private final PronunciationSheet sheet;

    RecognizerCallback(final PronunciationSheet pronunciationSheet) {
        this.sheet = pronunciationSheet;
    }

    @Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onEndOfSpeech() {
        // Clearing the flag means the next mic tap starts a new attempt instead of stopping.
        PronunciationSheet.setRecognizing(this.sheet, false);
        PronunciationSheet.onRecognitionEnded(this.sheet);
    }

    @Override
    public void onError(SpeechError speechError) {
        PronunciationSheet.setRecognizing(this.sheet, false);
        PronunciationSheet.onRecognitionEnded(this.sheet);
        // The tip is updated on the UI thread, and only while the sheet is attached.
        if(this.sheet.getActivity() != null && this.sheet.isAdded()) {
            this.sheet.getActivity().runOnUiThread(() -> reportError(this, speechError));
        }
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle params) {
    }

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        if(results != null) {
            // Each chunk is parsed into space-joined words and appended to the buffer.
            String text = PronunciationSheet.parseRecognition(this.sheet, results.getResultString());
            PronunciationSheet.getResultBuffer(this.sheet).append(text);
        }
        // isLast marks the final chunk; only then is the whole buffer scored.
        if(isLast) {
            String finalResult = PronunciationSheet.getResultBuffer(this.sheet).toString().trim();
            if(this.sheet.getActivity() != null && this.sheet.isAdded()) {
                this.sheet.getActivity().runOnUiThread(() -> applyRecognized(this, finalResult));
            }
        }
    }

    @Override
    public void onVolumeChanged(int volume, byte[] data) {
    }

    private static void reportError(RecognizerCallback callback, SpeechError speechError) {
        // Writes a prefixed message containing the error's plain description into the mic tip.
        PronunciationSheet.getMicTip(callback.sheet).setText("\u8bc6\u522b\u51fa\u9519: " + speechError.getPlainDescription(true));
    }

    private static void applyRecognized(RecognizerCallback callback, String recognized) {
        // Scores first and then switches to the result tab, so the tab opens already filled.
        PronunciationSheet.scoreRecognizedStatic(callback.sheet, recognized);
        PronunciationSheet.switchTabStatic(callback.sheet, 1);
    }
}
