package com.tormevex.base.http;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Collects the device parameters that go with each request; subclasses decide which in
 * generateParams. Read them as name/value pairs or as a map.
 */
public abstract class AdUrlGenerator {
    private static String sMacAddress;

    protected Context mContext;
    private final Map<String, String> mParams = new LinkedHashMap<String, String>();

    public AdUrlGenerator(Context context) {
        this.mContext = context;
    }

    public abstract void generateParams();

    /** The Wi-Fi MAC address read by the last setWifi, or null before that. */
    public static String getMac() {
        return sMacAddress;
    }

    /** Starts a new set of parameters with the platform ones. */
    public void initUrlString() {
        mParams.clear();
        addParam("os", "android");
        addParam("osv", Build.VERSION.RELEASE);
        addParam("sdk", String.valueOf(Build.VERSION.SDK_INT));
        if (mContext != null) {
            addParam("pkg", mContext.getPackageName());
        }
    }

    /** Null or empty values are left out. */
    public void addParam(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            mParams.put(key, value);
        }
    }

    public void setSdkVersion(String sdkVersion) {
        addParam("sv", sdkVersion);
    }

    /** Joins the parts with commas under "dn". */
    public void setDeviceInfo(String... info) {
        if (info == null || info.length == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < info.length; i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(info[i]);
        }
        addParam("dn", sb.toString());
    }

    public void setAUid(String auid) {
        addParam("auid", auid);
    }

    public void setOrientation(String orientation) {
        addParam("o", orientation);
    }

    public void setDensity(float density) {
        addParam("sc_a", String.valueOf(density));
    }

    /** The first three digits of the operator code. */
    public void setMccCode(String networkOperator) {
        addParam("mcc", networkOperator == null || networkOperator.length() < 3 ? "" : networkOperator.substring(0, 3));
    }

    /** The digits after the first three of the operator code. */
    public void setMncCode(String networkOperator) {
        addParam("mnc", networkOperator == null || networkOperator.length() < 3 ? "" : networkOperator.substring(3));
    }

    public void setIsoCountryCode(String iso) {
        addParam("iso", iso);
    }

    public void setCarrierName(String carrierName) {
        addParam("cn", carrierName);
    }

    public void setDetailNetworkType(String networkType) {
        addParam("ct", networkType);
    }

    public void setAppVersion(String appVersion) {
        addParam("av", appVersion);
    }

    public void setImei(String imei) {
        addParam("imei", imei);
    }

    /** Reads the Wi-Fi connection (remembering its MAC address) and adds "wifi" and "mac". */
    public void setWifi() {
        try {
            WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
            if (info != null) {
                sMacAddress = info.getMacAddress();
                addParam("wifi", info.getSSID());
                addParam("mac", sMacAddress);
            }
        } catch (Throwable e) {
            // No Wi-Fi service or no permission: the parameters are left out.
        }
    }

    public List<NameValuePair> getValuePairs() {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
        return pairs;
    }

    public Map<String, String> getKeyValues() {
        return new LinkedHashMap<String, String>(mParams);
    }
}
