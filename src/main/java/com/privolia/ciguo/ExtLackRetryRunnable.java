package com.privolia.ciguo;

import java.util.List;

/** 8 s after the first word_ext batch: requests the words still missing (round 1). */
class ExtLackRetryRunnable implements Runnable {

    public final ExtDataFetchListener listener;
    public final List<String> words;

    public ExtLackRetryRunnable(ExtDataFetchListener listener, List<String> words) {
        this.listener = listener;
        this.words = words;
    }

    @Override
    public void run() {
        ExtDataFetchListener.retryLacking(listener, words);
    }
}
