/*
 * Back-key handler for the main SSL error dialog that cancels the pending load, closes the dialog
 * and finishes the activity, unless the SSLManager's isCancel flag says to skip this press.
 */
package com.tormevex.sdk.other;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;

import com.tormevex.sdk.common.SSLManager;

public class SslKeyCancelListener implements DialogInterface.OnKeyListener {
    final SSLManager sslManager;
    final SslErrorHandler errorHandler;
    final Context context;

    public SslKeyCancelListener(final SSLManager sslManager,
                                final SslErrorHandler errorHandler,
                                final Context context) {
        this.sslManager = sslManager;
        this.errorHandler = errorHandler;
        this.context = context;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // SslCertificateKeyListener sets isCancel when Back closes the details dialog. This
            // press then only clears the flag, so a further Back press is needed to cancel.
            if (!sslManager.isCancel) {
                dialog.cancel();
                errorHandler.cancel();
                Activity activity = (Activity) context;
                activity.finish();
                return true;
            }
            sslManager.isCancel = false;
        }
        // Every key is reported as handled, whichever branch ran.
        return true;
    }
}
