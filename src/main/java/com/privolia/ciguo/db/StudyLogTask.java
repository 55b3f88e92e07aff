package com.privolia.ciguo.db;

import android.content.Context;

/**
 * Queued by StudyTracker.markStudy: writes one study log on the IO thread.
 */
public class StudyLogTask implements Runnable {

    private final Context app;
    private final String userId;
    private final String target;
    private final String content;
    private final String remark;

    public StudyLogTask(Context app, String userId, String target, String content, String remark) {
        this.app = app;
        this.userId = userId;
        this.target = target;
        this.content = content;
        this.remark = remark;
    }

    @Override
    public void run() {
        StudyTracker.recordStudy(app, userId, target, content, remark);
    }
}
