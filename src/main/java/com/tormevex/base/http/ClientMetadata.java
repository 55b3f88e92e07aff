package com.tormevex.base.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Facts about the device and the app that requests carry: ids, device names, screen, network and
 * carrier, app version. One instance per process, read from the application context.
 */
public class ClientMetadata {
    private static volatile ClientMetadata instance;

    private final Context mContext;
    private final String mDeviceManufacturer;
    private final String mDeviceModel;
    private final String mDeviceProduct;
    private final String mAppVersion;
    private String mImei;

    public static ClientMetadata getInstance(Context context) {
        ClientMetadata result = instance;
        if (result == null) {
            synchronized (ClientMetadata.class) {
                result = instance;
                if (result == null) {
                    result = new ClientMetadata(context);
                    instance = result;
                }
            }
        }
        return result;
    }

    private ClientMetadata(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mDeviceManufacturer = Build.MANUFACTURER;
        mDeviceModel = Build.MODEL;
        mDeviceProduct = Build.PRODUCT;
        String version = "";
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            version = info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            version = "";
        }
        mAppVersion = version;
    }

    /** The Android id of this app on this device. */
    public String getAuid() {
        String id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The device id from the phone service; empty when the system does not give it. */
    public String getImei() {
        if (mImei == null) {
            String imei = "";
            try {
                TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    imei = tm.getDeviceId();
                }
            } catch (Throwable e) {
                imei = "";
            }
            mImei = imei == null ? "" : imei;
        }
        return mImei;
    }

    public String getImeiStr() {
        return getImei();
    }

    public String getDeviceManufacturer() {
        return mDeviceManufacturer;
    }

    public String getDeviceModel() {
        return mDeviceModel;
    }

    public String getDeviceProduct() {
        return mDeviceProduct;
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    public float getDensity() {
        return mContext.getResources().getDisplayMetrics().density;
    }

    /** "p" for portrait, "l" for landscape, "s" for square, "u" when unknown. */
    public String getOrientationString() {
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

    private TelephonyManager telephony() {
        return (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** MCC+MNC of the network operator, or "". */
    public String getNetworkOperator() {
        try {
            TelephonyManager tm = telephony();
            String op = tm == null ? null : tm.getNetworkOperator();
            return op == null ? "" : op;
        } catch (Throwable e) {
            return "";
        }
    }

    public String getNetworkOperatorName() {
        try {
            TelephonyManager tm = telephony();
            String name = tm == null ? null : tm.getNetworkOperatorName();
            return name == null ? "" : name;
        } catch (Throwable e) {
            return "";
        }
    }

    public String getIsoCountryCode() {
        try {
            TelephonyManager tm = telephony();
            String iso = tm == null ? null : tm.getNetworkCountryIso();
            return iso == null ? "" : iso;
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * The active network as a short name: "wifi", "mobile:<subtype name>", another type's name, or
     * "none" when there is no active network.
     */
    public String getActiveDetailNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "mobile:" + info.getSubtypeName();
            }
            return info.getTypeName() == null ? "unknown" : info.getTypeName().toLowerCase();
        } catch (Throwable e) {
            return "unknown";
        }
    }
}
