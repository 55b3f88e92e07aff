/*
 * Turns a user's stored behavior logs, word records, reading records and usage time into arrays
 * for study statistics screens. Each query is a static method that gets the singleton managers it
 * needs from the Context, asks them for counts over day or time ranges, and shapes the answers
 * into fixed-size arrays or string pairs. No state is kept between calls. Most methods catch any
 * exception and return their default result, so a failure shows up as zeros, empty strings or, for
 * the streak query, -1, rather than as a thrown error.
 */
package com.privolia.ciguo;

import android.content.Context;

import com.privolia.ciguo.db.BehaviorLogMgr;
import com.privolia.ciguo.db.ReadingRecordMgr;
import com.privolia.ciguo.db.UsageDurationMgr;
import com.privolia.ciguo.db.WordDataMan;
import com.privolia.ciguo.user.UserDataMan;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 学习统计查询助手
 */
public final class StudyStatQuery {

    /**
     * 获取指定年份的最长连续学习天数
     */
    public static int getLongestStreak(Context context, String userId, int year) {
        try {
            BehaviorLogMgr mgr = BehaviorLogMgr.getInstance(context);
            // The streak is computed for one calendar year; any exception, including one from
            // getInstance, becomes -1, so callers must tell -1 apart from a real streak of 0.
            return mgr.getLongestStreakInYear(userId, year);
        } catch (Exception e) {
            return -1; // 查询失败返回 -1
        }
    }

