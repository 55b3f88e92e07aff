/*
 * Top-level reply for a word list: an int code plus rows, each carrying a word, its phonetic and
 * definition, source title, learning and review progress, timestamps, a client UUID, levels, one
 * example pair and video references.
 */
package com.privolia.ciguo.expose;

import java.util.List;

/**
 * 列表顶级返回对象
 */
public class WordItemWrapper {

    private int code;
    private List<WordItemRow> list;

    public int getCode() {
        return code;
    }

    public List<WordItemRow> getList() {
        return list;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setList(List<WordItemRow> list) {
        this.list = list;
    }

    /**
     * Rows expose public fields with no accessors, unlike the wrapper itself; nothing here checks
     * or converts their values.
     */
    public static class WordItemRow {
        public String word;
        public String phonetic;
        public String definition;
        public String sourceTitle;
        public int learnStatus;
        public String lastLearnDay;
        public long nextReviewTime;
        public int reviewCount;
        public long createTime;
        public long updateTime;
        public String clientUuid;
        public String levels;
        public String exampleEn;
        public String exampleZh;
        public String videoItem;
        public String sourceVideoId;
    }
}
