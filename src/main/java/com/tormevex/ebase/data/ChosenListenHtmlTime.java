/*
 * Models a three-level tree of text with timing: the top object has an id and a list of PTag
 * entries, each PTag has its own id and a list of SpanTag entries, and each SpanTag holds text in
 * fields named english, chinese and officialChinese plus a start and end time stored both as
 * floats and as strings. Data enters through Gson or the setters and leaves through the getters;
 * every class here is Serializable and marks its fields @Expose, so the whole tree can be stored
 * or passed at once. Beyond plain field access, the only behaviour is a per-span counter that
 * setCickOnce raises in place.
 */
package com.tormevex.ebase.data;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the computed one changes whenever the field layout of this
 * class changes, and older serialized bytes then fail to read. Gson takes JSON keys from the field
 * names, so renaming a field renames its key.
 */
public class ChosenListenHtmlTime implements Serializable {

    @Expose
    private String chosenId;

    /**
     * JSON key is exactly pTags; the list is null until set or deserialized.
     */
    @Expose
    private List<PTag> pTags;

    /**
     * Static nested, so a PTag keeps no reference to the top object and Gson can build it on its
     * own.
     */
    public static class PTag implements Serializable {

        @Expose
        private String pIdTag;

        /**
         * Null until set or read; Gson fills a List field with an ArrayList.
         */
        @Expose
        private List<SpanTag> spanTagList;

        /**
         * Also static, so Gson can create spans without either enclosing object, and serializing a
         * span alone does not pull in its PTag.
         */
        public static class SpanTag implements Serializable {

            @Expose
            private String chinese;

            /**
             * Starts at 0, the int default; inside this class only setCickOnce changes it, apart
             * from Gson writing it on read, and no method here sets it back to 0.
             */
            @Expose
            private int cickOnce;

            /**
             * Float default 0.0f remains when the JSON has no endTime; nothing checks that it is
             * at least startTime.
             */
            @Expose
            private float endTime;

            /**
             * Stored apart from endTime: setting either one never updates the other, so both must
             * be set for them to agree.
             */
            @Expose
            private String endTimeStr;

            @Expose
            private String english;

            @Expose
            private String officialChinese;

            @Expose
            private String spanTagId;

            /**
             * Same rules as endTime: 0.0f when absent, any float accepted.
             */
            @Expose
            private float startTime;

            /**
             * Independent of startTime, as endTimeStr is of endTime.
             */
            @Expose
            private String startTimeStr;

            public String getChinese() {
                int i = 116 % 2;
                if (i != 0) {
                    int i2 = ((i | 113) & 23) & 23;
                }
                int i3 = 224 % 2;
                if (i3 != 0) {
                    int i4 = (i3 * 107) & 67;
                }
                int i5 = 84 % 2;
                if (i5 != 0) {
                    int i6 = (56 - ((i5 | 83) & 14)) | 9;
                }
                return this.chinese;
            }

            /**
             * Returns the current count: 0 for a new span or one read from JSON without the key.
             */
            public int getCickOnce() {
                int i = 200 % 2;
                if (i != 0) {
                    int i2 = i | 104 | 100 | 26 | 42;
                }
                int i3 = 220 % 2;
                if (i3 != 0) {
                    int i4 = ((i3 ^ 54) | 91) & 66;
                }
                int i5 = 230 % 2;
                if (i5 != 0) {
                    int i6 = i5 | 67 | 51;
                }
                return this.cickOnce;
            }

            /**
             * Returns the raw float as set or read; it is not derived from endTimeStr.
             */
            public float getEndTime() {
                int i = 250 % 2;
                if (i != 0) {
                    int i2 = (((i * 16) ^ 21) | 4) * 106;
                }
                int i3 = 214 % 2;
                if (i3 != 0) {
                    int i4 = 83 - (((i3 ^ 105) ^ 69) | 112);
                }
                int i5 = 46 % 2;
                if (i5 != 0) {
                    int i6 = ((i5 ^ 69) | 43) | 66;
                }
                return this.endTime;
            }

