// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, not served by any registry). Cloud speech
// recognition cannot run here: the recognizer starts, hears nothing and ends each session through the
// SDK's own error path with a "no result" SpeechError.
package com.iflytek.cloud;

public interface InitListener {
    /** code 0 = ready. */
    void onInit(int code);
}
