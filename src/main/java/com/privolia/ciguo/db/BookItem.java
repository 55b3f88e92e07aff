/*
 * Serializable record for one word-book entry with public fields; bookId 0 marks the user's own
 * vocabulary book, built by myVocabBook and recognized by isMyVocab.
 */
package com.privolia.ciguo.db;

import java.io.Serializable;

public class BookItem implements Serializable {
    public long bookId;
    public String name;
    public String cover;
    public int wordNum;
    public int joined;
    public int downloadStatus;
    public int learnedCount;
    public int downloadedCount;
    public int isCurrent;
    public String gradeTag;  // 年级标签
    public int svip;
    public int learnNum;
    public String category;

    public BookItem() {}

    public BookItem(long bookId, String name) {
        this.bookId = bookId;
        this.name = name;
    }

    /**
     * Builds the fixed entry with id 0, already marked joined 1 and downloadStatus 2.
     */
    public static BookItem myVocabBook() {
        BookItem item = new BookItem(0, "我的生词本");
        item.joined = 1;
        item.downloadStatus = 2;
        return item;
    }

    public boolean isMyVocab() {
        return bookId == 0;
    }
}
