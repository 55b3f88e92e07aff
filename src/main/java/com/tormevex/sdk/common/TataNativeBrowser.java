package com.tormevex.sdk.common;

import android.content.Context;

import com.tormevex.sdk.nativeads.NativeResponse;

/**
 * The browser screen for an ad's app download detail page; a download the page starts is made for
 * that ad.
 */
public class TataNativeBrowser extends TataBrowser {

    public static void open(Context context, String url, NativeResponse response) {
        open(context, TataNativeBrowser.class, url, response);
    }
}
