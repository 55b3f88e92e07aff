package com.privolia.ciguo;

import android.view.View;

/** Back button of the cancel-account page: hands the click to CancelAccountActivity.onBackClick. */
class CancelAccountBackListener implements View.OnClickListener {

    public final CancelAccountActivity activity;

    public CancelAccountBackListener(CancelAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CancelAccountActivity.onBackClick(activity, v);
    }
}
