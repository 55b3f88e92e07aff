/*
 * Handles the response to the first extended-data batch request. A result must be an Object array:
 * element 0 is saved through WordExtDataMan, and showTipMessage is called with null. An optional
 * list of still-missing words at element 1 is copied and posted to the activity's main handler to
 * run after 8000 ms.
 */
package com.privolia.ciguo;

import android.util.Log;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.privolia.ciguo.db.WordExtDataMan;

import java.util.ArrayList;
import java.util.List;

/**
 * 首批扩展数据回调：保存结果，仍缺的词 8 秒后重拉。
 */
class ExtDataFetchListener implements HttpModuleHandleListener {
    public final WordStudyNewActivity this$0;

    public ExtDataFetchListener(WordStudyNewActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Sends the given words back through requestExtBatchRetry as round 1.
     */
    public static void retryLacking(ExtDataFetchListener listener, List list) {
        WordStudyNewActivity.requestExtBatchRetry(listener.this$0, list, 1);
    }

    @Override
    public void onComplete(Object tag, Object result) {
        // Any other result type, including null, is ignored, so nothing is saved or retried.
        if (!(result instanceof Object[])) {
            return;
        }
        Object[] o = (Object[]) result;
        List list = (List) o[0];
        int saved = WordExtDataMan.getInstance(this.this$0).saveAll(list);
        Log.d("WordStudyNew", "ext batch saved=" + saved);
        WordStudyNewActivity.showTipMessage(this.this$0, null);
        // Element 1 is optional: if the array is shorter or that slot is not a List, nothing is
        // retried.
        List<String> lack = (o.length > 1 && o[1] instanceof List) ? (List<String>) o[1] : null;
        if (lack != null && !lack.isEmpty()) {
            // The delayed retry gets its own copy instead of the list held by the response array.
            final List<String> retry = new ArrayList<String>(lack);
            Log.d("WordStudyNew", "ext batch lack=" + retry.size() + "，8s 后重拉");
            WordStudyNewActivity.getMainHandler(this.this$0).postDelayed(new ExtLackRetryRunnable(this, retry), 8000L);
        }
    }

    @Override
    public void onFail(Object tag, String error) {
        // A failure is only logged, so no retry is scheduled on this path.
        Log.w("WordStudyNew", "ext batch fail: " + error);
    }
}
