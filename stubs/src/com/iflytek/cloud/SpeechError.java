// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, not served by any registry). Cloud speech
// recognition cannot run here: the recognizer starts, hears nothing and ends each session through the
// SDK's own error path with a "no result" SpeechError.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    /** No speech was recognised in the session. */
    public static final int ERROR_NO_RESULT = 30001;

    private final int errorCode;
    private final String description;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return description;
    }

    /** The description, followed by the code when withCode is true. */
    public String getPlainDescription(boolean withCode) {
        return withCode ? description + "(" + errorCode + ")" : description;
    }
}
