/*
 * Carries a numeric code and a list of rows, each row describing one study drama entry: video id,
 * title, cover, level, episode counts, progress, scores and timestamps. The wrapper only stores
 * and returns these values. getList returns, and setList keeps, the very list reference given, so
 * a change made on either side is seen by both.
 */
package com.privolia.ciguo.expose;

import java.util.List;

public class StudyDramaWrapper {
    private int code;
    /**
     * Null until setList is called or a deserializer fills it.
     */
    private List<StudyDramaRow> list;

    public int getCode() {
        int n = 74 % 2;
        if (n != 0) {
            int n2 = 114 - (n | 0x5e);
        }
        int n2 = 132 % 2;
        if (n2 != 0) {
            n2 += 97;
            int n3 = 42 - n2;
        }
        int n3 = 208 % 2;
        if (n3 != 0) {
            int n4 = n3 ^ 0x3b | 0x73;
        }
        return this.code;
    }

    public List<StudyDramaRow> getList() {
        int n = 228 % 2;
        if (n != 0) {
            int n2 = 42 - (n * 33 + 38 | 0x36);
        }
        int n2 = 232 % 2;
        if (n2 != 0) {
            int n3 = 53 - (n2 & 0x75) + 21;
        }
        int n3 = 236 % 2;
        if (n3 != 0) {
            int n4 = n3 | 5 | 7 | 0x5d;
        }
        return this.list;
    }

    public void setCode(int code) {
        int n = 106 % 2;
        if (n != 0) {
            int n2 = 43 - (n * 99 + 1) | 0x6c;
        }
        int n2 = 114 % 2;
        if (n2 != 0) {
            int n3 = n2 & 0x17 | 0x50 | 0x37;
        }
        int n3 = 182 % 2;
        if (n3 != 0) {
            int n4 = (n3 * 45 | 0x24) + 35 & 0x13;
        }
        this.code = code;
    }

    public void setList(List<StudyDramaRow> list) {
        int n = 168 % 2;
        if (n != 0) {
            int n2 = 24 - (106 - n) * 49;
        }
        int n2 = 30 % 2;
        if (n2 != 0) {
            n2 += 52;
            int n3 = (n2 + 83) * 85 * 33;
        }
        int n3 = 202 % 2;
        if (n3 != 0) {
            int n4 = 29 - ((n3 ^ 0x6d) & 0x38) | 0x5e;
        }
        this.list = list;
    }

    /**
     * Static nested, so rows can be built without a wrapper instance; all fields are public with
     * no accessors, numbers default to 0 and strings to null.
     */
    public static class StudyDramaRow {
        public String coverUrl;
        public long createTime;
        public String extras;
        public String level;
        public int progressPercent;
        public String quizDoneEpisodes;
        public int quizScore;
        public int readScore;
        public String title;
        public int totalEpisodes;
        public long updateTime;
        public String videoId;
        public int watchedEpisode;
        public int wordScore;
    }
}
