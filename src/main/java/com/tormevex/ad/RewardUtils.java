/*
 * Decides when a reading app may show a rewarded ad, using counters and comma-terminated lists
 * kept in preferences through SuperDataMan. handleNewDay must run before the day's checks: it
 * reports yesterday's reading time and active-day bucket, then clears the day's chapters, books,
 * minutes and ad count. The record and add methods feed those stores as the user reads.
 * shouldShowAd and shouldShowReward read them back against UserConfig limits. Most keys carry the
 * UserConfig.product prefix; the rewarded-video count key does not.
 */
package com.tormevex.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tormevex.base.BehaviourConst;
import com.tormevex.base.ETApplication;
import com.tormevex.base.UserConfig;
import com.tormevex.base.http.SuperDataMan;
import com.tormevex.base.util.BehaviourLogUtils;

import java.util.Arrays;
import java.util.Calendar;

/**
 * 激励广告的展示判断
 * <p>
 * 阅读第3/6/9/12/...章节时（每日最多展示3次激励广告），且活跃天数与今日阅读章节数达标；
 * <p>
 * 每天更新日期时，重置当日的阅读记录和激励广告展示次数。
 * <p>
 * 列表类数据以逗号结尾的字符串保存在偏好设置中。
 */

public class RewardUtils {

    /**
     * 判断是否为新的一天，是则上报并重置当日数据
     *
     * @return 是否为新的一天
     */
    public static boolean handleNewDay(Context context) {
        // 该阶段每天重置今日阅读图书的列表
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_YEAR runs from 1 to 366 and the stored default is 0, so the first call ever
        // counts as a new day; e.g. stored 45 and today 46 triggers the reset, while stored 46
        // returns false.
        if (calendar.get(Calendar.DAY_OF_YEAR) != SuperDataMan.getPref(UserConfig.product + "_days_year", 0)) {
            Log.e("===year days", "" + calendar.get(Calendar.DAY_OF_YEAR));

            // The new day is saved before any reporting, so later calls on the same day fall
            // through to return false even if a report step throws.
            SuperDataMan.savePref(UserConfig.product + "_days_year", calendar.get(Calendar.DAY_OF_YEAR));
            //记录活跃期时间
            recordActiveDay();
            //记录用户前一天的阅读时间
            BehaviourLogUtils.sendBehaviourLog(context, BehaviourConst.USER_LAST_DAY_READ_TIME,
                    BehaviourLogUtils.getValueMap().putValue("time", "" + getTodayBrowserTime()).putValue("keyName", "\u524d\u4e00\u5929\u9605\u8bfb\u603b\u65f6\u95f4"));

            // The reset comes after the report above has read yesterday's total; swapping the
            // order would always report 0 minutes.
            resetBrowserTimeToday();
            clearTodayChapters();
            clearTodayBooks();

            //清空激励视频的展示次数
            resetRewardVideoNum();
            return true;
        }
        return false;
    }

    /**
     * 是否满足展示激励广告的条件
     */
    public static boolean isRewardEligible() {
        // Delegates unchanged to shouldShowReward.
        return shouldShowReward();
    }


    /**
     * 活跃天数和今日阅读章节数均超过限制，或今日阅读时长超过限制
     */
    public static boolean shouldShowReward() {
        Log.e("===action:", "===getActiveDay:" + getActiveDay() + "===getBrowserChapterNum:" + getTodayBrowserChapterNum() + "===getTodayBrowserTime:" + getTodayBrowserTime());

        // && binds tighter than ||, so today's reading time alone is enough. Active days and
        // chapter count only count together, and both must strictly exceed their limits.
        return getActiveDay() > UserConfig.LIMIT_ACTIVE_DAYS
                && getTodayBrowserChapterNum() > UserConfig.LIMIT_READ_CHAPTER_NUM
                || getTodayBrowserTime() > UserConfig.LIMIT_READ_TIME_NUM;
    }


    /**
     * 是否在该章节展示激励广告：
     * 章节未记录过，每3章一次，活跃天数和今日阅读章节数达标，且今天展示不到3次
     */
    public static boolean shouldShowAd(Long bookId, int chapterIndex) {
        // The key is bookId + "_" + chapterIndex, e.g. 12 and 6 give "12_6". It is checked against
        // the all-time chapter list, which handleNewDay never clears, so a recorded chapter is
        // never eligible again.
        if (isBrowserChapterRead(bookId + "_" + chapterIndex)) {
            return false;
        }
        // Every third index qualifies, including 0 (0, 3, 6...). The chapter limit here uses >=,
        // unlike the > in shouldShowReward, and the count below 3 caps showings at three per day.
        return chapterIndex % 3 == 0
                && getActiveDay() > UserConfig.LIMIT_ACTIVE_DAYS
                && getTodayBrowserChapterNum() >= UserConfig.LIMIT_READ_CHAPTER_NUM
                && getRewardVideoNum() < 3;
    }


