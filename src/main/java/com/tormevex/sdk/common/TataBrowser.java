package com.tormevex.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.tormevex.sdk.nativeads.NativeResponse;
import com.tormevex.sdk.other.AdLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen that opens an ad's landing page in the SDK's own browser view (the class named by
 * TataOptions.getLandPageViewClassName, TataBrowserView by default).
 */
public class TataBrowser extends Activity {
    static final String EXTRA_URL = "url";
    static final String EXTRA_AD_KEY = "adKey";

    private static final Map<String, NativeResponse> sPendingAds = new HashMap<String, NativeResponse>();
    private static int sNextKey;

    private TataBrowserView browserView;
    private String adKey;

    public static void open(Context context, String url, NativeResponse response) {
        open(context, TataBrowser.class, url, response);
    }

    static void open(Context context, Class<? extends TataBrowser> screen, String url, NativeResponse response) {
        Intent intent = new Intent(context, screen);
        intent.putExtra(EXTRA_URL, url);
        if (response != null) {
            String key;
            synchronized (sPendingAds) {
                key = String.valueOf(sNextKey++);
                sPendingAds.put(key, response);
            }
            intent.putExtra(EXTRA_AD_KEY, key);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        NativeResponse ad = null;
        adKey = getIntent().getStringExtra(EXTRA_AD_KEY);
        if (adKey != null) {
            synchronized (sPendingAds) {
                ad = sPendingAds.get(adKey);
            }
        }
        View view;
        try {
            view = (View) Class.forName(TataAd.getTataOptions().getLandPageViewClassName())
                    .getConstructor(Context.class, String.class, NativeResponse.class)
                    .newInstance(this, url, ad);
        } catch (Exception e) {
            AdLogger.log("Landing page view class not usable, using TataBrowserView", e);
            view = new TataBrowserView(this, url, ad);
        }
        if (view instanceof TataBrowserView) {
            browserView = (TataBrowserView) view;
        }
        setContentView(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && browserView != null && browserView.mWebView.canGoBack()) {
            browserView.mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (browserView != null) {
            browserView.mWebView.destroy();
        }
        if (adKey != null && isFinishing()) {
            synchronized (sPendingAds) {
                sPendingAds.remove(adKey);
            }
        }
        super.onDestroy();
    }
}
