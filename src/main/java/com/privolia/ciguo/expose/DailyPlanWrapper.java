/*
 * Pairs a status code with a list of per-day plan rows, each recording a date with its daily
 * count, today's new and review numbers, and an update time.
 */
package com.privolia.ciguo.expose;

import java.util.List;

/**
 * 学习计划按日
 */
public class DailyPlanWrapper {

    private int code;

    private List<PlanDayRow> list;

    public int getCode() {
        return code;
    }

    public List<PlanDayRow> getList() {
        return list;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setList(List<PlanDayRow> list) {
        this.list = list;
    }

    public static class PlanDayRow {
        public String clientUuid;
        public String planDate;
        public int dailyCount;
        public int todayNew;
        public int todayReview;
        public long updateTime;
    }
}
