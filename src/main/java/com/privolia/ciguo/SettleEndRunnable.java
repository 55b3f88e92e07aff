package com.privolia.ciguo;

/** End action of the swipe layout's settle animation: hands over to WordSpeedSwipeLayout.onSettleEnd. */
class SettleEndRunnable implements Runnable {

    public final WordSpeedSwipeLayout layout;
    public final boolean hideMenuAtEnd;

    public SettleEndRunnable(WordSpeedSwipeLayout layout, boolean hideMenuAtEnd) {
        this.layout = layout;
        this.hideMenuAtEnd = hideMenuAtEnd;
    }

    @Override
    public void run() {
        WordSpeedSwipeLayout.onSettleEnd(layout, hideMenuAtEnd);
    }
}
