// Stand-in for the Youdao offline dictionary library (com.youdao.dict, not served by any registry): looks words
// up in a small dictionary file of its own, the class-path resource
// com/youdao/dict/queryserver/local/local_dict.txt (src/main/resources; word TAB uk TAB us TAB meanings).
package com.youdao.dict.common.model;

import com.youdao.dict.queryserver.local.SYDDictResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A dictionary entry read from a raw hit: its phonetics and its list of meanings.
 */
public class YDLocalDictEntity {
    public String word;
    public String phoneticUK;
    public String phoneticUS;
    public List<String> translations;

    /** Null when the hit has no interpretation record. */
    public static YDLocalDictEntity parseFromRaw(SYDDictResult raw) {
        if (raw == null || raw.getStrInterp() == null) {
            return null;
        }
        String interp = raw.getStrInterp();
        int sep = interp.indexOf("\\n");
        int end = interp.indexOf("$#@");
        if (sep < 0) {
            return null;
        }
        if (end < sep) {
            end = interp.length();
        }
        YDLocalDictEntity entity = new YDLocalDictEntity();
        entity.word = raw.getStrWord();
        String phonetics = interp.substring(0, sep);
        int bar = phonetics.indexOf('|');
        entity.phoneticUK = bar < 0 ? phonetics : phonetics.substring(0, bar);
        entity.phoneticUS = bar < 0 ? phonetics : phonetics.substring(bar + 1);
        entity.translations = new ArrayList<String>();
        for (String meaning : interp.substring(sep + 2, end).split("; ")) {
            if (meaning.trim().length() > 0) {
                entity.translations.add(meaning.trim());
            }
        }
        return entity;
    }
}
