/*
 * Fetches word-detail data from a remote service and turns each JSON entry into a WordExtItem.
 * fetchDetail asks for one word and fetchDetailsBatch asks for up to 50 words at once. Both
 * normalize the request words, pass the inherited handle call a converter, and have that converter
 * parse with the shared Gson instance. The converter checks the response code through isCodeOk and
 * then sends each entry through parseWordItem. Every parse failure or thrown exception inside a
 * converter yields null instead of a partial result. The single instance is created lazily by
 * getInstance.
 */
package com.privolia.ciguo;

import com.tormevex.base.ETMan;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.http.IHttpJsonConvert;
import com.tormevex.base.http.SuperDataMan;
import com.privolia.ciguo.db.WordExtItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 词详情数据管理
 * 入参：word=单词
 */
public class WordDetailDataMan extends SuperDataMan {

    /**
     * Lazily set by getInstance; public and non-final, so it holds whatever was last assigned to
     * it.
     */
    public static WordDetailDataMan instance;

    private WordDetailDataMan() {
    }

    /**
     * Static bridge that lets the anonymous converters below call the private isCodeOk on the
     * given instance.
     */
    public static boolean isResponseOk(WordDetailDataMan man, Map map) {
        return man.isCodeOk(map);
    }

    /**
     * Static bridge that the anonymous converters use to call parseWordItem on the given instance.
     */
    public static WordExtItem parseEntry(WordDetailDataMan man, Object entry) {
        return man.parseWordItem(entry);
    }

    public static WordDetailDataMan getInstance() {
        // Locking on the class object means two threads racing on the first call cannot both see
        // null and create separate instances.
        synchronized (WordDetailDataMan.class) {
            if (instance == null) {
                instance = new WordDetailDataMan();
            }
            return instance;
        }
    }

    /**
     * Returns false for a null map or a missing "code". Gson parses JSON numbers into a raw
     * HashMap as Double, so a numeric 200 arrives as 200.0. Both spellings are therefore accepted,
     * and a string "200" matches the first check.
     */
    private boolean isCodeOk(Map map) {
        if (map == null) return false;
        Object code = map.get("code");
        return code != null && ("200".equals(String.valueOf(code)) || "200.0".equals(String.valueOf(code)));
    }

    /**
     * Null becomes "", so callers can test isEmpty() without a null check. Any other value is
     * stringified and trimmed.
     */
    private String toTrimmedString(Object value) {
        return value == null ? "" : String.valueOf(value).trim();
    }

