// Stand-in for the Youdao offline dictionary library (com.youdao.dict, not served by any registry): looks words
// up in a small dictionary file of its own, the class-path resource
// com/youdao/dict/queryserver/local/local_dict.txt (src/main/resources; word TAB uk TAB us TAB meanings).
package com.youdao.dict.queryserver.local;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public class LocalDictParser {
    static final String INTERP_SEPARATOR = "\\n";
    static final String INTERP_END = "$#@";
    private static final String DICT_RESOURCE = "/com/youdao/dict/queryserver/local/local_dict.txt";

    /** Lower-cased word -> raw entries with that spelling, in word order. */
    private static TreeMap<String, List<SYDDictResult>> index;

    /**
     * Entries whose word starts with the query, ignoring case: exact spellings first, then the other
     * matches in alphabetical order, at most limit of them. Empty when nothing matches.
     */
    public static List<SYDDictResult> lookUpDict(String word, int limit) {
        List<SYDDictResult> result = new ArrayList<SYDDictResult>();
        if (word == null) {
            return result;
        }
        String key = word.trim().toLowerCase(Locale.US);
        if (key.length() == 0 || limit <= 0) {
            return result;
        }
        TreeMap<String, List<SYDDictResult>> dict = load();
        for (String candidate : dict.tailMap(key, true).keySet()) {
            if (!candidate.startsWith(key) || result.size() >= limit) {
                break;
            }
            for (SYDDictResult entry : dict.get(candidate)) {
                if (result.size() < limit) {
                    result.add(entry);
                }
            }
        }
        return result;
    }

    private static synchronized TreeMap<String, List<SYDDictResult>> load() {
        if (index != null) {
            return index;
        }
        TreeMap<String, List<SYDDictResult>> map = new TreeMap<String, List<SYDDictResult>>();
        InputStream in = LocalDictParser.class.getResourceAsStream(DICT_RESOURCE);
        if (in != null) {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.length() == 0 || line.startsWith("#")) {
                        continue;
                    }
                    String[] f = line.split("\t");
                    if (f.length < 4) {
                        continue;
                    }
                    String uk = f[1].trim();
                    String us = "=".equals(f[2].trim()) ? uk : f[2].trim();
                    String meanings = f[3].trim().replace(" | ", "; ");
                    String interp = uk + "|" + us + INTERP_SEPARATOR + meanings + INTERP_END;
                    String lower = f[0].trim().toLowerCase(Locale.US);
                    List<SYDDictResult> list = map.get(lower);
                    if (list == null) {
                        list = new ArrayList<SYDDictResult>();
                        map.put(lower, list);
                    }
                    list.add(new SYDDictResult(f[0].trim(), interp));
                }
            } catch (Exception e) {
                // a broken file leaves what was read so far
            } finally {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        index = map;
        return index;
    }
}
