// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, not served by any registry). Cloud speech
// recognition cannot run here: the recognizer starts, hears nothing and ends each session through the
// SDK's own error path with a "no result" SpeechError.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    /** The recognition result as JSON text. */
    public String getResultString() {
        return resultString;
    }
}
