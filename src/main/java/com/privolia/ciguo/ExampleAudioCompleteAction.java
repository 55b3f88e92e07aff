package com.privolia.ciguo;

/** Example sentence audio played to its end. */
class ExampleAudioCompleteAction implements Runnable {

    @Override
    public void run() {
        WordStudyNewActivity.onExampleAudioSuccess();
    }
}
