package com.privolia.ciguo;

import android.util.Log;

/** Example sentence audio failed: only logged. */
class ExampleAudioErrorAction implements Runnable {

    @Override
    public void run() {
        Log.w("WordStudyNew", "Example audio playback failed");
    }
}
