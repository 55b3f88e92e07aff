/*
 * Continues the chunked word upload from the completed batch's end index, on whichever thread runs
 * this runnable.
 */
package com.privolia.ciguo;

class BatchOkRunnable implements Runnable {
    public final BatchPushListener owner;

    public BatchOkRunnable(BatchPushListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        WordSync.pushWordsFrom(owner.items, owner.end, owner.userId);
    }
}
