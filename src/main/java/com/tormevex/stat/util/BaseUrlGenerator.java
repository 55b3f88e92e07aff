/*
 * Collects URL query parameters in a string map, with one setter per known key, each routed
 * through addParam.
 */
package com.tormevex.stat.util;

import com.tormevex.base.util.Strings;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseUrlGenerator {

    /**
     * A HashMap, so insertion order is not kept and a repeated key keeps only its last value.
     */
    Map<String, String> parameters = new HashMap<String, String>();

    public void addParam(String key, String value) {
        // Null values and values that Strings.isEmpty rejects are dropped, leaving any earlier
        // value for the key in place.
        if (value != null && !Strings.isEmpty(value)) {
            parameters.put(key, value);
        }
    }

    public void setAUid(String auid) {
        addParam("auid", auid);
    }


    public void setApiVersion(String version) {
        addParam("version", version);
    }

    public void setDoNotTrack(boolean doNotTrack) {
        // False adds nothing rather than "0", unlike the storage-permission flag.
        if (doNotTrack) {
            addParam("dnt", "1");
        }
    }

    public void setAppVersion(String appVersion) {
        addParam("av", appVersion);
    }

    public void setUdid(String udid) {
        addParam("udid", udid);
    }

    public void setOSVS(String osvs) {
        addParam("osvs", osvs);
    }

    public void setOSVR(String osvr) {
        addParam("osv", osvr);
    }

    public void setExternalStoragePermission(boolean externalStoragePermission) {
        addParam("android_perms_ext_storage", externalStoragePermission ? "1" : "0");
    }

    public void setDeviceInfo(String... keys) {
        StringBuilder sb = new StringBuilder();
        if (keys == null || keys.length < 1) {
            return;
        }
        int len = keys.length;
        // Joins with commas and no trailing comma, so ("a", "b", "c") gives "a,b,c" and a single
        // key is stored as is.
        for (int i = 0; i < len - 1; i++) {
            sb.append(keys[i]);
            sb.append(",");
        }
        sb.append(keys[len - 1]);
        addParam("dn", sb.toString());
    }

}
