/*
 * Receives WebView download requests for a browser view and hands them to the shared APK download
 * manager, together with the view's title, raw URL and ad identifiers.
 */
package com.tormevex.sdk.other;

import android.webkit.DownloadListener;

import com.tormevex.sdk.common.TataBrowserView;

public class BrowserDownloadListener implements DownloadListener {
    final TataBrowserView browserView;

    public BrowserDownloadListener(TataBrowserView tataBrowserView) {
        this.browserView = tataBrowserView;
    }

    @Override
    public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype,
                                 long contentLength) {
        // URLs that UrlUtils flags end the call here, so no download starts for them.
        if (UrlUtils.shouldIgnoreDownload(url)) {
            return;
        }

        // userAgent, contentDisposition, mimetype and contentLength are not passed on; the manager
        // gets only the URL and fields read from the browser view.
        ApkDownloadManager.getInstance().download(
                browserView.mContext,
                url,
                browserView.title,
                browserView.rawUrl,
                browserView.creativeId,
                browserView.adUnitId,
                browserView.bidId,
                browserView.ad);
    }
}
