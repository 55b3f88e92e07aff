package com.tormevex.sdk.nativeads;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MarketUtils {

    /**
     * Store package names that filterInstalledPkgs matches against; the static block fills it
     * once, and its order sets the order of that method's result.
     */
    private static List<String> MarketPackages = new ArrayList<String>();
    private static final String MARKET_PKG_NAME_HUAWEI = "com.huawei.appmarket";//huawei
    private static final String MARKET_PKG_NAME_OPPO = "com.oppo.market";// oppo
    private static final String MARKET_PKG_NAME_VIVO = "com.bbk.appstore"; //vivo
    private static final String MARKET_PKG_NAME_MEIZU = "com.meizu.mstore"; // meizu
    private static final String MARKET_PKG_NAME_MI = "com.xiaomi.market"; //xiaomi

    static {
        // add more market package names here
        MarketPackages.add("com.lenovo.leos.appstore");
        MarketPackages.add("com.android.vending");
        MarketPackages.add("com.xiaomi.market");
        MarketPackages.add("com.qihoo.appstore");
        MarketPackages.add("com.wandoujia.phoenix2");
        MarketPackages.add("com.baidu.appsearch");
        MarketPackages.add("com.tencent.android.qqdownloader");
    }

    /**
     * Works like launchAppDetail, but a non-empty marketPkg limits the intent to that package, so
     * only that store may handle it; an empty pkg starts nothing, and any start failure is printed
     * and swallowed.
     */
    public static void _launchAppDetail(Context appContext, String pkg, String marketPkg) {
        try {
            if (!TextUtils.isEmpty(pkg)) {
                Uri uri = Uri.parse("market://details?id=" + pkg);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (!TextUtils.isEmpty(marketPkg)) {
                    intent.setPackage(marketPkg);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filter installed packages if exist currently used market apps
     *
     * @param ctx Context
     * @return List<ApplicationInfo> List of application infos of the installed market apps
     */
    public static List<ApplicationInfo> filterInstalledPkgs(Context ctx) {
        String pkg = "";
        List<ApplicationInfo> ret = new ArrayList<ApplicationInfo>();

        if (ctx != null) {
            if (MarketPackages == null || MarketPackages.size() == 0) {
                return ret;
            }

            // Flags 0 asks for plain package entries; only applicationInfo.packageName is read
            // from each one.
            List<PackageInfo> list = ctx.getPackageManager().getInstalledPackages(0);
            int count = list.size();
            int tc = MarketPackages.size();
            // The outer loop runs over the store list and breaks on the first installed match, so
            // the result holds at most one entry per listed store, in list order; for example,
            // with two listed stores installed, the one added earlier to the list comes first.
            for (int k = 0; k < tc; k++) {
                for (int i = 0; i < count; i++) {
                    String string = MarketPackages.get(k);
                    // An entry with no applicationInfo throws here; it is then treated as an empty
                    // name and skipped.
                    try {
                        pkg = list.get(i).applicationInfo.packageName;
                    } catch (Exception e) {
                        e.printStackTrace();
                        pkg = "";
                    }
                    if (!TextUtils.isEmpty(pkg) && pkg.equals(string)) {
                        ret.add(list.get(i).applicationInfo);
                        break;
                    }
                }
            }
        }
        return ret;
    }

    private static String getSystemModel() {
        return Build.BRAND;
    }

    /**
     * Opens pkg's store page, preferring the brand's own store when that store resolves the
     * intent; otherwise it falls back to launchAppDetail, and any exception also leads to that
     * fallback.
     */
    public static void goToAppMarket(Context context, String pkg) {
        try {
            Uri uri = Uri.parse("market://details?id=" + pkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PackageManager localPackageManager = context.getPackageManager();
            List<ResolveInfo> resolveInfoList = localPackageManager.
                    queryIntentActivities(intent, 0);
            String nPackageName = "";
            String nSystemModel = MarketUtils.getSystemModel();
            // An empty or unlisted brand leaves nPackageName empty, which no resolved package name
            // equals, so the loop below finds nothing and the generic launch runs.
            if (!TextUtils.isEmpty(nSystemModel)) {
                // Brands are compared case-insensitively, so "oppo" and "OPPO" select the same
                // store.
                if (nSystemModel.equalsIgnoreCase("HUAWEI")) {
                    nPackageName = MARKET_PKG_NAME_HUAWEI;
                } else if (nSystemModel.equalsIgnoreCase("OPPO")) {
                    nPackageName = MARKET_PKG_NAME_OPPO;
                } else if (nSystemModel.equalsIgnoreCase("Vivo")) {
                    nPackageName = MARKET_PKG_NAME_VIVO;
                } else if (nSystemModel.equalsIgnoreCase("Xiaomi")) {
                    nPackageName = MARKET_PKG_NAME_MI;
                } else if (nSystemModel.equalsIgnoreCase("Meizu")) {
                    nPackageName = MARKET_PKG_NAME_MEIZU;
                }
            }

            if (resolveInfoList.size() > 0) {
                for (int i = 0; i < resolveInfoList.size(); i++) {
                    ResolveInfo localResolveInfo = resolveInfoList.get(i);
                    String str = localResolveInfo.activityInfo.packageName;
                    Log.e("pak1", str);
                    // A match launches that store's exact activity through setComponent, so no
                    // chooser appears, and the return skips the fallback below.
                    if (str.toLowerCase().equals(nPackageName)) {
                        Intent localIntent2 = new Intent("android.intent.action.VIEW", uri);
                        localIntent2.setComponent(new ComponentName(str, localResolveInfo.activityInfo.name));
                        localIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(localIntent2);
                        return;
                    }
                }
            }
            MarketUtils.launchAppDetail(context, pkg);
        } catch (Exception e) {
            e.printStackTrace();
            MarketUtils.launchAppDetail(context, pkg);
        }
    }

    /**
     * Returns true when the package manager knows pkg; a NameNotFoundException means the package
     * is not installed and yields false.
     */
    public static boolean isAppInstall(Context context, String pkg) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkg, 0);
            if (packageInfo != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }


    /**
     * Leaves the choice of store to the system; FLAG_ACTIVITY_NEW_TASK lets this start from a
     * non-activity context such as the application context. An empty pkg does nothing, and
     * failures such as no store handling the intent are printed and swallowed.
     */
    public static void launchAppDetail(Context appContext, String pkg) {
        try {
            if (!TextUtils.isEmpty(pkg)) {
                Uri uri = Uri.parse("market://details?id=" + pkg);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the activities that declare MAIN with the APP_MARKET category, which are the
     * launchable store apps; returns an empty list for a null context or when none resolve.
     */
    public static List<ActivityInfo> queryInstalledMarketInfos(Context context) {

        List<ActivityInfo> localList = new ArrayList<ActivityInfo>();
        if (context != null) {
            Intent localIntent = new Intent();
            localIntent.setAction("android.intent.action.MAIN");
            localIntent.addCategory("android.intent.category.APP_MARKET");
            PackageManager localPackageManager = context.getPackageManager();
            List localList1 = localPackageManager.queryIntentActivities(localIntent, 0);
            if ((localList1 == null) || (localList1.size() == 0)) {
                return localList;
            }

            // Each ResolveInfo contributes its activityInfo; an entry that fails the cast or read
            // is printed and skipped, so the rest are still collected.
            for (int i = 0; i < localList1.size(); i++) {
                try {
                    ResolveInfo localResolveInfo = (ResolveInfo) localList1.get(i);
                    localList.add(localResolveInfo.activityInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return localList;

    }
}
