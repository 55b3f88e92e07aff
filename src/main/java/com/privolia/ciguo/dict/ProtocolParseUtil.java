/*
 * Converts a server's JSON response into a WordQuery, a JSONObject or a flat string map.
 * toWordQuery joins the "basic" array into the translation and adds phonetics only when "lname" is
 * present, with "ussm" taking precedence over "sm" for the US value. Any parsing failure makes it
 * return null, while toMap returns whatever entries it gathered.
 */
package com.privolia.ciguo.dict;

import android.text.TextUtils;

import com.tormevex.base.http.DownloadResponse;
import com.tormevex.base.http.HttpResponses;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProtocolParseUtil {

    /**
     * 根据服务器查询结果转解析成WORD对象
     */
    public static WordQuery toWordQuery(DownloadResponse response, String word) {
        // Any exception returns null, including the NullPointerException a null parsed object
        // causes at the first isNull call.
        try {
            JSONObject jsonObj = HttpResponses.asJsonObject(response);
            WordQuery query = new WordQuery();

            // isNull is true both for an absent key and for a JSON null; either gives the
            // placeholder translation.
            if (!jsonObj.isNull("basic")) {
                JSONArray transArr = jsonObj.getJSONArray("basic");
                StringBuilder sb = new StringBuilder("");

                for (int i = 0; i < transArr.length(); i++) {
                    sb.append(transArr.getString(i)).append(";\n");
                }
                query.setTranslation(sb.toString());
            } else {
                query.setTranslation("暂无");
            }

            query.setWord(word);

            // Without "lname" the query carries only the word and translation, with no phonetics.
            if (jsonObj.isNull("lname")) {
                return query;
            }

            String usPhonetic = "";
            if (!jsonObj.isNull("sm")) {
                usPhonetic = String.valueOf(jsonObj.get("sm"));
                if (!TextUtils.isEmpty(usPhonetic)) {
                    usPhonetic = "美[" + usPhonetic + "]";
                    query.setUsPhonetic(usPhonetic);
                }
            }

            // A non-empty "ussm" replaces the "sm" value; an empty one falls back to it, e.g. sm
            // "ab" with ussm "" gives "美[ab]", or "" when "sm" was missing.
            if (!jsonObj.isNull("ussm")) {
                String ussm = String.valueOf(jsonObj.get("ussm"));
                if (!TextUtils.isEmpty(ussm)) {
                    ussm = "美[" + ussm + "]";
                } else {
                    // 没有 ussm 时沿用 sm 的音标
                    ussm = usPhonetic;
                }
                query.setUsPhonetic(ussm);
            }

            if (!jsonObj.isNull("uksm")) {
                // No emptiness check here, so an empty value still becomes "英[]".
                String uksm = String.valueOf(jsonObj.get("uksm"));
                uksm = "英[" + uksm + "]";
                query.setUkPhonetic(uksm);
            }

            return query;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 转成json
     */
    public static JSONObject toJsonObject(DownloadResponse response) {
        return HttpResponses.asJsonObject(response);
    }

    /**
     * 转成map
     */
    public static Map<String, String> toMap(DownloadResponse response) {
        // A null object gives an empty map. Values are stringified, so nested objects or arrays
        // become their JSON text, and an exception midway keeps the entries already copied.
        JSONObject jsonObject = HttpResponses.asJsonObject(response);
        Map<String, String> resultMap = new HashMap<String, String>();
        if (jsonObject == null) {
            return resultMap;
        }
        try {
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                resultMap.put(key, String.valueOf(jsonObject.get(key)));
            }
        } catch (JSONException e) {
            ;
        }
        return resultMap;
    }
}
