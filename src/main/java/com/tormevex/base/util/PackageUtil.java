package com.tormevex.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The installed app's own version.
 */
public class PackageUtil {

    /** versionCode of this app, 0 when it can't be read. */
    public static int getVerCode(Context context) {
        PackageInfo info = info(context);
        return info == null ? 0 : info.versionCode;
    }

    /** versionName of this app, "" when it can't be read. */
    public static String getVerName(Context context) {
        PackageInfo info = info(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
