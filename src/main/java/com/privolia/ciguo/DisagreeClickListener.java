package com.privolia.ciguo;

import android.view.View;

/**
 * Disagree button of the AI agreement dialog.
 */
class DisagreeClickListener implements View.OnClickListener {
    public final AiAgreementDialog dialog;

    public DisagreeClickListener(AiAgreementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AiAgreementDialog.onDisagreeClicked(this.dialog, v);
    }
}
