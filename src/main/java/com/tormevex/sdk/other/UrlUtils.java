package com.tormevex.sdk.other;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

public class UrlUtils {
    private static boolean isHttp(String scheme) {
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * A link with a scheme other than http(s), e.g. "myapp://open" or "market://details?id=x".
     */
    public static boolean isDeepLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return !TextUtils.isEmpty(scheme) && !isHttp(scheme);
    }

    public static boolean canHandleIntent(Context context, Intent intent) {
        try {
            return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * An http(s) link whose path ends in ".apk".
     */
    public static boolean isApkUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        return isHttp(uri.getScheme()) && path != null && path.toLowerCase(Locale.US).endsWith(".apk");
    }

    /**
     * An http(s) link to an app's download detail page: one whose path or query names "apkdetail".
     */
    public static boolean isApkDetailUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return isHttp(uri.getScheme()) && url.toLowerCase(Locale.US).contains("apkdetail");
    }

    /**
     * The "bid" query parameter of a tracker URL, or "".
     */
    public static String getBid(String url) {
        try {
            String bid = Uri.parse(url).getQueryParameter("bid");
            return bid == null ? "" : bid;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Downloads the browser asks for that are not plain http(s) links (blob:, data:, …) are
     * ignored.
     */
    public static boolean shouldIgnoreDownload(String url) {
        return TextUtils.isEmpty(url) || !isHttp(Uri.parse(url).getScheme());
    }
}
