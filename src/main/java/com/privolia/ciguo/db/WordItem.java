/*
 * Plain data holder for one vocabulary-book entry: the word with its phonetic, definition and
 * examples, the video it came from, and its learning and review state. It has no database or
 * scheduling logic of its own; the convenience constructor only fills in starting values for a
 * newly added word.
 */
package com.privolia.ciguo.db;

import com.privolia.ciguo.expose.EngVideoItem;

import java.io.Serializable;

/**
 * 生词本条目 - 单个单词
 */
public class WordItem implements Serializable {
    public long id;                 // 数据库ID
    public String word;             // 单词
    public String phonetic;         // 音标
    public String definition;       // 释义
    public String exampleEn;        // 英文例句
    public String exampleZh;        // 中文例句
    public String sourceVideoId;    // 来源视频ID
    public String sourceTitle;      // 来源视频标题
    public String levels;           // 级别
    public String lastLearnDay;     // 上次学习日

    public static final int STATUS_NEW = 0;           // 新词
    public static final int STATUS_LEARNING = 1;      // 学习中
    public static final int STATUS_MASTERED = 2;      // 已掌握

    public int learnStatus;         // 学习状态：0=新词, 1=学习中, 2=已掌握
    public int reviewCount;         // 复习次数
    public long nextReviewTime;     // 下次复习时间戳
    public long createTime;         // 创建时间
    public long updateTime;         // 更新时间

    public EngVideoItem videoItem;

    public boolean bookState = false;

    public boolean selected;// 选择



    /**
     * Leaves every field at its Java default, so learnStatus is 0, which equals STATUS_NEW.
     */
    public WordItem() {
    }

    public WordItem(String word, String phonetic, String definition,
                    String exampleEn, String exampleZh,
                    String sourceVideoId, String sourceTitle) {
        this.word = word;
        this.phonetic = phonetic;
        this.definition = definition;
        this.exampleEn = exampleEn;
        this.exampleZh = exampleZh;
        this.sourceVideoId = sourceVideoId;
        this.sourceTitle = sourceTitle;
        this.learnStatus = STATUS_NEW;
        this.reviewCount = 0;
        // The next review is set to the creation moment, not a future time; the three timestamps
        // come from separate clock reads and can differ by a millisecond.
        this.nextReviewTime = System.currentTimeMillis();
        this.createTime = System.currentTimeMillis();
        this.updateTime = System.currentTimeMillis();
    }
}
