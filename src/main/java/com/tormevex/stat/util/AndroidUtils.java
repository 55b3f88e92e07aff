/*
 * Asks the system ConnectivityManager whether any network is connected and whether the active one
 * is Wi-Fi.
 */
package com.tormevex.stat.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AndroidUtils {

    public static boolean checkNetwork(Context context) {
        // A null context counts as connected, so this returns true without querying anything.
        return context == null || isNetworkConnected(context);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    public static boolean isWifiAccess(Context context) {
        ConnectivityManager conman = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Stays -1 when the permission check fails or there is no active network, and -1 never
        // equals TYPE_WIFI, so both cases give false.
        int result = -1;
        if (PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE")) {
            NetworkInfo netWorkInfo = conman.getActiveNetworkInfo();
            if (netWorkInfo != null) {
                result = netWorkInfo.getType();
            }
        }
        return ConnectivityManager.TYPE_WIFI == result;

    }

}
