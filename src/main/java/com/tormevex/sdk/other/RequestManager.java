package com.tormevex.sdk.other;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The SDK's request tasks still running. release cancels all of them.
 */
public class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();

    private final Set<AsyncTask<?, ?, ?>> tasks = new HashSet<AsyncTask<?, ?, ?>>();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    synchronized void add(AsyncTask<?, ?, ?> task) {
        tasks.add(task);
    }

    synchronized void remove(AsyncTask<?, ?, ?> task) {
        tasks.remove(task);
    }

    public void release() {
        List<AsyncTask<?, ?, ?>> running;
        synchronized (this) {
            running = new ArrayList<AsyncTask<?, ?, ?>>(tasks);
            tasks.clear();
        }
        for (AsyncTask<?, ?, ?> task : running) {
            task.cancel(true);
        }
    }
}
