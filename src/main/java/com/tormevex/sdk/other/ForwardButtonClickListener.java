/*
 * Click handler that moves the browser view's WebView one page forward in its history.
 */
package com.tormevex.sdk.other;

import android.view.View;

import com.tormevex.sdk.common.TataBrowserView;

public class ForwardButtonClickListener implements View.OnClickListener {
    final TataBrowserView browserView;

    public ForwardButtonClickListener(final TataBrowserView browserView) {
        this.browserView = browserView;
    }

    @Override
    public void onClick(final View v) {
        // The canGoForward check makes a click at the end of the history do nothing.
        if (browserView.mWebView.canGoForward()) {
            browserView.mWebView.goForward();
        }
    }
}
