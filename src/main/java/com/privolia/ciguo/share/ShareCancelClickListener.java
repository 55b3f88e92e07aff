package com.privolia.ciguo.share;

import android.app.Dialog;
import android.view.View;

/** "取消" button of the share dialog: closes the dialog. */
class ShareCancelClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public ShareCancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ShareDialogHelper.dismissDialog(dialog, v);
    }
}
