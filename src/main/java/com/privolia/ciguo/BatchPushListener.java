/*
 * Receives the server outcome of one upload batch covering items [start, end) of the full list.
 * Whether the request completes or fails, it posts a runnable to the main handler that sends the
 * next batch starting at end.
 */
package com.privolia.ciguo;

import android.util.Log;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.privolia.ciguo.db.WordItem;

import java.util.List;

class BatchPushListener implements HttpModuleHandleListener {
    public final int start;
    public final int end;
    public final List<WordItem> items;
    public final String userId;

    public BatchPushListener(int start, int end, List<WordItem> items, String userId) {
        this.start = start;
        this.end = end;
        this.items = items;
        this.userId = userId;
    }

    @Override
    public void onComplete(Object oParams, Object oResult) {
        // A null result only logs the batch range; the next batch is still posted below, so the
        // chain keeps going.
        if (oResult == null) {
            // 当前批次失败，仍继续发下一批
            Log.w(WordSync.TAG, "pushWords 批次失败 [" + start + "," + end + ")");
        }

        WordSync.getMainHandler().post(new BatchOkRunnable(this));
    }

    @Override
    public void onFail(Object oParams, String error) {
        Log.w(WordSync.TAG, "pushWords fail: " + error);

        // 当前批次失败，继续发下一批
        WordSync.getMainHandler().post(new BatchFailRunnable(this));
    }
}
