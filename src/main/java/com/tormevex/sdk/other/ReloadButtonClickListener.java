/*
 * Click handler that reloads the browser view's current WebView page; unlike back and forward, it
 * makes no history check.
 */
package com.tormevex.sdk.other;

import android.view.View;

import com.tormevex.sdk.common.TataBrowserView;

public class ReloadButtonClickListener implements View.OnClickListener {
    final TataBrowserView browserView;

    public ReloadButtonClickListener(final TataBrowserView browserView) {
        this.browserView = browserView;
    }

    @Override
    public void onClick(final View view) {
        browserView.mWebView.reload();
    }
}
