/*
 * Asks for the levels of several words in one request through the inherited handle method. The
 * words are trimmed, blanks are dropped, and the rest are joined with commas. The converter
 * returns the reply's data list when the code is 200 or 0, and null otherwise. getInstance hands
 * out one shared instance.
 */
package com.privolia.ciguo;

import com.google.gson.Gson;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.http.IHttpJsonConvert;
import com.tormevex.base.http.SuperDataMan;
import com.privolia.ciguo.expose.WordLevelBatchWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WordLevelDataMan extends SuperDataMan {
    public static WordLevelDataMan INSTANCE;

    private WordLevelDataMan() {
    }

    public static WordLevelDataMan getInstance() {
        // Locking on the class keeps the null check and creation atomic for concurrent first
        // callers.
        synchronized (WordLevelDataMan.class) {
            if (INSTANCE == null) {
                INSTANCE = new WordLevelDataMan();
            }
            return INSTANCE;
        }
    }

    public void queryWordLevels(List<String> words, HttpModuleHandleListener listener) {
        StringBuilder builder = new StringBuilder();
        if (words != null) {
            for (String word : words) {
                // Null and blank entries are skipped and the rest trimmed: ["  cat ", "", null,
                // "dog"] becomes "cat,dog".
                if (word == null || word.trim().length() == 0) {
                    continue;
                }
                // A comma goes only between entries, never leading or trailing.
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(word.trim());
            }
        }
        Map<String, String> params = new HashMap<>();
        // Empty when no usable word remains; the request is still sent.
        params.put("words", builder.toString());
        handle("https://api.example/quguoapi/api.s?h=WordLevelBatchHandler", params, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                try {
                    WordLevelBatchWrapper wrapper = new Gson().fromJson(json, WordLevelBatchWrapper.class);
                    // Codes 200 and 0 are both accepted, and only the data list is returned, not
                    // the wrapper.
                    if (wrapper != null && (wrapper.getCode() == 200 || wrapper.getCode() == 0)) {
                        return wrapper.getDatas();
                    }
                } catch (Exception ex) {
                }
                return null;
            }
        });
    }
}
