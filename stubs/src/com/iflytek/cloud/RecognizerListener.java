// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, not served by any registry). Cloud speech
// recognition cannot run here: the recognizer starts, hears nothing and ends each session through the
// SDK's own error path with a "no result" SpeechError.
package com.iflytek.cloud;

import android.os.Bundle;

public interface RecognizerListener {
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(RecognizerResult results, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
