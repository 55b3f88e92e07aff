/*
 * Cancel-button handler for an SSL error prompt that tells the WebView's error handler to cancel
 * the load and then closes the hosting activity.
 */
package com.tormevex.sdk.other;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import com.tormevex.sdk.common.SSLManager;

public class SslCancelClickListener implements DialogInterface.OnClickListener {
    final SSLManager sslManager;
    final SslErrorHandler errorHandler;
    final Context context;

    public SslCancelClickListener(final SSLManager sslManager,
                                  final SslErrorHandler errorHandler,
                                  final Context context) {
        this.sslManager = sslManager;
        this.errorHandler = errorHandler;
        this.context = context;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        errorHandler.cancel();
        // The cast requires the context to be an Activity, otherwise a ClassCastException is
        // thrown. The pending error is settled with cancel before the activity finishes.
        final Activity activity = (Activity) context;
        activity.finish();
    }
}
