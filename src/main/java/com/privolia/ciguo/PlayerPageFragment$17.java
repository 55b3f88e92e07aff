/*
 * Receives an HTTP module result, reads it as an Integer count and passes the count to the
 * enclosing fragment's updateCount through that fragment's handler; failures are ignored.
 */
package com.privolia.ciguo;

import com.tormevex.base.http.HttpModuleHandleListener;

class PlayerPageFragment$17 implements HttpModuleHandleListener {
    public final PlayerPageFragment this$0;

    public PlayerPageFragment$17(PlayerPageFragment this$0) {
        this.this$0 = this$0;
    }

    public static void applyCount(PlayerPageFragment$17 listener, int count) {
        PlayerPageFragment.updateCount(listener.this$0, count);
    }

    @Override
    public void onFail(Object obj, String msg) {
    }

    @Override
    public void onComplete(Object obj, Object obj1) {
        if (this.this$0.isAdded() && obj1 != null) {
            int count = 0;
            try {
                // A result that is not an Integer is caught and leaves the count at 0, so a String
                // result shows as 0.
                count = ((Integer) obj1).intValue();
            } catch (Exception e) {
            }
            final int finalCount = count;
            PlayerPageFragment.getHandler(this.this$0).post(() -> applyCount(this, finalCount));
        }
    }
}
