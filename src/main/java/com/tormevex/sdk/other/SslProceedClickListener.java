/*
 * Button handler that tells the WebView's SSL error handler to continue the load despite the
 * reported error.
 */
package com.tormevex.sdk.other;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import com.tormevex.sdk.common.SSLManager;

public class SslProceedClickListener implements DialogInterface.OnClickListener {
    final SSLManager sslManager;
    final SslErrorHandler errorHandler;

    public SslProceedClickListener(final SSLManager sslManager,
                                   final SslErrorHandler errorHandler) {
        this.sslManager = sslManager;
        this.errorHandler = errorHandler;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // proceed and cancel are the two ways to settle a pending SslErrorHandler; this button
        // chooses proceed.
        errorHandler.proceed();
    }
}
