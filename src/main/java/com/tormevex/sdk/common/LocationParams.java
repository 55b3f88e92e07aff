/*
 * Holds the latest location map as static state. Returns the city or province from it, or the
 * whole map as JSON. putLocations stores the caller's map by reference, so later changes to that
 * map show up here.
 */
package com.tormevex.sdk.common;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LocationParams {

    private static Map<String, String> mLocationInfos = new HashMap();

    public static String getCity() {
        // The null check covers putLocations(null); a missing key also falls through to an empty
        // string.
        if (mLocationInfos != null) {
            String city = (String)mLocationInfos.get("city");
            if (city != null) {
                return city;
            }
        }

        return "";
    }

    public static String getProvince() {
        if (mLocationInfos != null) {
            String province = (String)mLocationInfos.get("prov");
            if (province != null) {
                return province;
            }
        }

        return "";
    }

    public static String getLocationInfo() {
        if (mLocationInfos == null)
            return "{}";
        try {
            // Builds the JSON from the current entries; if this throws, the method returns "{}" as
            // if the map were empty.
            JSONObject obj = new JSONObject(mLocationInfos);
            return obj.toString();
        } catch (Exception e) {
        }
        return "{}";
    }

    public static void putLocations(Map<String, String> locationInfos) {
        mLocationInfos = locationInfos;
    }
}
