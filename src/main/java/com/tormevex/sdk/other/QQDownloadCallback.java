package com.tormevex.sdk.other;

import com.tormevex.sdk.nativeads.NativeResponse;

/**
 * Told whether the app store could take the download; if not, the ad's link is opened directly.
 */
public class QQDownloadCallback {
    private final NativeResponse response;

    public QQDownloadCallback(NativeResponse response) {
        this.response = response;
    }

    public void onResult(boolean opened) {
        if (!opened) {
            response.openDirectClickDestinationUrl();
        }
    }
}
