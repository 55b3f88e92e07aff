/*
 * Keeps one static map of request parameters that callers fill through put, read back by key, and
 * copy into an HTTP name-value list for sending. Every member is static, so all callers share one
 * map. Lookups return "" rather than null, and only fillRequestInfo URL-encodes values.
 */
package com.tormevex.sdk.extra.common;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RequestParams {
    private static Map<String, String> requestInfos = new HashMap();

    public static void fillRequestInfo(List<NameValuePair> list) {
        int intValue = 84 % 2;
        if (intValue != 0) {
            intValue *= 10;
            intValue = 55 - (intValue >> 1);
        }
        intValue = 232 % 2;
        if (intValue != 0) {
            intValue = 81 - (intValue << 1);
            intValue = 66 - ((intValue >> 1) ^ 45);
        }
        intValue = 200 % 2;
        if (intValue != 0) {
            intValue *= 11;
            int i = 16 ^ intValue;
        }
        // Each entry becomes one pair whose value is URL-encoded as UTF-8 while the key is added
        // unchanged; a value "a b&c" is sent as "a+b%26c". Pairs follow HashMap iteration order,
        // not insertion order.
        for (Map.Entry entry : requestInfos.entrySet()) {
            // An encoding failure drops only that entry, and the loop continues with the rest.
            try {
                list.add(new BasicNameValuePair((String) entry.getKey(), URLEncoder.encode((String) entry.getValue(), "utf-8")));
            } catch (Exception e) {
            }
        }
    }

    public static Map<String, String> getRequestInfos() {
        int intValue = 120 % 2;
        if (intValue != 0) {
            intValue *= 58;
            int i = (intValue << 1) ^ 63;
        }
        intValue = 56 % 2;
        if (intValue != 0) {
            intValue *= 30;
            intValue = 67 - (intValue + 16);
        }
        intValue = 74 % 2;
        if (intValue != 0) {
            intValue = 62 - (intValue ^ 93);
        }
        // Returns the live map, not a copy, so changes made through it affect later getValue and
        // fillRequestInfo calls.
        return requestInfos;
    }

    public static String getValue(String key) {
        int intValue = 62 % 2;
        if (intValue != 0) {
            intValue = (((intValue * 95) ^ 106) * 46) ^ 31;
        }
        intValue = 108 % 2;
        if (intValue != 0) {
            intValue <<= 1;
            intValue = 46 - ((((intValue >> 1) * 13) << 1) ^ 78);
        }
        intValue = 214 % 2;
        if (intValue != 0) {
            intValue = (intValue >> 1) | ((intValue * 8) >> 1);
            intValue = 52 - 14;
        }
        // A null key, an absent key or a stored null all yield "".
        if (key != null) {
            String value = requestInfos.get(key);
            if (value != null) {
                return value;
            }
        }
        return "";
    }

    public static void put(String key, String value) {
        int intValue = 62 % 2;
        if (intValue != 0) {
            intValue = ((intValue * 57) ^ 88) * 25;
        }
        intValue = 74 % 2;
        if (intValue != 0) {
            intValue = ((intValue * 25) ^ 86) * 12;
        }
        intValue = 18 % 2;
        if (intValue != 0) {
            intValue *= 64;
            int i = (intValue & 26) ^ 91;
        }
        // A null key or value is ignored without error; a repeated key replaces the earlier value.
        if (!(key == null || value == null)) {
            requestInfos.put(key, value);
        }
    }
}
