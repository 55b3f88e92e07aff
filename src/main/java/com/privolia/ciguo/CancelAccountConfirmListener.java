package com.privolia.ciguo;

import android.view.View;

/** Confirm button of the cancel-account page: hands the click to CancelAccountActivity.onConfirmClick. */
class CancelAccountConfirmListener implements View.OnClickListener {

    public final CancelAccountActivity activity;

    public CancelAccountConfirmListener(CancelAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CancelAccountActivity.onConfirmClick(activity, v);
    }
}
