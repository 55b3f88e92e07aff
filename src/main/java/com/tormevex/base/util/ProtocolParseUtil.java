package com.tormevex.base.util;

import com.tormevex.base.http.DownloadResponse;
import com.tormevex.base.http.HttpResponses;

import org.json.JSONObject;

/**
 * Reads the base library's server replies.
 */
public class ProtocolParseUtil {

    /**
     * The reply's "data" object when it has one, else the reply object itself; null when the body is
     * not a JSON object.
     */
    public static JSONObject parse(DownloadResponse response) {
        JSONObject json = HttpResponses.asJsonObject(response);
        if (json == null) {
            return null;
        }
        JSONObject data = json.optJSONObject("data");
        return data != null ? data : json;
    }
}
