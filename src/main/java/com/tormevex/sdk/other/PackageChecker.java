package com.tormevex.sdk.other;

import android.content.Context;
import android.text.TextUtils;

import com.tormevex.sdk.nativeads.MarketUtils;

public class PackageChecker {
    public static boolean isInstalled(String packageName, Context context) {
        return !TextUtils.isEmpty(packageName) && !"null".equals(packageName) && MarketUtils.isAppInstall(context, packageName);
    }
}
