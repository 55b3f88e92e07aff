package com.tormevex.base.http;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a DownloadResponse's body as text or JSON.
 */
public class HttpResponses {

    /**
     * The body as UTF-8 text; null for a null response.
     */
    public static String asResponseString(DownloadResponse response) {
        if (response == null) {
            return null;
        }
        try {
            return new String(response.getByteArray(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            return new String(response.getByteArray());
        }
    }

    /**
     * The body parsed as a JSON object; null when it is missing or not a JSON object.
     */
    public static JSONObject asJsonObject(DownloadResponse response) {
        String content = asResponseString(response);
        if (content == null) {
            return null;
        }
        try {
            return new JSONObject(content);
        } catch (JSONException e) {
            return null;
        }
    }
}
