/*
 * Click handler that moves the browser view's WebView one page back in its history.
 */
package com.tormevex.sdk.other;

import android.view.View;

import com.tormevex.sdk.common.TataBrowserView;

public class BackButtonClickListener implements View.OnClickListener {
    final TataBrowserView browserView;

    public BackButtonClickListener(final TataBrowserView browserView) {
        this.browserView = browserView;
    }

    @Override
    public void onClick(final View v) {
        // The canGoBack check makes a click at the start of the history do nothing.
        if (browserView.mWebView.canGoBack()) {
            browserView.mWebView.goBack();
        }
    }
}
