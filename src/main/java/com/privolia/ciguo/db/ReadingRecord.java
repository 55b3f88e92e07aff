/*
 * Records one read-aloud practice attempt with its texts, recognised speech and four scores, and
 * formats its time and letter grade for display. The full constructor stamps createTime and
 * derives createDay from it; the no-arg constructor leaves both unset.
 */
package com.privolia.ciguo.db;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 跟读记录实体 —— 一次朗读练习的快照。
 */
public class ReadingRecord implements Serializable {
    public long id;
    public String userId;
    public String videoId;
    public String videoTitle;
    public String enText;
    public String cnText;
    public String recognized;
    public String audioPath;

    // —— 评分 ——
    public int scoreTotal;       // 总分
    public int scoreAccuracy;    // 准确度
    public int scoreFluency;     // 流利度
    public int scoreComplete;    // 完整度

    public long createTime;      // ms
    /**
     * Same pattern as the day key built in displayTime, so the two strings compare equal when the
     * record falls on the current day in the device time zone.
     */
    public String createDay;     // "yyyyMMdd"

    public ReadingRecord() {}

    public ReadingRecord(String userId, String videoId, String videoTitle,
                          String enText, String cnText, String recognized,
                          int total, int accuracy, int fluency, int complete) {
        this.userId = userId;
        this.videoId = videoId;
        this.videoTitle = videoTitle;
        this.enText = enText;
        this.cnText = cnText;
        this.recognized = recognized;
        this.scoreTotal = total;
        this.scoreAccuracy = accuracy;
        this.scoreFluency = fluency;
        this.scoreComplete = complete;
        this.createTime = System.currentTimeMillis();
        this.audioPath = null;
        this.createDay = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(this.createTime));
    }

    /** 展示用的日期时间字符串 */
    public String displayTime() {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        DateFormat hhmm = new SimpleDateFormat("HH:mm", Locale.getDefault());
        DateFormat mmdd = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        String time = hhmm.format(new Date(createTime));
        // A record made with the no-arg constructor has a null createDay and so always shows
        // month-day and time.
        if (today.equals(createDay)) return "今天 " + time;
        return mmdd.format(new Date(createTime));
    }

    /** 等级标签 */
    public String grade() {
        // Thresholds are inclusive: 90 gives S, 85 gives A, 59 gives D; values above 100 still
        // give S.
        if (scoreTotal >= 90) return "S";
        if (scoreTotal >= 80) return "A";
        if (scoreTotal >= 70) return "B";
        if (scoreTotal >= 60) return "C";
        return "D";
    }
}
