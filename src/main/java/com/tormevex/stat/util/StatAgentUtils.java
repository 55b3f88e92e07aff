/*
 * Forbids network use only when the static flag isAgentForbidden is set and system properties name
 * an HTTP proxy.
 */
package com.tormevex.stat.util;

import android.content.Context;
import android.text.TextUtils;

public class StatAgentUtils {

    public static boolean isAgentForbidden;

    public static boolean isNetworkForbidden(Context mContext) {
        return isAgentForbidden && isWifiProxy(mContext);
    }

    private static boolean isWifiProxy(Context mContext) {
         String proxyAddress = System.getProperty("http.proxyHost");
        String portStr = System.getProperty("http.proxyPort");
        // A missing port becomes -1, which reports no proxy; a non-numeric port throws
        // NumberFormatException.
        int proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
    }
}
