/*
 * Holds a response made of an integer status value and a list of question rows, exposed through
 * getters and setters that store and return the given values without copying or checking them; the
 * nested row type is a flat record of public fields.
 */
package com.privolia.ciguo.expose;

import java.util.List;

public class QuestionHistoryWrapper {
    /**
     * Integer result value; it stays 0 until setCode is called.
     */
    private int code;
    /**
     * Stays null until setList is called; getList hands back this same reference, so callers that
     * change the list change the wrapper's contents.
     */
    private List<QuestionRow> list;

    public int getCode() {
        int i = 252 % 2;
        if (i != 0) {
            int i2 = i + 50;
            int i3 = ((i2 + 53) + 30) ^ 82;
        }
        int i4 = 32 % 2;
        if (i4 != 0) {
            int i5 = (i4 & 96) + 42;
        }
        int i6 = 214 % 2;
        if (i6 != 0) {
            i6 += 84;
            int i7 = i6 + 93;
        }
        return this.code;
    }

    public List<QuestionRow> getList() {
        int i = 246 % 2;
        if (i != 0) {
            int i2 = ((29 - (i | 35)) + 43) + 51;
        }
        int i3 = 114 % 2;
        if (i3 != 0) {
            int i4 = ((i3 & 110) & 3) | 87;
        }
        int i5 = 80 % 2;
        if (i5 != 0) {
            int i6 = (i5 ^ 117) + 32;
        }
        return this.list;
    }

    public void setCode(int code) {
        int i2 = 200 % 2;
        if (i2 != 0) {
            int i3 = (((i2 ^ 103) + 83) | 59) & 91;
        }
        int i4 = 56 % 2;
        if (i4 != 0) {
            int i5 = ((i4 | 78) | 101) & 30;
        }
        int i6 = 226 % 2;
        if (i6 != 0) {
            int i7 = (48 - i6) ^ 52;
        }
        // Stores the value as given; any int is accepted.
        this.code = code;
    }

    public void setList(List<QuestionRow> list) {
        int i = 14 % 2;
        if (i != 0) {
            int i2 = ((i & 37) * 112) | 107;
            int i3 = i2 * 29;
        }
        int i4 = 164 % 2;
        if (i4 != 0) {
            int i5 = i4 ^ 87;
            int i6 = i5 ^ 77;
        }
        int i7 = 182 % 2;
        if (i7 != 0) {
            int i8 = i7 + 107;
            int i9 = i8 & 9;
        }
        // Keeps the caller's list reference rather than a copy, and accepts null.
        this.list = list;
    }

    /**
     * Static nested, so rows can be built without a wrapper instance; every field is public and
     * mutable and no constructor sets them, so unset strings stay null and numeric fields stay 0.
     */
    public static class QuestionRow {
        public String answer1;
        public String answer2;
        public String answer3;
        public String answer4;
        public String answerDay;
        /**
         * Held as a long, unlike the int fields in this row.
         */
        public long answerTime;
        public String clientUuid;
        public int episodeIndex;
        public String episodeTitle;
        /**
         * Stored as an int rather than a boolean, so any integer value can be held here.
         */
        public int isCorrect;
        public String line;
        public String pickedAnswer;
        public String questionId;
        public String rightAnswer;
        public String soureEnText;
        public String soureZhText;
        public String speakUrl;
        public String spell;
        public String spellUrl;
        public int totalQuestions;
        public String videoSourceId;
        public String videoSourceTitle;
        public String word;
        public String wordExp;
    }
}
