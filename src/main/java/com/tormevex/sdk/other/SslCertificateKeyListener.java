/*
 * Back-key handler for the certificate details dialog that closes it, reshows the SSLManager's
 * main dialog and sets the manager's isCancel flag.
 */
package com.tormevex.sdk.other;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SslCertificateKeyListener implements DialogInterface.OnKeyListener {
    final SslCertificateDialogListener owner;

    public SslCertificateKeyListener(final SslCertificateDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dialog.cancel();
            owner.sslManager.dialogs.show();
            // SslKeyCancelListener reads this flag and consumes the next Back press on the main
            // dialog instead of cancelling the load.
            owner.sslManager.isCancel = true;
        }
        // Returning true consumes every key, including repeated Back presses.
        return true;
    }
}
