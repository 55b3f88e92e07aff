package com.privolia.ciguo;

/** Example sentence audio prepared: nothing to do. */
class ExampleAudioStartAction implements Runnable {

    @Override
    public void run() {
    }
}
