/*
 * Wraps a status code with a list of per-word learning rows; each row ties a word, its phonetic
 * and its definition to a book id, along with review counters and timestamps, and all fields are
 * read and written with no checks.
 */
package com.privolia.ciguo.expose;

import java.util.List;

public class BookLearnWrapper {

    private int code;

    private List<BookLearnRow> list;

    public int getCode() {
        return code;
    }

    public List<BookLearnRow> getList() {
        return list;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setList(List<BookLearnRow> list) {
        this.list = list;
    }

    public static class BookLearnRow {
        public String clientUuid;
        public long bookId;
        public String word;
        public String phonetic;
        public String definition;
        public int learnStatus;
        public int reviewCount;
        public long nextReviewTime;
        public String lastLearnDay;
        public long updateTime;
        public long createTime;
    }
}
