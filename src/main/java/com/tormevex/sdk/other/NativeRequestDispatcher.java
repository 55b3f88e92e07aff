package com.tormevex.sdk.other;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs ad load callbacks on the main thread, one after another in the order dispatched.
 */
public class NativeRequestDispatcher {
    public interface RequestCallback2 {
        void execute();
    }

    private static Handler sHandler;

    public static synchronized void initialize(Context context) {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static void dispatch(Context context, final RequestCallback2 callback) {
        initialize(context);
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.execute();
            }
        });
    }
}
