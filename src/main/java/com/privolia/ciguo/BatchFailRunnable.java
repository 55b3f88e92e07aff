/*
 * Resumes the chunked word upload at the failed batch's end index, so one failed batch does not
 * stop the remaining batches.
 */
package com.privolia.ciguo;

class BatchFailRunnable implements Runnable {
    public final BatchPushListener owner;

    public BatchFailRunnable(BatchPushListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 当前批次失败，继续发下一批
        WordSync.pushWordsFrom(owner.items, owner.end, owner.userId);
    }
}
