/*
 * Startup settings: one method checks the installed app version against a minimum version name,
 * and another writes ad slot keys into static fields of SlotConfig. The version check reads the
 * running version name through PackageUtil for the ETApplication instance and ranks it with
 * compareVersions.
 */
package com.privolia.ciguo.tools;

import android.text.TextUtils;

import com.tormevex.base.ETApplication;
import com.tormevex.base.SlotConfig;
import com.tormevex.base.UserConfig;
import com.tormevex.base.util.PackageUtil;

public class InitConfig {

    /**
     * An empty or null lowestVersion accepts every version. Otherwise the version names are
     * compared part by part on the dots, numerically where both parts are numbers.
     */
    public static boolean isVersionSupported(String lowestVersion){
        String version = PackageUtil.getVerName(ETApplication.getInstance());
        if (TextUtils.isEmpty(lowestVersion)){
            return true;
        }else {
            return compareVersions(version, lowestVersion) >= 0;
        }
    }

    /**
     * Returns negative, zero or positive in the manner of compareTo. A missing part counts as "0",
     * so "2" equals "2.0"; "1.10" against "1.9" compares 10 with 9 as numbers and comes out
     * positive, where plain string order would rank it lower.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i].trim() : "0";
            String y = i < pb.length ? pb[i].trim() : "0";
            int c;
            try {
                c = Long.valueOf(x).compareTo(Long.valueOf(y));
            } catch (NumberFormatException e) {
                // A non-numeric part on either side falls back to string order, so "1.0-beta"
                // against "1.0" compares "0-beta" with "0" and ranks higher.
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    public static void setSlotKeys(boolean enable){
        // When disabled, five slot keys get product-prefixed names, and the CATEGORY, SEARCH and
        // SHELF keys keep whatever they held before.
        if(!enable) {
            SlotConfig.SPLASH_SLOT_KEY =  UserConfig.product + "-splash-qqttv1";
            SlotConfig.FLOAT_SLOT_KEY= UserConfig.product +"-float-qqttv4";
            SlotConfig.INTERSTITIAL_SLOT_KEY = UserConfig.product + "-interstitial-qqttv1";

            SlotConfig.SHELF_TOP_SLOT_KEY = UserConfig.product + "-shelf-top-qqttv4";

            SlotConfig.BOOK_BROWSER_SLOT_KEY = UserConfig.product + "-category-edushu-qqttv4";
        }else{

            // When enabled, six keys are blanked, while FLOAT and BOOK_BROWSER keep their current
            // values.
            SlotConfig.CATEGORY_SLOT_KEY = "";
            SlotConfig.SEARCH_SLOT_KEY = "";
            SlotConfig.SHELF_SLOT_KEY = "";
            SlotConfig.SPLASH_SLOT_KEY = "";
            SlotConfig.INTERSTITIAL_SLOT_KEY = "";

            SlotConfig.SHELF_TOP_SLOT_KEY = "";

        }
    }
}
