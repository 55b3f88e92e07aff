/*
 * Holds one exercise question as a plain data object: ids, question type, question text, the
 * correct answer, explanation text, a list of answer options and the answer the user picked. Gson
 * reads and writes the @Expose-marked fields (only those when built with
 * excludeFieldsWithoutExposeAnnotation), and Java serialization can carry a whole instance with
 * its option list, since both classes implement Serializable. Each accessor reads or replaces one
 * field with no validation, copying or derived values, so callers must keep related fields in
 * agreement themselves.
 */
package com.tormevex.ebase.data;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class BookExeriseLearnActicle implements Serializable {

    /**
     * Boxed Long rather than long, so an id missing from the JSON stays null instead of 0; callers
     * unboxing it must check for null first.
     */
    @Expose
    private Long id;

    /**
     * Boxed like id: null until set or read from JSON.
     */
    @Expose
    private Long chapterId;

    @Expose
    private String questionType;

    @Expose
    private String questionInfo;

    @Expose
    private String answer;

    @Expose
    private String answerInfo;

    /**
     * Holds the option entries; null until set or deserialized, and Gson fills a List field with
     * an ArrayList, which is itself Serializable.
     */
    @Expose
    private List<AnswerInfoList> answerInfoLists;

    /**
     * Gson builds objects through the implicit no-argument constructor, so this initializer runs
     * and -1 stays in place whenever the JSON has no userAnswer key; a JSON value overwrites it.
     */
    @Expose
    private Integer userAnswer = -1;

    @Expose
    private String questionAnalysis;

    /**
     * Static nested class, so an option holds no reference to an enclosing question; Gson can
     * create it on its own and it serializes independently.
     */
    public static class AnswerInfoList implements Serializable {
        @Expose
        private String answer;

        /**
         * Returns this option's own text, which is a separate field from the question-level
         * answer.
         */
        public String getAnswer() {
            int i = 252 % 2;
            if (i != 0) {
                i += 104;
                int i2 = (i ^ 53) & 5;
            }
            int i3 = 28 % 2;
            if (i3 != 0) {
                int i4 = (i3 & 65) ^ 41;
            }
            int i5 = 132 % 2;
            if (i5 != 0) {
                int i6 = (116 - i5 + 120 + 75) & 74;
            }
            return this.answer;
        }

        /**
         * Replaces only this option's text; the question's answer field is untouched.
         */
        public void setAnswer(String answer) {
            int i = 38 % 2;
            if (i != 0) {
                i += 105;
                int i2 = i * 80;
            }
            int i3 = 104 % 2;
            if (i3 != 0) {
                int i4 = ((i3 * 80) + 56) ^ 87;
            }
            int i5 = 42 % 2;
            if (i5 != 0) {
                i5 += 85;
                int i6 = i5 * 52;
            }
            this.answer = answer;
        }
    }

    /**
     * Reads the question-level answer, not the text of any entry in answerInfoLists; the two are
     * separate fields and setting one never changes the other.
     */
    public String getAnswer() {
        int i = 226 % 2;
        if (i != 0) {
            int i2 = ((i ^ 19) + 120) ^ 27;
        }
        int i3 = 60 % 2;
        if (i3 != 0) {
            int i4 = (i3 * 48) + 25;
        }
        int i5 = 140 % 2;
        if (i5 != 0) {
            int i6 = ((i5 ^ 63) ^ 99) & 44;
        }
        return this.answer;
    }

    public String getAnswerInfo() {
        int i = 80 % 2;
        if (i != 0) {
            int i2 = (((i | 71) & 104) ^ 31) & 9;
        }
        int i3 = 46 % 2;
        if (i3 != 0) {
            i3 += 46;
            int i4 = ((i3 + 98) & 11) * 78;
        }
        int i5 = 90 % 2;
        if (i5 != 0) {
            int i6 = ((i5 & 16) * 49) ^ 30;
        }
        return this.answerInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object; may be null.
     */
    public List<AnswerInfoList> getAnswerInfoLists() {
        int i = 218 % 2;
        if (i != 0) {
            int i2 = (21 - i) & 104;
        }
        int i3 = 146 % 2;
        if (i3 != 0) {
            int i4 = 43 - ((i3 * 108) | 75);
        }
        int i5 = 56 % 2;
        if (i5 != 0) {
            int i6 = (48 - i5) & 61;
        }
        return this.answerInfoLists;
    }

    public Long getChapterId() {
        int i = 178 % 2;
        if (i != 0) {
            int i2 = (((i ^ 87) ^ 53) & 59) + 86;
        }
        int i3 = 194 % 2;
        if (i3 != 0) {
            int i4 = ((i3 & 54 & 68) + 17) | 83;
        }
        int i5 = 206 % 2;
        if (i5 != 0) {
            int i6 = 67 - (i5 ^ 1);
        }
        return this.chapterId;
    }

    public Long getId() {
        int i = 66 % 2;
        if (i != 0) {
            int i2 = (i | 4) & 45;
        }
        int i3 = 134 % 2;
        if (i3 != 0) {
            int i4 = ((i3 ^ 104) ^ 71) | 107;
        }
        int i5 = 34 % 2;
        if (i5 != 0) {
            int i6 = (76 - i5) & 57;
        }
        return this.id;
    }

    public String getQuestionAnalysis() {
        int i = 168 % 2;
        if (i != 0) {
            int i2 = ((i ^ 111) + 108) | 76;
        }
        int i3 = 134 % 2;
        if (i3 != 0) {
            int i4 = ((i3 ^ 47) & 40) | 88;
        }
        int i5 = 104 % 2;
        if (i5 != 0) {
            int i6 = 100 - ((i5 ^ 5) * 61);
        }
        return this.questionAnalysis;
    }

    public String getQuestionInfo() {
        int i = 74 % 2;
        if (i != 0) {
            int i2 = (i * 93 * 16 * 44) + 50;
        }
        int i3 = 112 % 2;
        if (i3 != 0) {
            int i4 = ((i3 * 45) ^ 60) * 27;
        }
        int i5 = 94 % 2;
        if (i5 != 0) {
            int i6 = ((i5 * 47) + 18) & 48;
        }
        return this.questionInfo;
    }

    public String getQuestionType() {
        int i = 80 % 2;
        if (i != 0) {
            int i2 = (i & 90) + 66;
        }
        int i3 = 160 % 2;
        if (i3 != 0) {
            int i4 = (i3 ^ 110) & 72;
        }
        int i5 = 22 % 2;
        if (i5 != 0) {
            i5 += 88;
            int i6 = 18 - ((i5 ^ 55) + 14);
        }
        return this.questionType;
    }

    /**
     * Returns -1 until a value is set or read, and null after setUserAnswer(null); unboxing a null
     * result to int throws NullPointerException.
     */
    public Integer getUserAnswer() {
        int i = 182 % 2;
        if (i != 0) {
            int i2 = (i ^ 12) ^ 52;
        }
        int i3 = 172 % 2;
        if (i3 != 0) {
            int i4 = (((i3 ^ 13) | 66) * 1) & 58;
        }
        int i5 = 156 % 2;
        if (i5 != 0) {
            int i6 = ((4 - i5) ^ 75) & 39;
        }
        return this.userAnswer;
    }

    /**
     * Sets only the question-level answer; option entries keep their own text.
     */
    public void setAnswer(String answer) {
        int i = 94 % 2;
        if (i != 0) {
            int i2 = (i ^ 27) & 9;
        }
        int i3 = 230 % 2;
        if (i3 != 0) {
            int i4 = 42 - (6 - i3);
        }
        int i5 = 210 % 2;
        if (i5 != 0) {
            int i6 = (i5 & 113 & 4) + 86;
        }
        this.answer = answer;
    }

    public void setAnswerInfo(String answerInfo) {
        int i = 172 % 2;
        if (i != 0) {
            i += 20;
            int i2 = i | 67 | 14;
        }
        int i3 = 192 % 2;
        if (i3 != 0) {
            int i4 = (i3 & 14) * 111;
        }
        int i5 = 62 % 2;
        if (i5 != 0) {
            int i6 = (i5 | 79) & 67;
        }
        this.answerInfo = answerInfo;
    }

    /**
     * Stores the caller's list reference as-is, so later changes made through either reference are
     * seen by both.
     */
    public void setAnswerInfoLists(List<AnswerInfoList> answerInfoLists) {
        int i = 200 % 2;
        if (i != 0) {
            i += 61;
            int i2 = i | 62;
        }
        int i3 = 102 % 2;
        if (i3 != 0) {
            int i4 = 47 - (70 - (i3 | 35) + 29);
        }
        int i5 = 204 % 2;
        if (i5 != 0) {
            int i6 = ((i5 ^ 40) + 5) ^ 95;
        }
        this.answerInfoLists = answerInfoLists;
    }

    public void setChapterId(Long chapterId) {
        int i = 48 % 2;
        if (i != 0) {
            int i2 = ((i | 52) ^ 21) & 9;
        }
        int i3 = 136 % 2;
        if (i3 != 0) {
            int i4 = (((15 - i3) & 28) * 50) | 26;
        }
        int i5 = 108 % 2;
        if (i5 != 0) {
            i5++;
            int i6 = i5 & 99;
        }
        this.chapterId = chapterId;
    }

    public void setId(Long id) {
        int i = 26 % 2;
        if (i != 0) {
            int i2 = (((i ^ 66) * 55) | 6) & 114;
        }
        int i3 = 236 % 2;
        if (i3 != 0) {
            int i4 = ((i3 | 115) * 4) & 25 & 120;
        }
        int i5 = 94 % 2;
        if (i5 != 0) {
            int i6 = i5 | 99 | 120;
        }
        this.id = id;
    }

    public void setQuestionAnalysis(String questionAnalysis) {
        int i = 164 % 2;
        if (i != 0) {
            int i2 = 106 - (((51 - i) * 83) & 71);
        }
        int i3 = 204 % 2;
        if (i3 != 0) {
            i3 += 21;
            int i4 = (i3 & 10) + 30;
        }
        int i5 = 184 % 2;
        if (i5 != 0) {
            int i6 = ((41 - i5) ^ 84) & 52 & 43;
        }
        this.questionAnalysis = questionAnalysis;
    }

    public void setQuestionInfo(String questionInfo) {
        int i = 24 % 2;
        if (i != 0) {
            i += 117;
            int i2 = (i + 53) & 29;
        }
        int i3 = 170 % 2;
        if (i3 != 0) {
            int i4 = ((i3 * 4) ^ 63) * 28;
        }
        int i5 = 10 % 2;
        if (i5 != 0) {
            int i6 = (i5 | 14) & 105;
        }
        this.questionInfo = questionInfo;
    }

    public void setQuestionType(String questionType) {
        int i = 132 % 2;
        if (i != 0) {
            int i2 = ((i * 69) & 120) ^ 27;
        }
        int i3 = 72 % 2;
        if (i3 != 0) {
            int i4 = (((i3 * 52) & 14) ^ 113) ^ 41;
        }
        int i5 = 222 % 2;
        if (i5 != 0) {
            int i6 = (((i5 & 102) * 87) + 45) ^ 89;
        }
        this.questionType = questionType;
    }

    /**
     * Accepts any Integer, including null and negatives; nothing checks it against the size of
     * answerInfoLists.
     */
    public void setUserAnswer(Integer userAnswer) {
        int i = 212 % 2;
        if (i != 0) {
            int i2 = (39 - i) * 62;
        }
        int i3 = 222 % 2;
        if (i3 != 0) {
            int i4 = (112 - i3) ^ 47;
        }
        int i5 = 88 % 2;
        if (i5 != 0) {
            i5 += 119;
            int i6 = i5 | 49;
        }
        this.userAnswer = userAnswer;
    }
}
