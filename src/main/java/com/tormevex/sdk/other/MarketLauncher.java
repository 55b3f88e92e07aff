package com.tormevex.sdk.other;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a download link to the Tencent app store (com.tencent.android.qqdownloader).
 */
public class MarketLauncher {
    private static final String QQ_DOWNLOADER_PACKAGE = "com.tencent.android.qqdownloader";

    public static void openQQDownload(Context context, String url, QQDownloadCallback callback) {
        boolean opened = false;
        if (PackageChecker.isInstalled(QQ_DOWNLOADER_PACKAGE, context)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setPackage(QQ_DOWNLOADER_PACKAGE);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                opened = true;
            } catch (Exception e) {
                AdLogger.log("Failed to open app store", e);
            }
        }
        callback.onResult(opened);
    }
}