    /**
     * 记录浏览过的章节，未记录过才追加
     */
    public static void recordBrowserChapter(String chapterKey) {

        // Skipping known keys keeps each entry unique in the list.
        if (isBrowserChapterRead(chapterKey)) {
            return;
        }
        String pref = SuperDataMan.getPref(UserConfig.product + "_browser_book_chapter", "");
        // Each entry gets a trailing comma; e.g. "" becomes "12_3," and then "12_3,12_6,".
        pref += chapterKey + ",";
        SuperDataMan.savePref(UserConfig.product + "_browser_book_chapter", pref);
    }

    /**
     * 记录今日阅读的图书
     */
    public static void addTodayBook(String book) {
        // Empty names are ignored, so a blank entry cannot enter the list and inflate the count.
        if (!TextUtils.isEmpty(book) && !isTodayBookRead(book)) {
            String pref = SuperDataMan.getPref(UserConfig.product + "_today_browser_book", "");
            pref += book + ",";
            SuperDataMan.savePref(UserConfig.product + "_today_browser_book", pref);
        }
    }


    /**
     * 记录今日当前的阅读章节
     */
    public static void addTodayChapter(String chapter) {
        // Same rules as addTodayBook, applied to today's chapter list.
        if (!TextUtils.isEmpty(chapter) && !isTodayChapterRead(chapter)) {
            String pref = SuperDataMan.getPref(UserConfig.product + "_today_browser_chapter", "");
            pref += chapter + ",";
            SuperDataMan.savePref(UserConfig.product + "_today_browser_chapter", pref);
        }
    }

    /**
     * 清空今日阅读的图书
     */
    public static void clearTodayBooks() {
        SuperDataMan.savePref(UserConfig.product + "_today_browser_book", "");
    }

    /**
     * 清空今日阅读的章节
     */
    public static void clearTodayChapters() {
        SuperDataMan.savePref(UserConfig.product + "_today_browser_chapter", "");
    }

    /**
     * 获取当前章节是不是当天浏览的
     */
    public static boolean isTodayChapterRead(String chapter) {
        String pref = SuperDataMan.getPref(UserConfig.product + "_today_browser_chapter", "");
        if (TextUtils.isEmpty(pref)) {
            return false;
        }
        // The trailing comma is cut before splitting; e.g. "a,b," becomes "a,b" and then [a, b].
        // Entries must not contain commas, or they will not match on lookup.
        return Arrays.asList(pref.substring(0, pref.length() - 1).split(",")).contains(chapter);
    }

    /**
     * 获取当前图书是不是当天浏览过
     */
    public static boolean isTodayBookRead(String book) {
        String pref = SuperDataMan.getPref(UserConfig.product + "_today_browser_book", "");
        if (TextUtils.isEmpty(pref)) {
            return false;
        }
        return Arrays.asList(pref.substring(0, pref.length() - 1).split(",")).contains(book);
    }


    /**
     * 获取当前章节是否已经记录过
     */
    public static boolean isBrowserChapterRead(String chapterKey) {
        String pref = SuperDataMan.getPref(UserConfig.product + "_browser_book_chapter", "");
        if (TextUtils.isEmpty(pref)) {
            return false;
        }
        // Exact-string match against the all-time list written by recordBrowserChapter.
        return Arrays.asList(pref.substring(0, pref.length() - 1).split(",")).contains(chapterKey);
    }

    /**
     * 获取已经记录的浏览章节数
     */
    public static int getBrowserBookChapterNum() {
        String pref = SuperDataMan.getPref(UserConfig.product + "_browser_book_chapter", "");
        if (TextUtils.isEmpty(pref)) {
            return 0;
        }
        // Counts the entries once the final comma is cut; e.g. "12_3,12_6," gives 2.
        return Arrays.asList(pref.substring(0, pref.length() - 1).split(",")).size();
    }


    /**
     * 获取今日已经阅读的图书数
     */
    public static int getTodayBrowserBookNum() {
        String pref = SuperDataMan.getPref(UserConfig.product + "_today_browser_book", "");
        if (TextUtils.isEmpty(pref)) {
            return 0;
        }
        return Arrays.asList(pref.substring(0, pref.length() - 1).split(",")).size();
    }


