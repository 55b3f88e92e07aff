/*
 * Holds a status code and a list of per-day study statistic rows, with plain getters and setters
 * and no logic. The nested row type is a bare field holder: its day and difficult-words fields are
 * strings and every other field is an int counter.
 */
package com.privolia.ciguo.expose;

import java.util.List;

public class StudyStatWrapper {

    private int code;
    private List<StatDayRow> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<StatDayRow> getList() {
        return list;
    }

    public void setList(List<StatDayRow> list) {
        this.list = list;
    }

    public static class StatDayRow {
        public String day;
        public int durationMin;
        public int firstKnow;
        public int reviewKnow;
        public int reviewFuzzy;
        public int reviewUnknown;
        public int reviewOverdue7;
        public int newTotal;
        public int learnedTotal;
        public String difficultWords;
    }
}
