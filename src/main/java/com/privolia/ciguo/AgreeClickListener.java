package com.privolia.ciguo;

import android.view.View;

/**
 * Agree button of the AI agreement dialog.
 */
class AgreeClickListener implements View.OnClickListener {
    public final AiAgreementDialog dialog;

    public AgreeClickListener(AiAgreementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AiAgreementDialog.onAgreeClicked(this.dialog, v);
    }
}
