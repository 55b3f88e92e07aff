/*
 * Keeps one process-wide map of request parameters that any caller can add to. fillRequestInfo
 * copies the entries, URL-encoded as UTF-8, into an outgoing name-value list.
 */
package com.tormevex.sdk.common;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RequestParams {
    
    private static Map<String,String> requestInfos = new HashMap<String, String>();

    public static void put(String key, String value) {
        // Pairs with a null key or null value are dropped, and a repeated key replaces the earlier
        // value.
        if (key != null & value != null) {
            requestInfos.put(key, value);
        }
    }

    public static String getValue(String key) {
        if (key != null) {
            String v = requestInfos.get(key);
            if (v != null) {
                return v;
            }
        }
        // An absent key and a null key both yield an empty string, never null.
        return "";
    }

    public static Map<String, String> getRequestInfos() {
        // Returns the stored map itself, so changes made through it affect later fills.
        return requestInfos;
    }

    public static void fillRequestInfo(List<NameValuePair> params) {
        for(Map.Entry<String, String> entry : requestInfos.entrySet()) {
            try {
                // An entry whose encoding throws is skipped, and the loop continues with the rest.
                params.add(new BasicNameValuePair(entry.getKey(), URLEncoder.encode(entry.getValue(), "utf-8")));
            } catch (Exception e) {
            }
        }
    }
}