    /**
     * 获取 target 与参数匹配的最新学习内容
     * @return [内容, 备注] 数组，若无则返回空字符串数组 ["", ""]
     */
    public static String[] getLatestStudyContent(Context context, String userId) {
        String[] result = new String[]{"", ""};
        try {
            // Logs are read for the user held by UserDataMan, not for the userId argument; the
            // argument is instead compared against each log's target field.
            String uid = UserDataMan.getUserDataMan().getUserId();
            BehaviorLogMgr mgr = BehaviorLogMgr.getInstance(context);
            // Only the first 50 STUDY logs the manager returns are scanned, in its order, so a
            // match further back is not found.
            List<BehaviorLogMgr.BehaviorLog> logs = mgr.queryByUserIdAndType(uid, "STUDY", 0, 50);
            // A null argument matches logs whose target is null or empty, since both sides become
            // an empty string.
            String targetMatch = null != userId ? userId : "";
            for (BehaviorLogMgr.BehaviorLog log : logs) {
                String target = log.target != null ? log.target : "";
                // Whitespace-only content is skipped; the first log passing both checks returns at
                // once.
                if (targetMatch.equals(target) && null != log.content && !log.content.trim().isEmpty()) {
                    result[0] = log.content;
                    result[1] = log.remark != null ? log.remark : "";
                    return result;
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return result;
    }

    /**
     * 获取近五周每日打卡等级(0-4)
     * @return int[35] 每日等级，0=无记录 1=1次 2=2次~3次 3=4次~6次 4=7次以上，从起始周周一开始直到今天
     */
    public static int[] getWeekStudyLevels(Context context, String userId) {
        // Cells run in day order from the starting Monday; cells after today stay 0, as do all
        // cells if anything throws.
        int[] levels = new int[35];
        try {
            BehaviorLogMgr mgr = BehaviorLogMgr.getInstance(context);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            Calendar cal = Calendar.getInstance();
            Calendar startCal = (Calendar) cal.clone();
            // This goes back 28 days and then to that week's Monday, so the first cell is 28 to 34
            // days before today.
            startCal.add(Calendar.DAY_OF_YEAR, -28);
            // 调整到该周周一（Calendar: 1=周日, 2=周一, 7=周六）
            int dayOfWeek = startCal.get(Calendar.DAY_OF_WEEK);
            // Calendar numbers Sunday 1 and Monday 2, so a weekday is dayOfWeek minus 2 days past
            // Monday and Sunday is 6. Example: on a Wednesday, 28 days back is also a Wednesday,
            // offset is 4 - 2 = 2, cell 0 is 30 days ago, today is cell 30, and cells 31 to 34
            // stay 0.
            int offset = (dayOfWeek == Calendar.SUNDAY) ? 6 : (dayOfWeek - 2);
            startCal.add(Calendar.DAY_OF_YEAR, -offset);
            // Days are yyyyMMdd integers, so numeric order matches date order and the bounds go
            // straight to the log manager.
            int startDay = Integer.parseInt(sdf.format(startCal.getTime()));
            int endDay = Integer.parseInt(sdf.format(cal.getTime()));
            Map<Integer, Integer> dayCountMap = new HashMap<>();
            try {
                // Every log type is counted here, not only STUDY, with at most 10000 logs for the
                // whole range.
                List<BehaviorLogMgr.BehaviorLog> allLogs = mgr.queryByUserIdAndDayRange(userId, startDay, endDay, 0, 10000);
                for (BehaviorLogMgr.BehaviorLog log : allLogs) {
                    int day = log.updateDay;
                    int count = dayCountMap.containsKey(day) ? dayCountMap.get(day) : 0;
                    dayCountMap.put(day, count + 1);
                }
            } catch (Throwable e) {
                // If the bulk query throws, each day is asked only whether it has study; such a
                // day gets a count of 2 and so level 2, so finer levels are not available on this
                // path.
                for (int i = 0; i < 35; i++) {
                    Calendar dayCal = (Calendar) startCal.clone();
                    dayCal.add(Calendar.DAY_OF_YEAR, i);
                    // dayCal keeps the current time of day, so today's cell equals cal and is
                    // kept; only later days stop the loop.
                    if (dayCal.after(cal)) break;
                    int day = Integer.parseInt(sdf.format(dayCal.getTime()));
                    int daily = mgr.getDistinctStudyDaysInRange(userId, day, day);
                    dayCountMap.put(day, daily > 0 ? 2 : 0);
                }
            }
            for (int i = 0; i < 35; i++) {
                Calendar dayCal = (Calendar) startCal.clone();
                dayCal.add(Calendar.DAY_OF_YEAR, i);
                if (dayCal.after(cal)) break;
                int updateDay = Integer.parseInt(sdf.format(dayCal.getTime()));
                int count = dayCountMap.containsKey(updateDay) ? dayCountMap.get(updateDay) : 0;
                // For example, a day with 5 logs fails the checks for 0, 1 and at most 3, and
                // lands on level 3.
                if (count == 0) {
                    levels[i] = 0;
                } else if (count == 1) {
                    levels[i] = 1;
                } else if (count <= 3) {
                    levels[i] = 2;
                } else if (count <= 6) {
                    levels[i] = 3;
                } else {
                    levels[i] = 4;
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return levels;
    }

    /**
     * 获取最新学习心得/笔记
     * 查询 type=STUDY 的行为日志中第一条内容非空的记录
     * @return [内容, 备注] 数组，若无则返回空字符串数组 ["", ""]
     */
    public static String[] getLatestStudyNote(Context context, String userId) {
        String[] result = new String[]{"", ""};
        try {
            BehaviorLogMgr mgr = BehaviorLogMgr.getInstance(context);
            // Unlike getLatestStudyContent, this reads logs for the userId argument and ignores
            // the target; only the first 20 returned are scanned.
            List<BehaviorLogMgr.BehaviorLog> logs = mgr.queryByUserIdAndType(userId, "STUDY", 0, 20);
            for (BehaviorLogMgr.BehaviorLog log : logs) {
                if (null != log.content && !log.content.trim().isEmpty()) {
                    result[0] = log.content;
                    result[1] = log.remark != null ? log.remark : "";
                    break;
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return result;
    }

    /**
     * 获取指定年份 1-12 月各月的学习天数
     * @return int[12] 1-12月各月学习天数
     */
    public static int[] getMonthlyStudyDays(Context context, String userId, int year) {
        int[] result = new int[12];
        try {
            BehaviorLogMgr mgr = BehaviorLogMgr.getInstance(context);
            for (int m = 1; m <= 12; m++) {
                // For month 3 the bounds are year*10000 + 301 and year*10000 + 331.
                int monthStart = year * 10000 + m * 100 + 1;
                // Day 31 ends every month; the bounds are plain integers, so the end need not be a
                // real date.
                int monthEnd = year * 10000 + m * 100 + 31;
                int days = mgr.getDistinctStudyDaysInRange(userId, monthStart, monthEnd);
                result[m - 1] = days;
            }
        } catch (Exception e) {
            // ignore
        }
        return result;
    }

    /**
     * 获取月度单词记忆分析
     * 1-12月每月记忆单词数量，按时间范围统计
     */
    public static int[] getMonthlyWordCounts(Context context, String userId, int year) {
        int[] result = new int[12];
        try {
            WordDataMan wordMan = WordDataMan.getInstance(context);
            Calendar c = Calendar.getInstance();
            // Calendar months are 0-based, so m 0 is January and result[m] needs no shift, unlike
            // getMonthlyStudyDays.
            for (int m = 0; m < 12; m++) {
                c.set(year, m, 1, 0, 0, 0);
                // The six-argument set keeps the current milliseconds, so they are cleared here to
                // start exactly at midnight.
                c.set(Calendar.MILLISECOND, 0);
                long start = c.getTimeInMillis();
                // getActualMaximum is read while c still sits on day 1 of month m, so it gives
                // that month's length, such as 29 for a leap-year February.
                c.set(year, m, c.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59);
                c.set(Calendar.MILLISECOND, 999);
                long end = c.getTimeInMillis();
                result[m] = wordMan.getWordCountByTimeRange(userId, start, end);
            }
        } catch (Exception e) {
            // ignore
        }
        return result;
    }

    /**
     * 获取学习统计数据
     * @return int[4] [0]=当年最长连续天数, [1]=近三年最长连续天数, [2]=本月学习天数, [3]=打卡率%
     */
    public static int[] getStudyStats(Context context, String userId) {
        int[] stats = new int[4];
        try {
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            stats[0] = BehaviorLogMgr.getInstance(context).getLongestStreakInYear(userId, currentYear);
            // 最长连续 = 取当年及前2年的最大值
            stats[1] = stats[0];
            // Starting from the current year's value, the two years before are checked; each year
            // is computed on its own, so this is the largest single-year streak of the three.
            for (int y = currentYear - 2; y < currentYear; y++) {
                int streak = BehaviorLogMgr.getInstance(context).getLongestStreakInYear(userId, y);
                if (streak > stats[1]) stats[1] = streak;
            }
            Calendar cal = Calendar.getInstance();
            // Calendar.MONTH is 0-based, so 1 is added to fit the yyyyMMdd day numbers.
            int month = cal.get(Calendar.MONTH) + 1;
            BehaviorLogMgr mgr = BehaviorLogMgr.getInstance(context);
            int monthStart = currentYear * 10000 + month * 100 + 1;
            int monthEnd = currentYear * 10000 + month * 100 + 31;
            stats[2] = mgr.getDistinctStudyDaysInRange(userId, monthStart, monthEnd);
            int daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            // The rate uses the full month length, not the days passed so far: 12 study days in a
            // 30-day month give 100 * 12 / 30 = 40, and the cast drops fractions.
            stats[3] = (int) (100f * stats[2] / daysInMonth);
        } catch (Exception e) {
            // ignore
        }
        return stats;
    }

    /**
     * 获取今日统计数据
     * @return int[4] [0]=今日学习单词, [1]=阅读记录总数, [2]=今日使用时长(分钟), [3]=未使用
     */
    public static int[] getTodayStats(Context context, String userId) {
        // stats[3] is never written and stays 0.
        int[] stats = new int[4];
        try {
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            long start = today.getTimeInMillis();
            // The window ends 1 ms before the next midnight, so it matches the calendar day even on
            // a day with a clock change.
            today.add(Calendar.DAY_OF_YEAR, 1);
            long end = today.getTimeInMillis() - 1;
            stats[0] = WordDataMan.getInstance(context).getWordCountByTimeRange(userId, start, end);
            // Unlike the other entries, this is the user's total reading records, not a count for
            // today.
            stats[1] = ReadingRecordMgr.getInstance(context).getTotalCount(userId);
            stats[2] = UsageDurationMgr.getInstance(context).getTodayMinutes(userId);
        } catch (Exception e) {
            // ignore
        }
        return stats;
    }

    /**
     * 获取本周每日单词数
     * 从本周一开始 1-7 天
     * @return int[7][3] 每行仅 [i][1] 有数据，为当天单词数
     */
    public static int[][] getWeeklyWordCounts(Context context, String userId) {
        // Only column 1 of each row is written; columns 0 and 2 stay 0.
        int[][] data = new int[7][3];
        try {
            Calendar cal = Calendar.getInstance();
            int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
            // Same Monday rule as getWeekStudyLevels, so the week runs Monday to Sunday and days
            // after today are queried too.
            int offset = (dayOfWeek == Calendar.SUNDAY) ? 6 : (dayOfWeek - 2);
            cal.add(Calendar.DAY_OF_YEAR, -offset);
            for (int i = 0; i < 7; i++) {
                Calendar dayCal = (Calendar) cal.clone();
                dayCal.add(Calendar.DAY_OF_YEAR, i);
                dayCal.set(Calendar.HOUR_OF_DAY, 0);
                dayCal.set(Calendar.MINUTE, 0);
                dayCal.set(Calendar.SECOND, 0);
                dayCal.set(Calendar.MILLISECOND, 0);
                long start = dayCal.getTimeInMillis();
                dayCal.add(Calendar.DAY_OF_YEAR, 1);
                long end = dayCal.getTimeInMillis() - 1;
                data[i][1] = WordDataMan.getInstance(context).getWordCountByTimeRange(userId, start, end);
            }
        } catch (Exception e) {
            // ignore
        }
        return data;
    }

    /**
     * Sums with int arithmetic, so a large total wraps around; an empty array gives 0.
     */
    public static int sum(int[] arr) {
        int s = 0;
        for (int v : arr) s += v;
        return s;
    }

    /**
     * Ties keep the earliest index because only a strictly larger value moves idx; an empty array
     * also gives 0, which is not a valid index.
     */
    public static int indexOfMax(int[] arr) {
        int idx = 0;
        for (int i = 1; i < arr.length; i++) {
            if (arr[i] > arr[idx]) idx = i;
        }
        return idx;
    }
}
