/*
 * Gathers device and environment facts for a stats client as plain strings: the URL-encoded OS
 * release, package name, a persistent device ID, screen size, Wi-Fi SSID, a sanitized model name
 * and a coarse network type. Every method reads from the Context passed at construction, so that
 * context must stay usable for the Agent's life. clientParams hands the same context to a new
 * YDUrlGenerator and returns its map, and keyform builds a key string from version().
 */
package com.tormevex.stat;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.tormevex.stat.util.YDUrlGenerator;

import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;

public class Agent {

    private static final String TAG = "Agent";
    private Context mContext;

    public Agent(Context context) {
        mContext = context;
    }

    /**
     * URL-encoded Android release version.
     */
    public String mid() {
        return encode(Build.VERSION.RELEASE);
    }

    /**
     * Any encoding failure, including a null argument, yields "" instead of an exception. For
     * example, "4.4.2" passes through unchanged, while a space would become "+".
     */
    private String encode(String os) {
        try {
            return URLEncoder.encode(os, "utf-8");
        } catch (Exception e) {
            return "";
        }
    }

    public Map<String, String> clientParams() {
        YDUrlGenerator ydUrlGenerator = new YDUrlGenerator(mContext);
        return ydUrlGenerator.generateUrlMap();
    }

    public String keyform() {
        // With version() fixed at "1.1", this yields "querysdk.1.1.android".
        return "querysdk." + version() + ".android";
    }

    public String packageName() {
        return mContext.getPackageName();
    }

    /**
     * Device ID. eg. "3458972249320"
     */
    public String imei() {
        // The ID is cached in default shared preferences, so the telephony lookup runs only when
        // nothing non-empty is stored. If the device returns no ID, a random UUID is used instead.
        // commit() writes synchronously, so later calls return the same value.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        String deviceId = sharedPreferences.getString("deviceId", "");
        if (TextUtils.isEmpty(deviceId)) {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
            }
            sharedPreferences.edit().putString("deviceId", deviceId).commit();
        }
        return deviceId;
    }

    /**
     * Screen Dimensions. eg. "1080x1920"
     */
    public String screen() {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        return String.valueOf(dm.widthPixels) + "x" + dm.heightPixels;
    }

    /**
     * Wifi ssid without surrounding quotes.
     */
    public String ssid() {
        WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        final String ssid = wifi.getConnectionInfo().getSSID();
        // Android often reports Wi-Fi SSIDs wrapped in double quotes, so "\"Home\"" becomes
        // "Home"; an unquoted value is returned as is.
        if (ssid == null) {
            return "";
        } else if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        } else {
            return ssid;
        }
    }

    public String model() {
        return escapeSource(Build.MODEL);
    }

    /**
     * Keeps only ASCII letters, digits and . _ - /, turns each space into an underscore and drops
     * everything else, so "Pixel 3 (XL)" becomes "Pixel_3_XL".
     */
    private String escapeSource(String ori) {
        StringBuilder res = new StringBuilder();
        char[] cs = ori.toCharArray();
        for (char c : cs) {
            if (c >= 'a' && c <= 'z') {
                res.append(c);
            } else if (c >= 'A' && c <= 'Z') {
                res.append(c);
            } else if (c >= '0' && c <= '9') {
                res.append(c);
            } else if (c == '.' || c == '_' || c == '-' || c == '/') {
                res.append(c);
            } else if (c == ' ') {
                res.append('_');
            }
        }
        return res.toString();
    }

    public String version() {
        return "1.1";
    }

    public String network() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a connectivity service or an active network, the result is "unknown". Wi-Fi maps
        // to "wifi", mobile to a generation label, and any other type to its type name.
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null) {
                int type = ni.getType();
                switch (type) {
                    case ConnectivityManager.TYPE_WIFI:
                        return "wifi";
                    case ConnectivityManager.TYPE_MOBILE:
                        return getNetworkTypeNew(ni);
                    default:
                        return ni.getTypeName();
                }
            }
        }
        return "unknown";
    }

    private String getNetworkTypeNew(NetworkInfo ni) {
        // Maps the mobile subtype code to a generation label. Code 0 gives "unknown", and any code
        // not listed falls back to the network's type name.
        switch (ni.getSubtype()) {
            case 1: // NETWORK_TYPE_GPRS :
            case 2: // NETWORK_TYPE_EDGE :
            case 4: // NETWORK_TYPE_CDMA :
            case 7: // NETWORK_TYPE_1xRTT :
            case 11: // NETWORK_TYPE_IDEN :
                return "2g";
            case 3: // NETWORK_TYPE_UMTS :
            case 5: // NETWORK_TYPE_EVDO_0 :
            case 6: // NETWORK_TYPE_EVDO_A :
            case 8: // NETWORK_TYPE_HSDPA :
            case 9: // NETWORK_TYPE_HSUPA :
            case 10: // NETWORK_TYPE_HSPA :
            case 12: // NETWORK_TYPE_EVDO_B :
            case 14: // NETWORK_TYPE_EHRPD :
            case 15: // NETWORK_TYPE_HSPAP :
                return "3g";
            case 13: // NETWORK_TYPE_LTE :
                return "4g";
            case 0: // NETWORK_TYPE_UNKNOWN :
                return "unknown";
            default:
                return ni.getTypeName();
        }
    }
}
