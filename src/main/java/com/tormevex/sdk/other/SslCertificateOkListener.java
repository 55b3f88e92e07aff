/*
 * OK-button handler for the certificate details dialog that shows the SSLManager's main dialog
 * again, reached through the owning listener.
 */
package com.tormevex.sdk.other;

import android.content.DialogInterface;

class SslCertificateOkListener implements DialogInterface.OnClickListener {
    final SslCertificateDialogListener owner;

    public SslCertificateOkListener(final SslCertificateDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        owner.sslManager.dialogs.show();
    }
}
