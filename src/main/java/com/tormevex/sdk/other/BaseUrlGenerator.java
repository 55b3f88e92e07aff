package com.tormevex.sdk.other;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.tormevex.stat.EncryptHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds an ad request URL: "http://host/path?" followed by key=value pairs in the order they are
 * added. Null or empty values are left out.
 */
public abstract class BaseUrlGenerator {
    protected Context mContext;
    protected String mAdUnitId;
    protected String mKeywords;
    protected Location mLocation;

    private StringBuilder mStringBuilder;
    private boolean mFirstParam;

    public BaseUrlGenerator(Context context) {
        mContext = context;
    }

    public abstract String generateUrlString(String serverHostname);

    public abstract BaseUrlGenerator withAdUnitId(String adUnitId);

    protected void initUrlString(String serverHostname, String handlerType) {
        mStringBuilder = new StringBuilder("http://" + serverHostname + handlerType);
        mFirstParam = true;
    }

    protected String getFinalUrlString() {
        return mStringBuilder.toString();
    }

    protected void addParam(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        mStringBuilder.append(mFirstParam ? "?" : "&");
        mFirstParam = false;
        mStringBuilder.append(key).append("=").append(encode(value));
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Replaces the whole query string with its encrypted form: "?s=<payload>&et=<flag>", where
     * payload and flag are those of EncryptHelper.generateEncryptV1 (flag "0": DES of the query,
     * base64; "1": the plain query, base64).
     */
    protected String encrypt(String url) {
        int index = url.indexOf('?');
        if (index < 0 || index == url.length() - 1) {
            return url;
        }
        String[] encrypted = EncryptHelper.generateEncryptV1(url.substring(index + 1));
        return url.substring(0, index) + "?s=" + encode(encrypted[0]) + "&et=" + encrypted[1];
    }

    protected void setAdUnitId(String adUnitId) {
        addParam("id", adUnitId);
    }

    protected void setKeywords(String keywords) {
        addParam("q", keywords);
        if (mLocation != null) {
            addParam("ll", mLocation.getLatitude() + "," + mLocation.getLongitude());
        }
    }

    public void setSdkVersion(String sdkVersion) {
        addParam("nv", sdkVersion);
    }

    protected void setDeviceInfo(String manufacturer, String model, String product) {
        addParam("dn", manufacturer + "," + model + "," + product);
    }

    protected void setUdid(String udid) {
        addParam("udid", udid);
    }

    protected void setAUid(String auid) {
        addParam("auid", auid);
    }

    protected void setDoNotTrack(boolean doNotTrack) {
        if (doNotTrack) {
            addParam("dnt", "1");
        }
    }

    protected void setTimezone(String timezone) {
        addParam("z", timezone);
    }

    protected void setOrientation(String orientation) {
        addParam("o", orientation);
    }

    protected void setDensity(float density) {
        addParam("sc_a", String.valueOf(density));
    }

    protected void setMccCode(String networkOperator) {
        addParam("mcc", networkOperator == null || networkOperator.length() < 3 ? "" : networkOperator.substring(0, 3));
    }

    protected void setMncCode(String networkOperator) {
        addParam("mnc", networkOperator == null || networkOperator.length() < 3 ? "" : networkOperator.substring(3));
    }

    protected void setIsoCountryCode(String isoCountryCode) {
        addParam("iso", isoCountryCode);
    }

    protected void setCarrierName(String carrierName) {
        addParam("cn", carrierName);
    }

    protected void setNetworkType(DeviceInfoProvider.NetworkType networkType) {
        addParam("ct", String.valueOf(networkType.getId()));
    }

    protected void setDetailNetworkType(String detailNetworkType) {
        addParam("dct", detailNetworkType);
    }

    protected void setAppVersion(String appVersion) {
        addParam("av", appVersion);
    }

    protected void setPackage(String packageName) {
        addParam("pkg", packageName);
    }

    protected void setWifi() {
        addParam("wifi", DeviceInfoProvider.getInstance(mContext).getNetworkType() == DeviceInfoProvider.NetworkType.WIFI ? "1" : "0");
    }

    protected void setImei(String imei) {
        addParam("imei", imei);
    }
}
