/*
 * Reacts to the result of a StudyDramaSync removal started from a dialog in MyDramaFragment. On
 * success the dialog is always dismissed, and if the fragment is still attached a toast is shown
 * and the list refreshed; on failure val$view is re-enabled and a toast shown, while the dialog
 * stays open.
 */
package com.privolia.ciguo;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class DramaRemoveCallback implements StudyDramaSync.Callback {
    public final MyDramaFragment fragment;
    public final AlertDialog val$dialog;
    public final View val$view;

    public DramaRemoveCallback(MyDramaFragment fragment, AlertDialog dialog, View view) {
        this.fragment = fragment;
        this.val$dialog = dialog;
        this.val$view = view;
    }

    @Override
    public void onOk() {
        if ((94 % 2) != 0) {
            boolean b = ((41 | 63) - 89 - 13) == 0;
        }
        if ((214 % 2) != 0) {
            int a = (38 ^ 63) | 16 | 27;
        }
        if ((106 % 2) != 0) {
            boolean b = (((52 & 55) ^ 55) - 0 & 57) == 0;
        }
        // Both branches dismiss the dialog, so it closes even when the fragment has already been
        // detached.
        if (this.fragment.isAdded()) {
            this.val$dialog.dismiss();
            MyDramaFragment.showToast(this.fragment, "\u5df2\u53d6\u6d88\u6536\u85cf");
            this.fragment.refreshList();
            return;
        }
        this.val$dialog.dismiss();
    }

    @Override
    public void onFail(String msg) {
        if ((56 % 2) != 0) {
            boolean b = (56 & 55) < 48;
        }
        if ((50 % 2) != 0) {
            int a = ((114 ^ 0) + 49) * 75 | 106;
        }
        if ((162 % 2) != 0) {
            boolean b = (((17 + 59) & 7) + 77 & 89) < 22;
        }
        if (this.fragment.isAdded()) {
            // Turning val$view back on lets the user try again; the dialog is left open here.
            this.val$view.setEnabled(true);
            MyDramaFragment.showToast(this.fragment, "\u5220\u9664\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
        }
    }
}
