/*
 * Holds one essay and converts its paragraph list to and from a JSON array of en/cn objects; text
 * from paragraphsJson reads back through parseParagraphs.
 */
package com.privolia.ciguo.db;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 文章。包含标题 + 双语段落列表 + 词汇。
 * paragraphs 以 JSON 形式序列化：[{"en":"...","cn":"..."},...]
 */
public class EssayItem implements Serializable {
    public long id;
    public String title;
    public List<String[]> paragraphs = new ArrayList<>(); // [en, cn]
    public String words;
    public long createTime;

    public static List<String[]> parseParagraphs(String json) {
        List<String[]> result = new ArrayList<>();
        // Null or under two characters, such as an empty string, cannot hold an array, so an empty
        // list returns.
        if (json == null || json.length() < 2) return result;
        try {
            JSONArray arr = new JSONArray(json);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.optJSONObject(i);
                // Non-object elements are skipped and missing keys become empty strings, so each
                // entry has two elements.
                if (o == null) continue;
                result.add(new String[]{
                        o.optString("en", ""),
                        o.optString("cn", "")
                });
            }
        } catch (Exception e) {
            // ignore parse errors
        }
        return result;
    }

    public String paragraphsJson() {
        JSONArray arr = new JSONArray();
        try {
            for (String[] p : paragraphs) {
                JSONObject o = new JSONObject();
                o.put("en", p.length > 0 ? p[0] : "");
                o.put("cn", p.length > 1 ? p[1] : "");
                arr.put(o);
            }
        } catch (Exception ignored) {}
        return arr.toString();
    }
}
