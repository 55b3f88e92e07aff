package com.tormevex.sdk.other;

import android.content.Context;

import com.tormevex.sdk.common.NativeDownloadOptions;
import com.tormevex.sdk.nativeads.NativeResponse;

/**
 * Titles a download after the ad's app.
 */
public class DefaultTitleListener implements NativeDownloadOptions.PropertyListener {
    @Override
    public String getText(NativeResponse response, Context context) {
        return response.getDownloadTitle();
    }
}