    /**
     * 获取今日已经阅读的章节数
     */
    public static int getTodayBrowserChapterNum() {
        String pref = SuperDataMan.getPref(UserConfig.product + "_today_browser_chapter", "");
        if (TextUtils.isEmpty(pref)) {
            return 0;
        }
        // This count is the chapter figure that shouldShowAd and shouldShowReward compare with
        // UserConfig.LIMIT_READ_CHAPTER_NUM.
        return Arrays.asList(pref.substring(0, pref.length() - 1).split(",")).size();
    }

    /**
     * 累加当前日的阅读时长
     */
    public static void addBrowserTimeToday(int minute) {
        // Read-add-write on the stored total; e.g. 20 stored plus 5 saves 25. A negative argument
        // lowers it.
        SuperDataMan.savePref(UserConfig.product + "_browser_time_today", minute + getTodayBrowserTime());
    }


    /**
     * 获取当前日的阅读时长
     */
    public static int getTodayBrowserTime() {
        return SuperDataMan.getPref(UserConfig.product + "_browser_time_today", 0);
    }

    /**
     * 重置当前日的阅读时长
     */
    public static void resetBrowserTimeToday() {
        SuperDataMan.savePref(UserConfig.product + "_browser_time_today", 0);
    }


    /**
     * 按活跃天数区间上报，并累加活跃天数
     */
    public static void recordActiveDay() {
        //记录活跃期时间
        int activeDay = SuperDataMan.getPref(UserConfig.product + "_active_day", 0);
        // Buckets use the value before this call's increment: 0 or 1 reports new, 2 reports under
        // 3, 3 to 6 under 7, 7 to 14 under 15, and 15 or more the last bucket.
        if (activeDay <= 1) {
            BehaviourLogUtils.sendBehaviourLog(ETApplication.getInstance(), BehaviourConst.ACTIVE_DAY_USER_NEW,
                    BehaviourLogUtils.getValueMap().putValue("keyName", "\u7528\u6237\u6d3b\u8dc3\u65f6\u95f4-\u65b0\u7528\u6237"));
        } else if (activeDay < 3) {
            BehaviourLogUtils.sendBehaviourLog(ETApplication.getInstance(), BehaviourConst.ACTIVE_DAY_USER_DAY_3,
                    BehaviourLogUtils.getValueMap().putValue("days", "" + activeDay).putValue("keyName", "\u7528\u6237\u6d3b\u8dc3\u65f6\u95f4-3\u5929\u5185"));

        } else if (activeDay < 7) {
            BehaviourLogUtils.sendBehaviourLog(ETApplication.getInstance(), BehaviourConst.ACTIVE_DAY_USER_DAY_7,
                    BehaviourLogUtils.getValueMap().putValue("days", "" + activeDay).putValue("keyName", "\u7528\u6237\u6d3b\u8dc3\u65f6\u95f4-7\u5929\u5185"));

        } else if (activeDay < 15) {
            BehaviourLogUtils.sendBehaviourLog(ETApplication.getInstance(), BehaviourConst.ACTIVE_DAY_USER_DAY_15,
                    BehaviourLogUtils.getValueMap().putValue("days", "" + activeDay).putValue("keyName", "\u7528\u6237\u6d3b\u8dc3\u65f6\u95f4-15\u5929\u5185"));

        } else {
            BehaviourLogUtils.sendBehaviourLog(ETApplication.getInstance(), BehaviourConst.ACTIVE_DAY_USER_DAY_OTHER,
                    BehaviourLogUtils.getValueMap().putValue("days", "" + activeDay).putValue("keyName", "\u7528\u6237\u6d3b\u8dc3\u65f6\u95f4-15\u5929\u4ee5\u4e0a"));

        }
        // handleNewDay calls this once per new day, so the counter grows by one per calendar day
        // with activity, not per launch.
        SuperDataMan.savePref(UserConfig.product + "_active_day", activeDay + 1);
    }

    /**
     * 获取目前用户使用产品的天数
     */
    public static int getActiveDay() {
        return SuperDataMan.getPref(UserConfig.product + "_active_day", 0);
    }

    /**
     * 重置激励视频的展示次数
     */
    public static void resetRewardVideoNum() {
        // This key has no product prefix, unlike the other stores.
        SuperDataMan.savePref("show_reward_video_num", 0);
    }

    /**
     * 添加观看广告的次数
     */
    public static void incrementRewardVideoNum() {
        // Read-then-write increment; e.g. 2 becomes 3, which makes shouldShowAd return false for
        // the rest of the day.
        SuperDataMan.savePref("show_reward_video_num", getRewardVideoNum() + 1);
    }


    /**
     * 获取激励视频的展示次数
     */
    public static int getRewardVideoNum() {
        return SuperDataMan.getPref("show_reward_video_num", 0);
    }
}
