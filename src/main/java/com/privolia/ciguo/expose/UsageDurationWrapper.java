/*
 * Holds a status code and a list of per-day usage rows, with plain getters and setters. Each row
 * carries a day string, a millisecond duration, an update time and a client identifier.
 */
package com.privolia.ciguo.expose;

import java.util.List;

public class UsageDurationWrapper {

    private int code;
    private List<DurationDayRow> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DurationDayRow> getList() {
        return list;
    }

    public void setList(List<DurationDayRow> list) {
        this.list = list;
    }

    public static class DurationDayRow {
        public String day;

        /** 当日使用时长，毫秒 */
        public long durationMs;

        public long updateTime;

        public String clientUuid;
    }
}
