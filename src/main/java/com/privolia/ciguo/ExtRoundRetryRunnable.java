package com.privolia.ciguo;

import java.util.List;

/** 8 s after a word_ext retry: requests the words still missing in the next round. */
class ExtRoundRetryRunnable implements Runnable {

    public final ExtDataRetryListener listener;
    public final List<String> words;
    public final int round;

    public ExtRoundRetryRunnable(ExtDataRetryListener listener, List<String> words, int round) {
        this.listener = listener;
        this.words = words;
        this.round = round;
    }

    @Override
    public void run() {
        ExtDataRetryListener.retryNextRound(listener, words, round);
    }
}
