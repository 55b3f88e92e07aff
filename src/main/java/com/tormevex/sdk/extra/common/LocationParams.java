/*
 * Holds one process-wide map of location strings and reads fields from it: putLocations swaps in
 * the caller's map, getCity and getProvince look up single keys, and getLocationInfo serialises
 * the whole map as JSON. Every member is static, so all callers share the same map and see the
 * most recent putLocations. The getters never return null and give back an empty string or an
 * empty JSON object instead.
 */
package com.tormevex.sdk.extra.common;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LocationParams {
    /**
     * Starts empty, so reads before any putLocations give "" or "{}"; it becomes null if
     * putLocations is passed null.
     */
    private static Map<String, String> mLocationInfos = new HashMap();

    public static String getCity() {
        int intValue = 112 % 2;
        if (intValue != 0) {
            intValue *= 83;
            int i = intValue * 47;
        }
        intValue = 132 % 2;
        if (intValue != 0) {
            intValue *= 45;
            int i2 = (intValue << 1) ^ 172;
        }
        intValue = 50 % 2;
        if (intValue != 0) {
            intValue *= 52;
            int i3 = (intValue + 35) | 22;
        }
        // A null map and an absent "city" key both fall through to the empty string.
        if (mLocationInfos != null) {
            String str = mLocationInfos.get("city");
            if (str != null) {
                return str;
            }
        }
        return "";
    }

    public static String getLocationInfo() {
        int intValue = 216 % 2;
        if (intValue != 0) {
            intValue *= 51;
            int i = (intValue << 1) | 47;
        }
        intValue = 4 % 2;
        if (intValue != 0) {
            intValue *= 30;
            int i2 = 92 - (intValue << 1);
        }
        intValue = 134 % 2;
        if (intValue != 0) {
            int i3 = (intValue + 22) * 33;
            i3 += 55;
        }
        if (mLocationInfos == null) {
            return "{}";
        }
        // For a map {city=A, prov=B} this yields a JSON object with those two string fields; any
        // exception collapses to "{}".
        try {
            return new JSONObject(mLocationInfos).toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    public static String getProvince() {
        int intValue = 22 % 2;
        if (intValue != 0) {
            intValue *= 80;
            intValue |= 57;
        }
        intValue = 136 % 2;
        if (intValue != 0) {
            intValue *= 74;
            intValue = 32 - (intValue + 25);
        }
        intValue = 96 % 2;
        if (intValue != 0) {
            intValue *= 94;
            intValue = 102 - (intValue + 12);
        }
        if (mLocationInfos != null) {
            String str = mLocationInfos.get("prov");
            if (str != null) {
                return str;
            }
        }
        return "";
    }

    public static void putLocations(Map<String, String> map) {
        int intValue = 200 % 2;
        if (intValue != 0) {
            intValue *= 35;
            int i = (intValue << 1) + 46;
        }
        intValue = 94 % 2;
        if (intValue != 0) {
            intValue *= 41;
            intValue = (intValue - 82) ^ 83;
        }
        intValue = 122 % 2;
        if (intValue != 0) {
            intValue *= 50;
            int i2 = 40 - (intValue >> 1);
        }
        // Keeps the caller's map itself rather than a copy, so later edits to that map show up in
        // every getter.
        mLocationInfos = map;
    }
}
