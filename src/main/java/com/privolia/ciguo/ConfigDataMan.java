/*
 * Caches server-supplied settings as strings in one shared instance and hands them out through
 * typed getters that fall back to a caller default. refresh() sends a request through the
 * inherited handle(); the identity converter passes the raw response text to onComplete, which
 * parses it and, on code 200 with a "datas" object, replaces the whole map and sets loaded. The
 * caller's callback is forwarded after the parse attempt, whether it succeeded or not. The getters
 * all read through getString, which locks the same map that refresh locks, so a read waits while a
 * replacement is in progress.
 */
package com.privolia.ciguo;

import android.util.Log;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.http.IHttpJsonConvert;
import com.tormevex.base.http.SuperDataMan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ConfigDataMan extends SuperDataMan {

    public static final String TAG = "ConfigDataMan";

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static ConfigDataMan INSTANCE;

    /**
     * Its own monitor guards every read in the getters and every refill in refresh; values stay
     * strings and are parsed only when read.
     */
    public final Map<String, String> configs = new HashMap<>();
    /**
     * Set by refresh after a 200 response that carries a datas object, even if that object has no
     * keys.
     */
    public boolean loaded = false;

    private ConfigDataMan() {
    }

    public static ConfigDataMan getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ConfigDataMan();
        }
        return INSTANCE;
    }

    public Map<String, String> getAllConfigs() {
        synchronized (configs) {
            // Returns a snapshot copy, so a caller can iterate it while a refresh clears and
            // refills the live map.
            return new HashMap<>(configs);
        }
    }

    public String getString(String key, String defaultValue) {
        synchronized (configs) {
            String value = configs.get(key);
            // A key stored with an empty string returns that empty string, not the default; the
            // typed getters treat empty as missing.
            return value != null ? value : defaultValue;
        }
    }

    /**
     * Surrounding spaces are trimmed, so " 42 " gives 42, while "4.2", "abc" or an out-of-range
     * "3000000000" throw and give the default.
     */
    public int getInt(String key, int defaultValue) {
        String value = getString(key, null);
        if (value == null || value.length() == 0) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public long getLong(String key, long defaultValue) {
        String value = getString(key, null);
        if (value == null || value.length() == 0) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public float getFloat(String key, float defaultValue) {
        String value = getString(key, null);
        if (value == null || value.length() == 0) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Matching ignores case and spaces, so " YES " gives true and "Off" gives false; any other
     * text, such as "2", gives the default.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        String value = getString(key, null);
        if (value == null || value.length() == 0) {
            return defaultValue;
        }
        value = value.trim().toLowerCase();
        if ("1".equals(value) || "true".equals(value) || "yes".equals(value) || "on".equals(value)) {
            return true;
        }
        if ("0".equals(value) || "false".equals(value) || "no".equals(value) || "off".equals(value)) {
            return false;
        }
        return defaultValue;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void refresh(final HttpModuleHandleListener callback) {
        List<NameValuePair> list = new ArrayList<>();
        // The method name is the only form parameter sent.
        list.add(new BasicNameValuePair("method", "getConfigsByProduct"));

        handle("https://service.example/quguoapi/api.s?h=ConfigHandler", list, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object statusList, Object result) {
                try {
                    if (result instanceof String) {
                        JSONObject resp = new JSONObject((String) result);
                        // A missing or non-numeric code reads as -1 and counts as failure, leaving
                        // the current map untouched.
                        if (resp.optInt("code", -1) == 200) {
                            JSONObject datas = resp.optJSONObject("datas");
                            if (datas != null) {
                                synchronized (configs) {
                                    // Clearing first drops keys the server no longer sends;
                                    // clearing and refilling under one lock keeps readers from
                                    // seeing a half-filled map.
                                    configs.clear();
                                    Iterator<String> iterator = datas.keys();
                                    while (iterator.hasNext()) {
                                        String key = iterator.next();
                                        // Non-string JSON values are stored in their string form
                                        // and parsed later by the typed getters.
                                        configs.put(key, datas.optString(key, ""));
                                    }
                                    loaded = true;
                                }
                                Log.i(TAG, "loaded " + configs.size() + " configs");
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.w(TAG, "parse config response failed: " + e.getMessage());
                }
                // Runs after both success and a parse failure and passes on the raw result, so the
                // caller must check isLoaded to learn whether the map changed.
                if (callback != null) {
                    callback.onComplete(statusList, result);
                }
            }

            @Override
            public void onFail(Object status, String msg) {
                Log.w(TAG, "refresh failed: " + msg);
                if (callback != null) {
                    callback.onFail(status, msg);
                }
            }
        }, new IHttpJsonConvert() {
            @Override
            public Object convert(String data) {
                // Returning the text unchanged is what lets onComplete see a String and parse it
                // itself.
                return data;
            }
        });
    }
}
