package com.tormevex.sdk.other;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;

/**
 * Device, app and network facts an ad request reports. One instance per process.
 */
public class DeviceInfoProvider {
    private static final String SDK_VERSION = "1.0";

    public enum NetworkType {
        UNKNOWN(0), ETHERNET(1), WIFI(2), MOBILE(3);

        private final int id;

        NetworkType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    private static volatile DeviceInfoProvider sInstance;

    private final Context mContext;

    private DeviceInfoProvider(Context context) {
        mContext = context.getApplicationContext();
    }

    public static DeviceInfoProvider getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DeviceInfoProvider.class) {
                if (sInstance == null) {
                    sInstance = new DeviceInfoProvider(context);
                }
            }
        }
        return sInstance;
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    public String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getDeviceProduct() {
        return Build.PRODUCT;
    }

    /**
     * The Android id itself.
     */
    public String getAUid() {
        String id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * SHA-1 of the Android id, as "sha:" plus hex.
     */
    public String getUdid() {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(getAUid().getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder("sha:");
            for (byte b : digest) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public boolean getDoNotTrack() {
        return false;
    }

    /**
     * "p" portrait, "l" landscape, "s" square, "u" unknown.
     */
    public String getOrientation() {
        int orientation = mContext.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return "p";
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return "l";
        } else if (orientation == Configuration.ORIENTATION_SQUARE) {
            return "s";
        }
        return "u";
    }

    public float getDensity() {
        return mContext.getResources().getDisplayMetrics().density;
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public String getNetworkOperator() {
        TelephonyManager tm = telephony();
        return tm == null ? "" : tm.getNetworkOperator();
    }

    public String getIsoCountryCode() {
        TelephonyManager tm = telephony();
        return tm == null ? "" : tm.getNetworkCountryIso();
    }

    public String getCarrierName() {
        TelephonyManager tm = telephony();
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    private NetworkInfo activeNetwork() {
        try {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }

    public NetworkType getNetworkType() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return NetworkType.UNKNOWN;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.WIFI;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.ETHERNET;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.MOBILE;
            default:
                return NetworkType.UNKNOWN;
        }
    }

    /**
     * The subtype name of a mobile connection (e.g. "LTE"), else the type name (e.g. "WIFI").
     */
    public String getDetailNetworkType() {
        NetworkInfo info = activeNetwork();
        if (info == null) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE && info.getSubtypeName() != null) {
            return info.getSubtypeName();
        }
        return info.getTypeName();
    }

    public String getAppVersion() {
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public String getPackageName() {
        return mContext.getPackageName();
    }

    /**
     * The device id where the app may read it; "" otherwise.
     */
    public String getImei() {
        try {
            TelephonyManager tm = telephony();
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
