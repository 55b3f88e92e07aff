/*
 * Handles the response to a numbered retry of the extended-data batch. Element 0 of an Object
 * array result is saved and showTipMessage is called with null. Only while the round is below 2,
 * the still-missing words in element 1 are copied. They are then posted to the main handler after
 * 8000 ms, together with the current round.
 */
package com.privolia.ciguo;

import android.util.Log;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.privolia.ciguo.db.WordExtDataMan;

import java.util.ArrayList;
import java.util.List;

/**
 * 重拉回调：保存结果；轮次小于 2 时，仍缺的词 8 秒后再拉。
 */
class ExtDataRetryListener implements HttpModuleHandleListener {
    public final WordStudyNewActivity this$0;
    /**
     * This is the retry round number. It is logged, and it is compared with 2 to decide whether
     * another retry may follow.
     */
    public final int val$round;

    public ExtDataRetryListener(WordStudyNewActivity this$0, int round) {
        this.this$0 = this$0;
        this.val$round = round;
    }

    /**
     * Requests the next retry one round higher; for example, round 1 becomes round 2.
     */
    public static void retryNextRound(ExtDataRetryListener listener, List list, int round) {
        WordStudyNewActivity.requestExtBatchRetry(listener.this$0, list, round + 1);
    }

    @Override
    public void onComplete(Object tag, Object result) {
        if (!(result instanceof Object[])) {
            return;
        }
        Object[] o = (Object[]) result;
        List list = (List) o[0];
        int saved = WordExtDataMan.getInstance(this.this$0).saveAll(list);
        Log.d("WordStudyNew", "ext retry round=" + this.val$round + " saved=" + saved);
        WordStudyNewActivity.showTipMessage(this.this$0, null);
        // From round 2 on, results are still saved but nothing more is scheduled, which bounds the
        // chain.
        if (this.val$round >= 2) {
            return;
        }
        List<String> lack = (o.length > 1 && o[1] instanceof List) ? (List<String>) o[1] : null;
        if (lack == null || lack.isEmpty()) {
            return;
        }
        final ArrayList<String> retry = new ArrayList<String>(lack);
        // The current round is passed on unchanged, because retryNextRound is where one is added.
        final int nextRound = this.val$round;
        WordStudyNewActivity.getMainHandler(this.this$0).postDelayed(new ExtRoundRetryRunnable(this, retry, nextRound), 8000L);
    }

    @Override
    public void onFail(Object tag, String error) {
        // A failed retry is only logged, which ends the chain for those words.
        Log.w("WordStudyNew", "ext retry fail: " + error);
    }
}
