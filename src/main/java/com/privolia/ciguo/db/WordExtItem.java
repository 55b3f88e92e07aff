/*
 * Holds one word's extension data and converts it to and from the JSON text kept in word_ext's
 * columns. fromJsonColumns is the reading side, built on jsonToPairs and jsonToStrs, and the
 * *Json() methods are the writing side, built on pairsToJson and strsToJson. Both sides must use
 * the same key names per field (en/cn for examples, text/cn for phrases, word/cn for derives) or
 * the data comes back empty. Parsing never throws: malformed or too short JSON leaves a field
 * empty or at its default.
 */
package com.privolia.ciguo.db;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 词汇扩展知识库条目
 */
public class WordExtItem implements Serializable {

    public String   word;

    /* 基础 */
    public List<String[]> examples = new ArrayList<>();
    public List<String>   synonyms = new ArrayList<>();
    public List<String>   antonyms = new ArrayList<>();
    /**
     * Each String[] holds the value under the first JSON key at index 0 and the value under "cn"
     * at index 1.
     */
    public List<String[]> phrases = new ArrayList<>();
    public List<String[]> derives = new ArrayList<>();
    /* 词根 */
    public String rootPrefix = "";
    /**
     * Root fields start as "", so reading them needs no null check unless a caller sets null.
     */
    public String rootPrefixCn = "";
    public String rootText = "";
    public String rootCn = "";
    public String rootFormula = "";

    /** 用 6 个 JSON 字段填充。 */
    public static WordExtItem fromJsonColumns(String word,
                                              String examplesJson,
                                              String synonymsJson,
                                              String antonymsJson,
                                              String phrasesJson,
                                              String derivesJson,
                                              String rootJson) {
        WordExtItem it = new WordExtItem();
        it.word = word;
        it.examples = jsonToPairs(examplesJson, "en", "cn");
        it.synonyms = jsonToStrs(synonymsJson);
        it.antonyms = jsonToStrs(antonymsJson);
        it.phrases = jsonToPairs(phrasesJson, "text", "cn");
        it.derives = jsonToPairs(derivesJson, "word", "cn");
        // A length above 1 rules out null and "", which rootJson writes when there is no root, so
        // the root fields stay "".
        if (rootJson != null && rootJson.length() > 1) {
            try {
                JSONObject r = new JSONObject(rootJson);
                it.rootPrefix    = r.optString("prefix", "");
                it.rootPrefixCn  = r.optString("prefixCn", "");
                it.rootText      = r.optString("root", "");
                it.rootCn        = r.optString("rootCn", "");
                it.rootFormula   = r.optString("formula", "");
            } catch (Exception ignored) {}
        }
        return it;
    }

    /* ---------- helpers ---------- */

    private static List<String[]> jsonToPairs(String json, String k1, String k2) {
        List<String[]> out = new ArrayList<>();
        // Anything shorter than "[]" is taken as empty.
        if (json == null || json.length() < 2) return out;
        try {
            JSONArray arr = new JSONArray(json);
            for (int i = 0; i < arr.length(); i++) {
                // Non-object elements are skipped and missing keys become "". Example:
                // [{"en":"Hi"},5] gives one pair {"Hi",""}.
                JSONObject o = arr.optJSONObject(i);
                if (o == null) continue;
                out.add(new String[]{ o.optString(k1, ""), o.optString(k2, "") });
            }
        } catch (Exception ignored) {}
        return out;
    }

    private static List<String> jsonToStrs(String json) {
        List<String> out = new ArrayList<>();
        if (json == null || json.length() < 2) return out;
        try {
            JSONArray arr = new JSONArray(json);
            for (int i = 0; i < arr.length(); i++) {
                // Entries are trimmed and blanks dropped. Example: [" big ",""] gives ["big"].
                String s = arr.optString(i, "").trim();
                if (!s.isEmpty()) out.add(s);
            }
        } catch (Exception ignored) {}
        return out;
    }

    private static String pairsToJson(List<String[]> list, String k1, String k2) {
        JSONArray arr = new JSONArray();
        if (list != null) {
            try {
                for (String[] p : list) {
                    JSONObject o = new JSONObject();
                    // Arrays shorter than two are padded with "" and null texts become "", so each
                    // object has both keys.
                    o.put(k1, nz(p.length > 0 ? p[0] : ""));
                    o.put(k2, nz(p.length > 1 ? p[1] : ""));
                    arr.put(o);
                }
            } catch (Exception ignored) {}
        }
        return arr.toString();
    }

    private static String strsToJson(List<String> list) {
        JSONArray arr = new JSONArray();
        if (list != null) for (String s : list) arr.put(nz(s));
        return arr.toString();
    }

    private static String nz(String s) { return s == null ? "" : s; }

    /**
     * saveAll stores only items passing this check: a non-empty word and at least one example.
     */
    public boolean isComplete() {
        return word != null && !word.isEmpty() && examples != null && !examples.isEmpty();
    }

    /* JSON 序列化字段 */
    public String examplesJson() { return pairsToJson(examples, "en", "cn"); }
    public String synonymsJson() { return strsToJson(synonyms); }
    public String antonymsJson() { return strsToJson(antonyms); }
    public String phrasesJson()  { return pairsToJson(phrases, "text", "cn"); }
    public String derivesJson()  { return pairsToJson(derives, "word", "cn"); }
    public String rootJson() {
        try {
            // "" stands for no root, and fromJsonColumns reads it back that way.
            if (!hasRoot()) return "";
            JSONObject r = new JSONObject();
            r.put("prefix", nz(rootPrefix));
            r.put("prefixCn", nz(rootPrefixCn));
            r.put("root", nz(rootText));
            r.put("rootCn", nz(rootCn));
            r.put("formula", nz(rootFormula));
            return r.toString();
        } catch (Exception e) { return ""; }
    }

    /**
     * A prefix without root text or a formula does not count, so rootJson then writes "" and the
     * prefix is not stored.
     */
    public boolean hasRoot() {
        return (rootText != null && !rootText.isEmpty())
                || (rootFormula != null && !rootFormula.isEmpty());
    }
}
