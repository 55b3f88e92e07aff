package com.tormevex.sdk.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tormevex.base.R;
import com.tormevex.sdk.nativeads.NativeResponse;
import com.tormevex.sdk.other.BackButtonClickListener;
import com.tormevex.sdk.other.BrowserDownloadListener;
import com.tormevex.sdk.other.CloseButtonClickListener;
import com.tormevex.sdk.other.ForwardButtonClickListener;
import com.tormevex.sdk.other.ReloadButtonClickListener;
import com.tormevex.sdk.other.UrlUtils;

/**
 * The landing page view: a bar with back, forward, reload and close, and the page below it. Page
 * timings and submitted forms are reported through a TataBrowserSniffer.
 */
@SuppressLint("SetJavaScriptEnabled")
public class TataBrowserView extends LinearLayout {
    public final Context mContext;
    public final WebView mWebView;
    public String title;
    public final String rawUrl;
    public final String creativeId;
    public final String adUnitId;
    public final String bidId;
    public final NativeResponse ad;

    private final TataBrowserSniffer sniffer;

    public TataBrowserView(Context context, String url, NativeResponse ad) {
        super(context);
        this.mContext = context;
        this.rawUrl = url;
        this.ad = ad;
        this.title = ad == null ? "" : ad.getTitle();
        this.creativeId = ad == null ? "" : ad.getCreativeId();
        this.adUnitId = ad == null ? "" : ad.getAdUnitId();
        this.bidId = ad == null ? "" : ad.getTataBid();
        setOrientation(VERTICAL);

        sniffer = new TataBrowserSniffer(url, title, creativeId, adUnitId, bidId, context);
        sniffer.setStartOpenTime(System.currentTimeMillis());

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.addView(button(R.id.sdk_browser_back, R.string.sdk_browser_back, new BackButtonClickListener(this)));
        bar.addView(button(R.id.sdk_browser_forward, R.string.sdk_browser_forward, new ForwardButtonClickListener(this)));
        bar.addView(button(R.id.sdk_browser_reload, R.string.sdk_browser_reload, new ReloadButtonClickListener(this)));
        bar.addView(button(R.id.sdk_browser_close, R.string.sdk_close, new CloseButtonClickListener(this, sniffer)));
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mWebView = new WebView(context);
        mWebView.setId(R.id.sdk_browser_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.addJavascriptInterface(sniffer, "sniffer");
        mWebView.setDownloadListener(new BrowserDownloadListener(this));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                sniffer.setStartLoadTime(System.currentTimeMillis());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                sniffer.setFinishLoadTime(System.currentTimeMillis());
                if (view.getTitle() != null) {
                    title = view.getTitle();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (UrlUtils.isDeepLink(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (UrlUtils.canHandleIntent(mContext, intent) && TataAd.getTataOptions().isSdkOpenOtherApkEnabled()) {
                        mContext.startActivity(intent);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                new SSLManager().showCertError(handler, error, mContext);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            private boolean progressSeen;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (!progressSeen) {
                    progressSeen = true;
                    sniffer.setStartProgressTime(System.currentTimeMillis());
                }
            }
        });
        addView(mWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    private Button button(int id, int textRes, OnClickListener listener) {
        Button button = new Button(mContext);
        button.setId(id);
        button.setText(textRes);
        button.setOnClickListener(listener);
        return button;
    }
}