    /**
     * 批量详情（单次最多 50 词）
     *
     * @param words    待查词列表
     * @param listener complete: Object[0]=List<WordExtItem>, Object[1]=List<String> missing
     */
    public void fetchDetailsBatch(List<String> words, HttpModuleHandleListener listener) {
        // Builds a comma-joined, trimmed, lower-cased word list. For example, ["Apple", " ", null,
        // "bee "] becomes "apple,bee". Blank and null entries are skipped and do not count toward
        // the limit.
        StringBuilder sb = new StringBuilder();
        int n = 0;
        for (String w : words) {
            if (w == null || w.trim().isEmpty()) continue;
            if (sb.length() > 0) sb.append(",");
            sb.append(w.trim().toLowerCase());
            // The pre-increment counts only words actually appended, so the loop stops once the
            // 50th non-blank word has been added. Any later words are never sent.
            if (++n >= 50) break;
        }
        Map p = new HashMap();
        // An input with no usable words still sends a request, with an empty "words" value.
        p.put("words", sb.toString());
        handle("https://api.words.example/quguoapi/api.s?h=WordDetailBatchHandler", p, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                try {
                    Map map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    if (!isResponseOk(WordDetailDataMan.this, map)) return null;
                    // Entries that parseWordItem rejects (not a map, or a blank word) are dropped
                    // silently. The details list can therefore be shorter than the list of words
                    // requested.
                    List<WordExtItem> detailList = new ArrayList<WordExtItem>();
                    Object detailsObj = map.get("details");
                    if (detailsObj instanceof List) {
                        for (Object o : (List) detailsObj) {
                            WordExtItem item = parseEntry(WordDetailDataMan.this, o);
                            if (item != null) detailList.add(item);
                        }
                    }
                    // Non-null "missing" entries are kept as their String.valueOf form. The
                    // service presumably uses this field to list requested words it had no data
                    // for.
                    List<String> missing = new ArrayList<String>();
                    Object missingObj = map.get("missing");
                    if (missingObj instanceof List) {
                        for (Object m : (List) missingObj) {
                            if (m != null) missing.add(String.valueOf(m));
                        }
                    }
                    // The result is an array: index 0 holds the parsed details and index 1 the
                    // missing words. WordExtPreheater.preheatChunk reads only index 0.
                    return new Object[]{detailList, missing};
                } catch (Exception e) {
                    return null;
                }
            }
        });
    }

    /**
     * 解析单条词外展示数据
     *
     * @param entry 服务端 map
     * @return 解析后的 WordExtItem，解析失败返回 null
     */
    public final WordExtItem parseWordItem(Object entry) {
        // Any non-map entry, including null, yields null.
        if (!(entry instanceof Map)) return null;
        Map m = (Map) entry;
        WordExtItem ext = new WordExtItem();
        ext.word = toTrimmedString(m.get("word")).toLowerCase();
        // An entry whose "word" is missing or blank is rejected outright, so every returned item
        // has a non-empty lower-cased word.
        if (ext.word.isEmpty()) return null;

        Object examplesObj = m.get("examples");
        if (examplesObj instanceof List) {
            for (Object item : (List) examplesObj) {
                if (item instanceof Map) {
                    Map ex = (Map) item;
                    String en = toTrimmedString(ex.get("enText"));
                    if (!en.isEmpty()) {
                        // Each example is stored as {enText, cnText}. It is kept only when enText
                        // is non-blank, and cnText may be "".
                        ext.examples.add(new String[]{en, toTrimmedString(ex.get("cnText"))});
                    }
                }
            }
        }

        Object syns = m.get("synonyms");
        if (syns instanceof List) {
            for (Object s : (List) syns) {
                String v = toTrimmedString(s);
                // Non-string synonym entries are stringified before trimming, and blank results
                // are dropped.
                if (!v.isEmpty()) ext.synonyms.add(v);
            }
        }

        Object ants = m.get("antonyms");
        if (ants instanceof List) {
            for (Object a : (List) ants) {
                String v = toTrimmedString(a);
                if (!v.isEmpty()) ext.antonyms.add(v);
            }
        }

        Object phrases = m.get("phrases");
        if (phrases instanceof List) {
            for (Object p : (List) phrases) {
                if (p instanceof Map) {
                    Map ph = (Map) p;
                    String text = toTrimmedString(ph.get("text"));
                    if (!text.isEmpty()) {
                        // Phrases follow the example pattern: a {text, cnText} pair, kept only
                        // when text is non-blank.
                        ext.phrases.add(new String[]{text, toTrimmedString(ph.get("cnText"))});
                    }
                }
            }
        }

        Object derives = m.get("derives");
        if (derives instanceof List) {
            for (Object d : (List) derives) {
                if (d instanceof Map) {
                    Map dm = (Map) d;
                    String text = toTrimmedString(dm.get("word"));
                    if (!text.isEmpty()) {
                        // For derived words, the English side comes from the "word" key, not from
                        // "text".
                        ext.derives.add(new String[]{text, toTrimmedString(dm.get("cnText"))});
                    }
                }
            }
        }

        Object root = m.get("root");
        // When "root" is absent or not a map, the five root fields are left as WordExtItem
        // constructed them.
        if (root instanceof Map) {
            Map rm = (Map) root;
            ext.rootPrefix = toTrimmedString(rm.get("prefixText"));
            ext.rootPrefixCn = toTrimmedString(rm.get("prefixCn"));
            ext.rootText = toTrimmedString(rm.get("rootText"));
            ext.rootCn = toTrimmedString(rm.get("rootCn"));
            ext.rootFormula = toTrimmedString(rm.get("formula"));
        }

        return ext;
    }

    public void fetchDetail(String word, HttpModuleHandleListener listener) {
        Map p = new HashMap();
        // A null word is sent as "". Otherwise the word is trimmed and lower-cased, matching the
        // batch normalization.
        p.put("word", word == null ? "" : word.trim().toLowerCase());
        handle("https://api.words.example/quguoapi/api.s?h=WordDetailHandler", p, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                try {
                    Map map = ETMan.getMananger().getGson().fromJson(json, HashMap.class);
                    if (!isResponseOk(WordDetailDataMan.this, map)) return null;
                    // The single-word response is parsed as the entry itself, so its top level
                    // must carry "word" and the detail keys. If "word" is blank, the result is
                    // null.
                    return parseEntry(WordDetailDataMan.this, map);
                } catch (Exception e) {
                    return null;
                }
            }
        });
    }
}