            public String getEndTimeStr() {
                int i = 200 % 2;
                if (i != 0) {
                    int i2 = ((i * 81) | 20) + 103;
                }
                int i3 = 14 % 2;
                if (i3 != 0) {
                    int i4 = (i3 ^ 17) & 100;
                }
                int i5 = 28 % 2;
                if (i5 != 0) {
                    i5 += 6;
                    int i6 = (i5 ^ 67) ^ 65;
                }
                return this.endTimeStr;
            }

            public String getEnglish() {
                int i = 216 % 2;
                if (i != 0) {
                    i += 113;
                    int i2 = i * 73;
                }
                int i3 = 168 % 2;
                if (i3 != 0) {
                    int i4 = ((i3 | 38) * 26) | 11;
                }
                int i5 = 66 % 2;
                if (i5 != 0) {
                    int i6 = ((53 - (i5 & 39)) ^ 54) | 60;
                }
                return this.english;
            }

            public String getOfficialChinese() {
                int i = 112 % 2;
                if (i != 0) {
                    int i2 = (i ^ 12) + 78;
                }
                int i3 = 46 % 2;
                if (i3 != 0) {
                    int i4 = (((i3 ^ 84) * 78) & 45) ^ 55;
                }
                int i5 = 124 % 2;
                if (i5 != 0) {
                    int i6 = (((i5 & 113) & 40) ^ 69) * 48;
                }
                return this.officialChinese;
            }

            public String getSpanTagId() {
                int i = 30 % 2;
                if (i != 0) {
                    int i2 = ((62 - (116 - i)) & 86) * 61;
                }
                int i3 = 170 % 2;
                if (i3 != 0) {
                    int i4 = (i3 | 56) & 80;
                }
                int i5 = 180 % 2;
                if (i5 != 0) {
                    int i6 = (51 - ((i5 ^ 18) ^ 8)) ^ 17;
                }
                return this.spanTagId;
            }

            /**
             * Returns the raw float as set or read; it is not derived from startTimeStr.
             */
            public float getStartTime() {
                int i = 206 % 2;
                if (i != 0) {
                    int i2 = (((108 - i) | 5) | 60) ^ 115;
                }
                int i3 = 124 % 2;
                if (i3 != 0) {
                    int i4 = ((i3 & 2) | 17) ^ 119;
                }
                int i5 = 74 % 2;
                if (i5 != 0) {
                    int i6 = (i5 | 29) | 23;
                }
                return this.startTime;
            }

            public String getStartTimeStr() {
                int i = 122 % 2;
                if (i != 0) {
                    int i2 = (((i ^ 87) ^ 106) ^ 60) & 84;
                }
                int i3 = 184 % 2;
                if (i3 != 0) {
                    int i4 = 33 - (i3 * 21);
                }
                int i5 = 246 % 2;
                if (i5 != 0) {
                    i5 += 99;
                    int i6 = ((i5 ^ 71) * 19) ^ 69;
                }
                return this.startTimeStr;
            }

            public void setChinese(String chinese) {
                int i = 50 % 2;
                if (i != 0) {
                    int i2 = (((i * 1) & 3) ^ 67) & 27;
                }
                int i3 = 128 % 2;
                if (i3 != 0) {
                    int i4 = (13 - ((i3 * 21) | 111)) | 51;
                }
                int i5 = 118 % 2;
                if (i5 != 0) {
                    int i6 = (i5 & 28) * 119;
                }
                this.chinese = chinese;
            }

            // Counts a click: each call raises cickOnce by one.
            public void setCickOnce() {
                int i = 198 % 2;
                if (i != 0) {
                    i += 87;
                    int i2 = (i * 88) & 116;
                }
                int i3 = 238 % 2;
                if (i3 != 0) {
                    int i4 = (72 - i3) * 78;
                }
                int i5 = 208 % 2;
                if (i5 != 0) {
                    int i6 = 117 - (41 - i5 + 31);
                }
                // Plain int arithmetic: one call after Integer.MAX_VALUE wraps the count to
                // Integer.MIN_VALUE. There is no argument, so this cannot set the count to a
                // chosen value.
                this.cickOnce++;
            }

