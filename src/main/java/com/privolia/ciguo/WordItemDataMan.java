/*
 * Sends word item requests (query, save one, save a batch, delete) for a user to one endpoint
 * through the inherited handle method. Each call builds a string parameter map with an "op" value
 * and the user id, plus a converter that turns the JSON reply into a result. The query converter
 * returns the parsed wrapper. The write converters return Boolean.TRUE when the reply's code reads
 * as 200. Every converter returns null for any other reply or a parse exception. toParams flattens
 * a WordItem for both save paths, and getInstance hands out one shared instance.
 */
package com.privolia.ciguo;

import com.google.gson.Gson;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.http.IHttpJsonConvert;
import com.tormevex.base.http.SuperDataMan;
import com.tormevex.base.util.GsonUtil;
import com.privolia.ciguo.db.WordItem;
import com.privolia.ciguo.expose.WordItemWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WordItemDataMan extends SuperDataMan {
    /**
     * Upper bound on rows in one saveBatch request; rows past this count are dropped, not sent in
     * a later request.
     */
    public static final int BATCH_LIMIT = 200;
    public static WordItemDataMan INSTANCE;

    private WordItemDataMan() {
    }

    public static WordItemDataMan getInstance() {
        // Locking on the class makes the null check and creation one step, so concurrent first
        // callers all get the same instance.
        synchronized (WordItemDataMan.class) {
            if (INSTANCE == null) {
                INSTANCE = new WordItemDataMan();
            }
            return INSTANCE;
        }
    }

    public void queryWordItems(String userId, HttpModuleHandleListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("op", "query");
        params.put("userId", userId);
        handle("https://api.example/quguoapi/api.s?h=WordItemHandler", params, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                try {
                    WordItemWrapper wrapper = new Gson().fromJson(json, WordItemWrapper.class);
                    // Only code 200 counts; a null wrapper, another code or a thrown parse error
                    // all fall through to null.
                    if (wrapper != null && wrapper.getCode() == 200) {
                        return wrapper;
                    }
                } catch (Exception ex) {
                }
                return null;
            }
        });
    }

    public void saveWordItem(String userId, WordItem item, HttpModuleHandleListener listener) {
        // The item's fields form the base map; toParams has no "op" or "userId" keys, so adding
        // them afterwards overwrites nothing.
        Map<String, String> params = toParams(item);
        params.put("op", "save");
        params.put("userId", userId);
        handle("https://api.example/quguoapi/api.s?h=WordItemHandler", params, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                try {
                    // The reply is read as an untyped map, so the code is checked by
                    // isSuccessResponse rather than a typed wrapper.
                    Map data = new Gson().fromJson(json, HashMap.class);
                    if (isSuccessResponse(WordItemDataMan.this, data)) {
                        return Boolean.TRUE;
                    }
                } catch (Exception ex) {
                }
                return null;
            }
        });
    }

    public void saveWordItems(String userId, List<WordItem> items, HttpModuleHandleListener listener) {
        List<Map<String, String>> rows = new ArrayList<>();
        if (items != null) {
            for (WordItem item : items) {
                // Skipped items do not count toward the limit: with 250 items of which 10 lack a
                // word, the first 200 usable ones are sent.
                if (item == null || item.word == null) {
                    continue;
                }
                rows.add(toParams(item));
                // Checked after adding, so the list stops at exactly BATCH_LIMIT rows.
                if (rows.size() >= BATCH_LIMIT) {
                    break;
                }
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("op", "saveBatch");
        params.put("userId", userId);
        // Rows travel as one JSON array string; when items is null or every item is skipped, an
        // empty array is still sent.
        params.put("rows", new Gson().toJson(rows));
        handle("https://api.example/quguoapi/api.s?h=WordItemHandler", params, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                try {
                    Map data = new Gson().fromJson(json, HashMap.class);
                    if (isSuccessResponse(WordItemDataMan.this, data)) {
                        return Boolean.TRUE;
                    }
                } catch (Exception ex) {
                }
                return null;
            }
        });
    }

    public void deleteWordItem(String userId, String word, String sourceVideoId, HttpModuleHandleListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("op", "delete");
        params.put("userId", userId);
        // Null arguments become empty strings, so the map never holds a null value.
        params.put("word", word == null ? "" : word);
        params.put("sourceVideoId", sourceVideoId == null ? "" : sourceVideoId);
        handle("https://api.example/quguoapi/api.s?h=WordItemHandler", params, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                try {
                    Map data = new Gson().fromJson(json, HashMap.class);
                    if (isSuccessResponse(WordItemDataMan.this, data)) {
                        return Boolean.TRUE;
                    }
                } catch (Exception ex) {
                }
                return null;
            }
        });
    }

    /**
     * Every value is a string: numbers go through String.valueOf and null text becomes empty. A
     * null item gives an empty map.
     */
    public final Map<String, String> toParams(WordItem item) {
        Map<String, String> params = new HashMap<>();
        if (item == null) {
            return params;
        }
        params.put("word", nullToEmpty(item.word));
        params.put("phonetic", nullToEmpty(item.phonetic));
        params.put("definition", nullToEmpty(item.definition));
        params.put("exampleEn", nullToEmpty(item.exampleEn));
        params.put("exampleZh", nullToEmpty(item.exampleZh));
        params.put("sourceVideoId", nullToEmpty(item.sourceVideoId));
        params.put("sourceTitle", nullToEmpty(item.sourceTitle));
        params.put("learnStatus", String.valueOf(item.learnStatus));
        params.put("reviewCount", String.valueOf(item.reviewCount));
        params.put("nextReviewTime", String.valueOf(item.nextReviewTime));
        params.put("lastLearnDay", nullToEmpty(item.lastLearnDay));
        params.put("levels", nullToEmpty(item.levels));
        // The nested video item is sent as JSON text, or empty when absent.
        params.put("videoItem", item.videoItem == null ? "" : GsonUtil.toJson(item.videoItem));
        // A zero or negative time is replaced by the current millisecond clock. Each line reads
        // the clock separately, so two unset times can differ slightly.
        params.put("createTime", String.valueOf(item.createTime <= 0 ? System.currentTimeMillis() : item.createTime));
        params.put("updateTime", String.valueOf(item.updateTime <= 0 ? System.currentTimeMillis() : item.updateTime));
        return params;
    }

    private String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    private boolean isSuccessCode(Map data) {
        if (data == null) {
            return false;
        }
        // Both string forms are compared because the same code may be stored as an Integer or a
        // Double.
        Object code = data.get("code");
        // Gson reads untyped numbers as Double, so the code may arrive as "200.0"
        return code != null && ("200".equals(String.valueOf(code)) || "200.0".equals(String.valueOf(code)));
    }

    /**
     * Takes the instance explicitly so the converters can run the private check through a named
     * WordItemDataMan.
     */
    public static boolean isSuccessResponse(WordItemDataMan dataMan, Map data) {
        return dataMan.isSuccessCode(data);
    }
}
