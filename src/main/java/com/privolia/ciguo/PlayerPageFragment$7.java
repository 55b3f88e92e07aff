/*
 * Handles the reply to a favorite toggle, re-enabling the tapped view on both outcomes and, on
 * success, switching the favorite icon; each step is skipped once the fragment is no longer added.
 */
package com.privolia.ciguo;

import android.view.View;
import android.widget.Toast;

class PlayerPageFragment$7 implements StudyDramaSync.Callback {
    public final boolean val$favorited;
    public final PlayerPageFragment this$0;
    public final View val$v;

    public PlayerPageFragment$7(PlayerPageFragment this$0, View view, boolean z) {
        this.this$0 = this$0;
        this.val$v = view;
        this.val$favorited = z;
    }

    @Override
    public void onOk() {
        if (this.this$0.isAdded()) {
            this.val$v.setEnabled(true);
            // The flag is the state before the toggle, so true now shows the off icon and false
            // the on icon.
            PlayerPageFragment.getFavorButton(this.this$0).setImageResource(this.val$favorited ? R.drawable.ic_favorite_off : R.drawable.ic_favorite_on);
        }
    }

    @Override
    public void onFail(String msg) {
        if (this.this$0.isAdded()) {
            this.val$v.setEnabled(true);
            Toast.makeText(this.this$0.requireContext(), "操作失败，请检查网络", 0).show();
        }
    }
}
