package com.tormevex.base.util;

import android.util.Log;

/**
 * Debug log of the base library under one tag.
 */
public class XiaoYouLog {
    private static final String TAG = "XiaoYouLog";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg, Throwable tr) {
        Log.d(TAG, String.valueOf(msg), tr);
    }
}
