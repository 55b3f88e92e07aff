/*
 * Runs AsyncTasks on a shared, replaceable executor after checking that the task is non-null and
 * that the caller is on the UI thread.
 */
package com.tormevex.stat.util;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.Executor;

public class AsyncTasks {

    /**
     * Starts as AsyncTask's thread-pool executor, and setExecutor changes it for every later
     * safeExecuteOnExecutor call.
     */
    private static Executor sExecutor;

    static {
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void init() {
        sExecutor = AsyncTask.THREAD_POOL_EXECUTOR;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static <P> void safeExecuteOnExecutor(AsyncTask<P, ?, ?> task, P... params) {
        Preconditions.checkNotNull(task, "Unable to execute null AsyncTask.");
        Preconditions.checkUiThread("AsyncTask must be executed on the main thread");
        task.executeOnExecutor(sExecutor, params);
    }

    public static void setExecutor(Executor executor) {
        sExecutor = executor;
    }

}
