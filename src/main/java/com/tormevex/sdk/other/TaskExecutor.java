package com.tormevex.sdk.other;

import android.os.AsyncTask;

/**
 * Starts the SDK's request tasks on AsyncTask's thread pool and registers them with
 * RequestManager until they finish.
 */
public class TaskExecutor {
    @SafeVarargs
    public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
        if (task == null) {
            throw new IllegalArgumentException("Unable to execute null AsyncTask.");
        }
        RequestManager.getInstance().add(task);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
