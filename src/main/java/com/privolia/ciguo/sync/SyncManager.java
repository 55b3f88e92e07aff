/*
 * A singleton kept in place of a sync feature: init, sync and saveCursor do nothing, and
 * clearCursor is the only method that acts.
 */
package com.privolia.ciguo.sync;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @deprecated 已弃用，除 clearCursor 外所有方法均为空实现。
 */
@Deprecated
public final class SyncManager {

    public static final String CURSOR_PREF_NAME = "sync_cursor";

    public static final SyncManager INSTANCE = new SyncManager();

    public static SyncManager getInstance() {
        return INSTANCE;
    }

    @Deprecated
    public void init(Context context) {
        // deprecated, no-op
    }

    @Deprecated
    public void sync(Context context, String source) {
        // deprecated, no-op
    }

    @Deprecated
    public void saveCursor(Context context, String cursor) {
        // deprecated, no-op
    }

    public void clearCursor(Context context) {
        // A null context is ignored without error.
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        SharedPreferences sp = app.getSharedPreferences(CURSOR_PREF_NAME, Context.MODE_PRIVATE);
        // Every key in the sync_cursor preferences is removed; apply writes to disk
        // asynchronously, but the in-memory preferences change at once.
        sp.edit().clear().apply();
    }
}
