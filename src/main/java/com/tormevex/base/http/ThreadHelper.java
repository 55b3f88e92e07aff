/*
 * Runs callbacks on the pool behind TaskMgr's executeTask2, and can hand a computed value back
 * through an Android Handler after a delay.
 */
package com.tormevex.base.http;

import android.os.Handler;

import com.tormevex.base.TaskMgr;

public class ThreadHelper {
    public interface BackThreadListener {
        public void background();
    }

    public interface ThreadListener {
        public Object getInput();

        public void onResult(Object result);
    }

    public static void run(final BackThreadListener listener) {
        TaskMgr.getTaskMgr().executeTask2(new Runnable() {
            @Override
            public void run() {
                // Any exception from background is caught and dropped, so the caller gets no
                // signal that the work failed.
                try {
                    listener.background();
                } catch (Exception e) {
                    // Failures of background work are ignored.
                }
            }
        });
    }

    public static void run(final ThreadListener listener, final Handler handler) {
        run(listener, handler, 0L);
    }

    public static void run(final ThreadListener listener, final Handler handler, final long delayMills) {
        TaskMgr.getTaskMgr().executeTask2(new Runnable() {
            @Override
            public void run() {
                // getInput runs on the worker thread, and exceptions from it are not caught here.
                // A null input ends the work, and onResult is never called.
                final Object input = listener.getInput();
                if (input == null) {
                    return;
                }
                // onResult runs on the Handler's thread after delayMills; the two-argument run
                // passes 0.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(input);
                    }
                }, delayMills);
            }
        });
    }
}
