package com.privolia.ciguo;

/** Word audio prepared: nothing to do. */
class EmptyAudioListener implements Runnable {

    @Override
    public void run() {
    }
}
