package com.tormevex.sdk.nativeads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.tormevex.sdk.other.PreferenceHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

public class TTUtils {
    public static String getNewValue(final Context context, final String slotId, final String defValue, final String forKey) {
        try {

            final String key = "tata-rdt-" + slotId;
            String value = PreferenceHelper.getString(context, key, "");

            if (!TextUtils.isEmpty(value) && !"no".equalsIgnoreCase(value)) {
                JSONObject json = new JSONObject(value);
                if (!json.isNull(forKey)) {
                    return json.getString(forKey);
                }
            }

        } catch(Exception e) {}

        return defValue;
    }

    public static boolean isStopRedirect(final Context context, final String slotId) {
        try {

            final String key = "tata-rdt-" + slotId;
            final String value = PreferenceHelper.getString(context, key, "");
            if (TextUtils.isEmpty(value)) {
                return false;
            }

            JSONObject json = new JSONObject(value);
            final String stop = json.getString("stop");
            if (TextUtils.isEmpty(stop)) {
                return false;
            }

            return "0".equalsIgnoreCase(stop);

        } catch(Exception e) {}

        return false;
    }

    public static boolean handleRedirect(final HttpResponse response, final Context context, final String slotId) {
        try {

            // The "rdt" header carries a reversed Base64 string
            final String rdt = new StringBuilder(response.getFirstHeader("rdt").getValue()).reverse().toString();

            final String value = new String(Base64.decode(rdt, Base64.DEFAULT));
            if (null == context) {
                return false;
            }

            PreferenceHelper.putString(context, "tata-rdt-" + slotId, value);

            JSONObject json = new JSONObject(value);
            if (!json.isNull("tslot")) {
                PreferenceHelper.putString(context, "tata-rdt-2-" + json.getString("tslot"), value);
            }

            if (!json.isNull("handler")) {
                return "third".equalsIgnoreCase(json.getString("handler"));
            }

        } catch(Exception e) {}

        return false;

    }

    public static String getPkn(final Context context, final String tslot, final String defValue) {
        try {

            final String key = "tata-rdt-" + tslot;
            String value = PreferenceHelper.getString(context, key, "");
            if (TextUtils.isEmpty(value) || "no".equalsIgnoreCase(value)) {
                value = PreferenceHelper.getString(context, "tata-rdt-2-" + tslot, "");
                if (TextUtils.isEmpty(value) || "no".equalsIgnoreCase(value)) {
                    return defValue;
                }
            }

            JSONObject json = new JSONObject(value);
            final String pkn = json.getString("pkn");
            if (!TextUtils.isEmpty(pkn)) {
                return pkn;
            }

        } catch(Exception e) {}

        return defValue;
    }

    public static String getAdUniteId(final Context context, final String defValue) throws JSONException {
        String value = "";
        try {

            final String key = "tata-rdt-" + defValue;
            value = PreferenceHelper.getString(context, key, "");

        } catch(Exception e) {}

        if (TextUtils.isEmpty(value) || "no".equalsIgnoreCase(value)) {
            return defValue;
        }

        JSONObject json = new JSONObject(value);
        final String tslot = json.getString("tslot");
        if (!TextUtils.isEmpty(tslot)) {
            return tslot;
        }

        return defValue;
    }

    public static Map<String, String> getMap(final Context context, final String defValue) throws JSONException {
        String value = "";
        Map<String, String> currentMap = new HashMap<String, String>();

        try {

            final String key = "tata-rdt-" + defValue;
            value = PreferenceHelper.getString(context, key, "");

        } catch (Exception e) {}

        if (!TextUtils.isEmpty(value)) {
            JSONObject json = new JSONObject(value);
            Iterator<String> iter = json.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                String valueStr = String.valueOf(json.get(key));
                currentMap.put(key, valueStr);
            }
        }

        return currentMap;
    }

    public static void persistAdFirstTimeStamp(final Context context) {
        if (PreferenceHelper.getLong(context, "first-ad-timestamp", 0L) == 0L) {
            PreferenceHelper.putLong(context, "first-ad-timestamp", Long.valueOf(System.currentTimeMillis()));
        }
    }

    public static long getAdFirstTimeStamp(final Context context) {
        return PreferenceHelper.getLong(context, "first-ad-timestamp", 0L);
    }

    public static boolean fixAds(Map<String, String> map, Context context, String key) {
        boolean hasFixed = false;
        try {

            final String slotId = "tata-rdt-" + key;
            String value = PreferenceHelper.getString(context, slotId, "");
            if (TextUtils.isEmpty(value) || "no".equalsIgnoreCase(value)) {
                return false;
            }

            JSONObject json = new JSONObject(value);
            Set<Map.Entry<String, String>> entrySet = map.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                String keyName = entry.getKey();
                if (!json.isNull(keyName)) {
                    String v = json.getString(keyName);
                    if (!TextUtils.isEmpty(v)) {
                        entry.setValue(v);
                    }
                }
            }
            hasFixed = true;
        } catch (Exception e) {}

        return hasFixed;
    }
}