            /**
             * Accepts any float, including negatives and NaN, and leaves endTimeStr unchanged.
             */
            public void setEndTime(float endTime) {
                int i = 192 % 2;
                if (i != 0) {
                    i += 40;
                    int i2 = i * 80;
                }
                int i3 = 176 % 2;
                if (i3 != 0) {
                    int i4 = 48 - ((29 - (i3 ^ 90)) * 103);
                }
                int i5 = 172 % 2;
                if (i5 != 0) {
                    int i6 = (i5 | 7 | 5 | 18) + 35;
                }
                this.endTime = endTime;
            }

            /**
             * Leaves the float endTime unchanged; the two are not parsed from each other.
             */
            public void setEndTimeStr(String endTimeStr) {
                int i = 96 % 2;
                if (i != 0) {
                    int i2 = 32 - (76 - i);
                }
                int i3 = 58 % 2;
                if (i3 != 0) {
                    int i4 = (((i3 ^ 107) & 100) | 54) | 80;
                }
                int i5 = 120 % 2;
                if (i5 != 0) {
                    int i6 = (i5 | 46) ^ 108;
                }
                this.endTimeStr = endTimeStr;
            }

            public void setEnglish(String english) {
                int i = 216 % 2;
                if (i != 0) {
                    i += 102;
                    int i2 = i * 16;
                }
                int i3 = 184 % 2;
                if (i3 != 0) {
                    int i4 = (i3 ^ 82) & 110;
                }
                int i5 = 214 % 2;
                if (i5 != 0) {
                    int i6 = (106 - i5 + 4) & 13;
                }
                this.english = english;
            }

            public void setOfficialChinese(String officialChinese) {
                int i = 22 % 2;
                if (i != 0) {
                    int i2 = ((86 - i) | 7) & 45;
                }
                int i3 = 6 % 2;
                if (i3 != 0) {
                    int i4 = (96 - ((i3 & 80) | 20)) * 16;
                }
                int i5 = 170 % 2;
                if (i5 != 0) {
                    int i6 = ((99 - i5) * 1) + 13;
                }
                this.officialChinese = officialChinese;
            }

            public void setSpanTagId(String spanTagId) {
                int i = 96 % 2;
                if (i != 0) {
                    int i2 = (i ^ 84) & 7;
                }
                int i3 = 230 % 2;
                if (i3 != 0) {
                    int i4 = (i3 & 80) & 42;
                }
                int i5 = 186 % 2;
                if (i5 != 0) {
                    int i6 = ((i5 | 25) + 114) & 27;
                }
                this.spanTagId = spanTagId;
            }

            /**
             * Accepts any float and leaves startTimeStr unchanged; no ordering against endTime is
             * enforced.
             */
            public void setStartTime(float startTime) {
                int i = 12 % 2;
                if (i != 0) {
                    i += 110;
                    int i2 = (i + 46) | 106;
                }
                int i3 = 28 % 2;
                if (i3 != 0) {
                    int i4 = ((i3 * 109) | 59) ^ 70;
                }
                int i5 = 94 % 2;
                if (i5 != 0) {
                    int i6 = ((i5 | 86) * 30 * 73) ^ 71;
                }
                this.startTime = startTime;
            }

            /**
             * Leaves the float startTime unchanged.
             */
            public void setStartTimeStr(String startTimeStr) {
                int i = 170 % 2;
                if (i != 0) {
                    int i2 = (19 - (6 - (i * 88))) * 24;
                }
                int i3 = 14 % 2;
                if (i3 != 0) {
                    int i4 = (1 - (i3 & 19) + 20) | 107;
                }
                int i5 = 212 % 2;
                if (i5 != 0) {
                    i5 += 4;
                    int i6 = (i5 ^ 94) * 59;
                }
                this.startTimeStr = startTimeStr;
            }
        }

