/*
 * Holds one multiple-choice question built around a word: the word and its spelling, four answer
 * options, the key of the right answer, English and Chinese source text, pronunciation and
 * spelling URLs, an id, a line, a word explanation and two video source fields. Every getter
 * returns its field and every setter assigns its parameter with no check or conversion, so calls
 * can come in any order. Fields left unset stay null, or 0 for id. Fields marked @Expose are the
 * ones Gson handles when it is set to require that annotation.
 */
package com.privolia.ciguo.expose;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SelectionQuestion implements Serializable {

    //题目

        @Expose
        private String word ; //word
        /**
         * Public fields such as this one can be used directly or through their getter and setter;
         * both routes touch the same field, so there is no second copy to keep in step.
         */
        @Expose
        public String spell ; //spell
        /**
         * The four options sit in separate fields; their order does not mark the correct one,
         * which is recorded in rightAnswer instead.
         */
        @Expose
        public String answer1 ; //answer1
        @Expose
        public String answer2; //answer2
        @Expose
        public String answer3; //answer3
        @Expose
        public String answer4; //answer4
        /**
         * Private, like word, id, line and wordExp, so outside code reaches it only through
         * getSpeakUrl and setSpeakUrl.
         */
        @Expose
        private String speakUrl; //发音地址
        /**
         * Primitive int, so a question whose id was never set, or whose JSON lacks it, reads as 0
         * rather than null.
         */
        @Expose
        private int id;
        @Expose
        private String line;
        /**
         * Stored as a String, not an index, so Gson takes it from JSON exactly as given; the class
         * itself does no matching against answer1 to answer4.
         */
        @Expose
         public String rightAnswer; //正确答案的key
        @Expose
        public String soureEnText;  //英文原文
        @Expose
        public String soureZhText;  //中文
        /**
         * Separate from spell, which holds the spelling text, while this field holds a URL.
         */
        @Expose
        public String spellUrl;
        @Expose
        private String wordExp;
        public String videoSourceId, videoSourceTitle;


    /**
     * Returns answer1 as stored, which is null if neither the setter, direct assignment nor
     * deserialization has filled it.
     */
    public String getAnswer1() {
        int n = 168 % 2;
        if (n != 0) {
            n += 71;
            int n2 = 90 - n * 21;
        }
        int n2 = 228 % 2;
        if (n2 != 0) {
            int n3 = 42 - (17 - (33 - n2 + 12));
        }
        int n3 = 212 % 2;
        if (n3 != 0) {
            n3 += 10;
            int n4 = n3 ^ 0x30;
        }
        return this.answer1;
    }

    public String getAnswer2() {
        int n = 160 % 2;
        if (n != 0) {
            int n2 = (n | 0x32) & 0x1b & 0x17;
        }
        int n2 = 44 % 2;
        if (n2 != 0) {
            n2 += 75;
            int n3 = n2 & 0x1b;
        }
        int n3 = 210 % 2;
        if (n3 != 0) {
            int n4 = 98 - (30 - (74 - (113 - n3)));
        }
        return this.answer2;
    }

    public String getAnswer3() {
        int n = 126 % 2;
        if (n != 0) {
            int n2 = (86 - (n | 0x1d) | 0x39) ^ 0x6f;
        }
        int n2 = 118 % 2;
        if (n2 != 0) {
            n2 += 15;
            int n3 = n2 * 10 + 2 ^ 4;
        }
        int n3 = 6 % 2;
        if (n3 != 0) {
            int n4 = ((n3 | 0x4d) ^ 0xe) * 102 + 76;
        }
        return this.answer3;
    }

    public String getAnswer4() {
        int n = 108 % 2;
        if (n != 0) {
            int n2 = (n | 0x21) * 74 | 0x49;
        }
        int n2 = 190 % 2;
        if (n2 != 0) {
            int n3 = n2 & 0x1e & 0x18 | 0x53;
        }
        int n3 = 128 % 2;
        if (n3 != 0) {
            int n4 = n3 & 0x63 ^ 0x59;
        }
        return this.answer4;
    }

    /**
     * Returns the primitive id, so callers get 0 rather than null for a question with no id.
     */
    public int getId() {
        int n = 126 % 2;
        if (n != 0) {
            int n2 = (n * 44 * 64 + 46) * 115;
        }
        int n2 = 198 % 2;
        if (n2 != 0) {
            n2 += 19;
            int n3 = n2 + 92 | 0x5a;
        }
        int n3 = 174 % 2;
        if (n3 != 0) {
            int n4 = (n3 | 0x6f | 0x2d) + 48 ^ 0x60;
        }
        return this.id;
    }

    public String getLine() {
        int n = 50 % 2;
        if (n != 0) {
            n += 80;
            int n2 = n * 111 ^ 0x54;
        }
        int n2 = 230 % 2;
        if (n2 != 0) {
            int n3 = n2 & 0x2d | 0x62;
        }
        int n3 = 128 % 2;
        if (n3 != 0) {
            int n4 = 85 - ((n3 & 0x41) + 70);
        }
        return this.line;
    }

    /**
     * Returns the stored key unchanged; callers compare it with the answers themselves.
     */
    public String getRightAnswer() {
        int n = 24 % 2;
        if (n != 0) {
            int n2 = ((n & 0x38) + 43 ^ 0x72) & 2;
        }
        int n2 = 128 % 2;
        if (n2 != 0) {
            int n3 = 113 - n2 * 7 & 0x44;
        }
        int n3 = 114 % 2;
        if (n3 != 0) {
            int n4 = 72 - (n3 & 0x28);
        }
        return this.rightAnswer;
    }

    public String getSoureEnText() {
        int n = 50 % 2;
        if (n != 0) {
            int n2 = n & 0x38 ^ 0x48;
        }
        int n2 = 220 % 2;
        if (n2 != 0) {
            int n3 = (n2 & 0x6a) * 74;
        }
        int n3 = 56 % 2;
        if (n3 != 0) {
            int n4 = (n3 & 0x4d & 0x28 ^ 0x37) + 94;
        }
        return this.soureEnText;
    }

    public String getSoureZhText() {
        int n = 208 % 2;
        if (n != 0) {
            int n2 = (n ^ 0x5e | 0xe | 0xc) & 0x3d;
        }
        int n2 = 196 % 2;
        if (n2 != 0) {
            int n3 = ((n2 & 0x61) * 6 | 0x4a) & 0x1f;
        }
        int n3 = 106 % 2;
        if (n3 != 0) {
            int n4 = 64 - ((n3 & 0x42) * 48 ^ 0x34);
        }
        return this.soureZhText;
    }

    /**
     * Returns the private pronunciation URL as stored; there is no other way to read it from
     * outside the class.
     */
    public String getSpeakUrl() {
        int n = 174 % 2;
        if (n != 0) {
            int n2 = 54 - n ^ 0x26 ^ 0x72;
        }
        int n2 = 150 % 2;
        if (n2 != 0) {
            n2 += 64;
            int n3 = (n2 ^ 0x6b) + 110 ^ 0x37;
        }
        int n3 = 134 % 2;
        if (n3 != 0) {
            int n4 = (n3 ^ 0x67 ^ 0x62) * 74 * 118;
        }
        return this.speakUrl;
    }

    public String getSpell() {
        int n = 228 % 2;
        if (n != 0) {
            int n2 = 97 - (n * 62 | 0xd);
        }
        int n2 = 226 % 2;
        if (n2 != 0) {
            n2 += 120;
            int n3 = 68 - (n2 ^ 0x42) + 34;
        }
        int n3 = 194 % 2;
        if (n3 != 0) {
            int n4 = n3 & 0x1c ^ 0x16;
        }
        return this.spell;
    }

    public String getSpellUrl() {
        int n = 146 % 2;
        if (n != 0) {
            int n2 = (n | 0x64) & 0x11;
        }
        int n2 = 176 % 2;
        if (n2 != 0) {
            int n3 = (n2 | 0x70) * 88 * 92;
        }
        int n3 = 28 % 2;
        if (n3 != 0) {
            int n4 = 93 - (n3 * 54 | 3);
        }
        return this.spellUrl;
    }

    /**
     * Returns the private word field, the only outside route to it.
     */
    public String getWord() {
        int n = 190 % 2;
        if (n != 0) {
            int n2 = (n ^ 0x47) + 34 & 0x5e;
        }
        int n2 = 48 % 2;
        if (n2 != 0) {
            int n3 = 42 - (80 - n2 ^ 0xe ^ 0x73);
        }
        int n3 = 116 % 2;
        if (n3 != 0) {
            int n4 = 8 - ((n3 | 0x29) & 0x38);
        }
        return this.word;
    }

    /**
     * Returns the private explanation text as stored, possibly null.
     */
    public String getWordExp() {
        int n = 208 % 2;
        if (n != 0) {
            n += 111;
            int n2 = (n ^ 0x18) * 85;
        }
        int n2 = 156 % 2;
        if (n2 != 0) {
            int n3 = n2 * 37 ^ 0x40;
        }
        int n3 = 2 % 2;
        if (n3 != 0) {
            int n4 = (9 - (n3 & 0x38)) * 23 ^ 0x4d;
        }
        return this.wordExp;
    }

    /**
     * Stores the argument as given, so null or an empty string replaces any earlier value.
     */
    public void setAnswer1(String answer1) {
        int n = 182 % 2;
        if (n != 0) {
            int n2 = 1 - n * 77 ^ 0x74;
        }
        int n2 = 212 % 2;
        if (n2 != 0) {
            int n3 = 120 - (30 - n2) + 27;
        }
        int n3 = 92 % 2;
        if (n3 != 0) {
            n3 += 71;
            int n4 = (n3 + 52) * 83;
        }
        this.answer1 = answer1;
    }

    public void setAnswer2(String answer2) {
        int n = 128 % 2;
        if (n != 0) {
            n += 24;
            int n2 = n & 0x5f;
        }
        int n2 = 66 % 2;
        if (n2 != 0) {
            n2 += 65;
            int n3 = n2 | 0x4d | 0x55 | 0x18;
        }
        int n3 = 100 % 2;
        if (n3 != 0) {
            int n4 = 63 - n3 * 26 * 25 + 88;
        }
        this.answer2 = answer2;
    }

    public void setAnswer3(String answer3) {
        int n = 36 % 2;
        if (n != 0) {
            int n2 = (n | 0x2b | 0x21) * 49;
        }
        int n2 = 188 % 2;
        if (n2 != 0) {
            int n3 = ((26 - n2) * 119 | 0xe) * 81;
        }
        int n3 = 80 % 2;
        if (n3 != 0) {
            int n4 = n3 & 0x29 & 0x76 | 0x2a;
        }
        this.answer3 = answer3;
    }

    public void setAnswer4(String answer4) {
        int n = 152 % 2;
        if (n != 0) {
            int n2 = n * 5 | 0x63;
        }
        int n2 = 118 % 2;
        if (n2 != 0) {
            int n3 = (99 - n2 ^ 0x76) * 84;
        }
        int n3 = 82 % 2;
        if (n3 != 0) {
            n3 += 44;
            int n4 = 53 - n3 | 0x4b;
        }
        this.answer4 = answer4;
    }

    /**
     * Overwrites the id with any int, including 0 or negatives; no uniqueness is enforced here.
     */
    public void setId(int id) {
        int n = 200 % 2;
        if (n != 0) {
            int n2 = n | 0x71 | 0x65;
        }
        int n2 = 112 % 2;
        if (n2 != 0) {
            int n3 = n2 & 0xb | 0x46;
        }
        int n3 = 86 % 2;
        if (n3 != 0) {
            int n4 = (n3 & 0x31) + 33 | 0x60 | 0x30;
        }
        this.id = id;
    }

    public void setLine(String line) {
        int n = 56 % 2;
        if (n != 0) {
            n += 16;
            int n2 = 14 - (n & 0x68);
        }
        int n2 = 88 % 2;
        if (n2 != 0) {
            int n3 = 37 - (n2 & 0x63);
        }
        int n3 = 30 % 2;
        if (n3 != 0) {
            int n4 = (n3 & 0x16 | 0x35) * 13;
        }
        this.line = line;
    }

    /**
     * Stores the key without comparing it to the answer fields, so callers must set the answers
     * and the key consistently.
     */
    public void setRightAnswer(String rightAnswer) {
        int n = 168 % 2;
        if (n != 0) {
            int n2 = (n ^ 0x4d) + 52 + 35;
        }
        int n2 = 232 % 2;
        if (n2 != 0) {
            n2 += 118;
            int n3 = (n2 & 8) + 119 + 106;
        }
        int n3 = 72 % 2;
        if (n3 != 0) {
            int n4 = n3 & 0x59 | 0x38;
        }
        this.rightAnswer = rightAnswer;
    }

    public void setSoureEnText(String soureEnText) {
        int n = 182 % 2;
        if (n != 0) {
            int n2 = 70 - (n & 0xa & 1) * 35;
        }
        int n2 = 106 % 2;
        if (n2 != 0) {
            int n3 = 115 - (n2 ^ 0x4b | 0x4b) ^ 0x66;
        }
        int n3 = 162 % 2;
        if (n3 != 0) {
            int n4 = 31 - n3 * 31;
        }
        this.soureEnText = soureEnText;
    }

    public void setSoureZhText(String soureZhText) {
        int n = 120 % 2;
        if (n != 0) {
            n++;
            int n2 = n * 52 + 58 ^ 0x2a;
        }
        int n2 = 68 % 2;
        if (n2 != 0) {
            int n3 = 48 - n2 * 85;
        }
        int n3 = 22 % 2;
        if (n3 != 0) {
            int n4 = 33 - (41 - n3);
        }
        this.soureZhText = soureZhText;
    }

    /**
     * Sets the only outside-writable copy of the pronunciation URL, with no URL format check.
     */
    public void setSpeakUrl(String speakUrl) {
        int n = 70 % 2;
        if (n != 0) {
            int n2 = (n & 0x15 | 0x52) * 13;
        }
        int n2 = 36 % 2;
        if (n2 != 0) {
            int n3 = 59 - ((n2 | 0x6a) + 82);
        }
        int n3 = 154 % 2;
        if (n3 != 0) {
            int n4 = (119 - n3 * 16) * 44 | 0x6d;
        }
        this.speakUrl = speakUrl;
    }

    public void setSpell(String spell) {
        int n = 244 % 2;
        if (n != 0) {
            n += 14;
            int n2 = n & 3;
        }
        int n2 = 40 % 2;
        if (n2 != 0) {
            int n3 = (n2 | 0x20) ^ 0x70;
        }
        int n3 = 22 % 2;
        if (n3 != 0) {
            int n4 = n3 & 0x11 ^ 0x34 ^ 0x5c | 0x52;
        }
        this.spell = spell;
    }

    public void setSpellUrl(String spellUrl) {
        int n = 14 % 2;
        if (n != 0) {
            int n2 = (n & 0x4b) + 58;
        }
        int n2 = 174 % 2;
        if (n2 != 0) {
            int n3 = 30 - (n2 & 0x21 & 0x14);
        }
        int n3 = 240 % 2;
        if (n3 != 0) {
            n3 += 90;
            int n4 = (n3 | 0x66) + 64;
        }
        this.spellUrl = spellUrl;
    }

    public void setWord(String word) {
        int n = 38 % 2;
        if (n != 0) {
            int n2 = n * 98 | 0x2a;
        }
        int n2 = 174 % 2;
        if (n2 != 0) {
            int n3 = 59 - n2 + 34 + 20 | 0x16;
        }
        int n3 = 44 % 2;
        if (n3 != 0) {
            n3 += 120;
            int n4 = (n3 | 0x61) * 110;
        }
        this.word = word;
    }

    /**
     * Stores the explanation text without trimming or validation; null is accepted.
     */
    public void setWordExp(String wordExp) {
        int n = 232 % 2;
        if (n != 0) {
            int n2 = ((n | 0x5e) & 0x48) + 68;
        }
        int n2 = 58 % 2;
        if (n2 != 0) {
            int n3 = n2 * 32 + 96;
        }
        int n3 = 210 % 2;
        if (n3 != 0) {
            int n4 = n3 * 103 ^ 0x41;
        }
        this.wordExp = wordExp;
    }
}
