package com.privolia.ciguo;

/** Posted to the menu view when it is not measured yet: opens the swipe layout after layout. */
class RevealOpenRunnable implements Runnable {

    public final WordSpeedSwipeLayout layout;

    public RevealOpenRunnable(WordSpeedSwipeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        WordSpeedSwipeLayout.openAfterLayout(layout);
    }
}