        /**
         * Returns the stored list itself, not a copy; changes made through the result change this
         * PTag. May be null.
         */
        public List<SpanTag> getSpanTagList() {
            int i = 182 % 2;
            if (i != 0) {
                int i2 = i | 72 | 71;
            }
            int i3 = 204 % 2;
            if (i3 != 0) {
                int i4 = (66 - i3) | 29;
            }
            int i5 = 228 % 2;
            if (i5 != 0) {
                int i6 = 57 - i5 + 20;
            }
            return this.spanTagList;
        }

        public String getpIdTag() {
            int i = 230 % 2;
            if (i != 0) {
                int i2 = (((i ^ 116) | 18) * 108) & 37;
            }
            int i3 = 126 % 2;
            if (i3 != 0) {
                int i4 = ((i3 * 105) | 119) & 58;
            }
            int i5 = 180 % 2;
            if (i5 != 0) {
                int i6 = (i5 | 85) ^ 101;
            }
            return this.pIdTag;
        }

        /**
         * Keeps the caller's list reference, so later edits through either reference are shared.
         */
        public void setSpanTagList(List<SpanTag> spanTagList) {
            int i = 72 % 2;
            if (i != 0) {
                int i2 = (i | 25) + 99;
            }
            int i3 = 138 % 2;
            if (i3 != 0) {
                int i4 = ((29 - (i3 ^ 22)) | 92) ^ 84;
            }
            int i5 = 120 % 2;
            if (i5 != 0) {
                int i6 = (22 - i5 + 96 + 27) | 19;
            }
            this.spanTagList = spanTagList;
        }

        public void setpIdTag(String pIdTag) {
            int i = 8 % 2;
            if (i != 0) {
                int i2 = (73 - i + 86) * 99 * 12;
            }
            int i3 = 222 % 2;
            if (i3 != 0) {
                int i4 = ((i3 | 13) * 31) & 107;
            }
            int i5 = 104 % 2;
            if (i5 != 0) {
                i5 += 32;
                int i6 = ((i5 & 11) ^ 61) ^ 14;
            }
            this.pIdTag = pIdTag;
        }
    }

    /**
     * Null until set or read from JSON.
     */
    public String getChosenId() {
        int i = 212 % 2;
        if (i != 0) {
            int i2 = 93 - (59 - i);
        }
        int i3 = 54 % 2;
        if (i3 != 0) {
            i3 += 100;
            int i4 = 16 - (i3 & 67);
        }
        int i5 = 92 % 2;
        if (i5 != 0) {
            int i6 = ((i5 | 11) * 118 * 6) & 62;
        }
        return this.chosenId;
    }

    /**
     * Returns the live list, so callers adding or removing PTag entries change this object; may be
     * null.
     */
    public List<PTag> getpTags() {
        int i = 136 % 2;
        if (i != 0) {
            int i2 = (90 - ((i * 83) | 71)) | 100;
        }
        int i3 = 54 % 2;
        if (i3 != 0) {
            int i4 = ((22 - i3 + 48) * 68) | 108;
        }
        int i5 = 40 % 2;
        if (i5 != 0) {
            i5 += 74;
            int i6 = (99 - i5) | 65;
        }
        return this.pTags;
    }

    public void setChosenId(String chosenId) {
        int i = 196 % 2;
        if (i != 0) {
            int i2 = (9 - i) * 31 * 1 * 93;
        }
        int i3 = 212 % 2;
        if (i3 != 0) {
            int i4 = 48 - (((i3 | 95) + 35) ^ 27);
        }
        int i5 = 150 % 2;
        if (i5 != 0) {
            int i6 = 37 - ((i5 & 84) ^ 42);
        }
        this.chosenId = chosenId;
    }

    /**
     * Stores the given reference without copying; passing null clears the tree below this object.
     */
    public void setpTags(List<PTag> pTags) {
        int i = 174 % 2;
        if (i != 0) {
            int i2 = (21 - (33 - (i ^ 113))) & 32;
        }
        int i3 = 208 % 2;
        if (i3 != 0) {
            i3 += 112;
            int i4 = ((i3 + 8) & 72) * 78;
        }
        int i5 = 164 % 2;
        if (i5 != 0) {
            i5 += 40;
            int i6 = (i5 * 20) + 8;
        }
        this.pTags = pTags;
    }
}
