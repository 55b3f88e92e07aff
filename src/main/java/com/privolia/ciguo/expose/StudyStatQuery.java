/*
 * Static read-only queries that turn a user's study records into numbers and arrays for display:
 * yearly streaks, a five-week activity heatmap, monthly study-day and word counts, today's totals,
 * a weekly word trend and the latest study sentence. Each query method gets the manager singletons
 * it needs from the Context and catches its own exceptions. A failing call therefore gives the
 * caller a default result (zeros, empty strings, or -1 for the streak) instead of an error. Days
 * are passed to the log managers as integers of the form year*10000 + month*100 + day.
 */
package com.privolia.ciguo.expose;

import android.content.Context;

import com.privolia.ciguo.db.BehaviorLogMgr;
import com.privolia.ciguo.db.QuestionHistoryMgr;
import com.privolia.ciguo.db.ReadingRecordMgr;
import com.privolia.ciguo.db.UsageDurationMgr;
import com.privolia.ciguo.db.WordDataMan;
import com.privolia.ciguo.user.UserDataMan;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class StudyStatQuery {

    private StudyStatQuery() {
    }

    /**
     * Passes straight through to the log manager; -1 means the lookup threw, which a caller can
     * tell apart from a zero result.
     */
    public static int getLongestStreakInYear(Context context, String userId, int year) {
        try {
            return BehaviorLogMgr.getInstance(context).getLongestStreakInYear(userId, year);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Returns the first index holding the largest value, so ties go to the earliest slot: for {3,
     * 7, 7} it returns 1. An empty array still yields 0, which is not a valid index, so callers
     * must pass at least one element.
     */
    public static int maxIdx(int[] arr) {
        int maxIdx = 0;
        for (int i = 1; i < arr.length; i++) {
            if (arr[i] > arr[maxIdx]) maxIdx = i;
        }
        return maxIdx;
    }

    /**
     * Walks up to 50 STUDY logs of the signed-in user, in the order the manager returns them, and
     * takes the first one whose target equals dramaId and whose content is not blank. The result
     * is {content, remark} with a null remark turned into an empty string; both stay empty if
     * nothing matches or anything throws.
     */
    public static String[] queryDramaLastSentence(Context context, String dramaId) {
        String[] res = new String[]{"", ""};
        try {
            String userId = UserDataMan.getUserDataMan().getUserId();
            List<BehaviorLogMgr.BehaviorLog> logs = BehaviorLogMgr
                    .getInstance(context)
                    .queryByUserIdAndType(userId, "STUDY", 0, 50);
            // Null on either side is treated as empty, so a null dramaId matches logs whose target
            // is null or empty.
            String targetDrama = dramaId == null ? "" : dramaId;
            for (BehaviorLogMgr.BehaviorLog log : logs) {
                String drama = log.target == null ? "" : log.target;
                if (!targetDrama.equals(drama)) continue;
                if (log.content == null || log.content.trim().isEmpty()) continue;
                res[0] = log.content;
                res[1] = log.remark == null ? "" : log.remark;
                break;
            }
        } catch (Exception ignored) {
        }
        return res;
    }

    /**
     * Builds 35 cells, five rows of seven, starting on a Monday near 29 days ago and running to
     * today. Each cell holds a level from 0 to 4 taken from that day's log count, and cells after
     * today stay 0.
     */
    public static int[] queryHeatmap30(Context context, String userId) {
        int[] heatmap30 = new int[35];
        try {
            BehaviorLogMgr mgr = BehaviorLogMgr.getInstance(context);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            Calendar end = Calendar.getInstance();
            Calendar start = (Calendar) end.clone();
            start.add(Calendar.DAY_OF_YEAR, -(30 - 1));
            int startDw = start.get(Calendar.DAY_OF_WEEK);
            // Calendar.SUNDAY is 1 and MONDAY is 2, so this gives the number of days back to the
            // previous Monday; a Sunday moves forward to the next Monday so today stays in the 35
            // cells. If today-29 is a Wednesday, back is 2 and today lands at index 31.
            int back = startDw == Calendar.SUNDAY ? -1 : (startDw - Calendar.MONDAY);
            start.add(Calendar.DAY_OF_YEAR, -back);
            // Days become yyyyMMdd integers so they can be compared with each log's updateDay and
            // used as map keys.
            int startDay = Integer.parseInt(sdf.format(start.getTime()));
            int endDay = Integer.parseInt(sdf.format(end.getTime()));
            HashMap<Integer, Integer> counts = new HashMap<>();
            try {
                // The query is capped at 10000 rows, and counts are keyed by each log's updateDay.
                List<BehaviorLogMgr.BehaviorLog> logs = mgr.queryByUserIdAndDayRange(userId, startDay, endDay, 0, 10000);
                for (BehaviorLogMgr.BehaviorLog l : logs) {
                    counts.put(l.updateDay, counts.containsKey(l.updateDay) ? counts.get(l.updateDay) + 1 : 1);
                }
            } catch (Throwable t) {
                // Fall back to per-day study presence when the range query fails
                for (int i = 0; i < 35; i++) {
                    Calendar cal = (Calendar) start.clone();
                    cal.add(Calendar.DAY_OF_YEAR, i);
                    // Start and end share the same time of day, so today's cell is not after end
                    // and is still filled, while the first later cell stops the loop.
                    if (cal.after(end)) break;
                    int day = Integer.parseInt(sdf.format(cal.getTime()));
                    // Only presence is known here, so a studied day is stored as 2, which the
                    // mapping below turns into level 2.
                    int studyDays = mgr.getDistinctStudyDaysInRange(userId, day, day);
                    counts.put(day, studyDays > 0 ? 2 : 0);
                }
            }
            for (int i = 0; i < 35; i++) {
                Calendar cal = (Calendar) start.clone();
                cal.add(Calendar.DAY_OF_YEAR, i);
                if (cal.after(end)) break;
                int day = Integer.parseInt(sdf.format(cal.getTime()));
                int c = counts.containsKey(day) ? counts.get(day) : 0;
                // Level thresholds: 0 logs gives 0, 1 gives 1, 2 to 3 give 2, 4 to 6 give 3, and 7
                // or more give 4. A day with 5 logs shows level 3.
                if (c == 0) heatmap30[i] = 0;
                else if (c == 1) heatmap30[i] = 1;
                else if (c <= 3) heatmap30[i] = 2;
                else if (c <= 6) heatmap30[i] = 3;
                else heatmap30[i] = 4;
            }
        } catch (Exception ignored) {
        }
        return heatmap30;
    }

    /**
     * Plain int sum; a total above Integer.MAX_VALUE wraps to a negative number.
     */
    public static int sumArr(int[] arr) {
        int sum = 0;
        for (int v : arr) sum += v;
        return sum;
    }

    /**
     * Works like queryDramaLastSentence without the target filter: it looks at up to 20 STUDY logs
     * of the given user and returns {content, remark} from the first log with non-blank content.
     */
    public static String[] queryLastSentence(Context context, String userId) {
        String[] res = new String[]{"", ""};
        try {
            BehaviorLogMgr mgr = BehaviorLogMgr.getInstance(context);
            List<BehaviorLogMgr.BehaviorLog> studyLogs = mgr.queryByUserIdAndType(userId, "STUDY", 0, 20);
            for (BehaviorLogMgr.BehaviorLog log : studyLogs) {
                if (log.content != null && !log.content.trim().isEmpty()) {
                    res[0] = log.content;
                    res[1] = log.remark == null ? "" : log.remark;
                    break;
                }
            }
        } catch (Exception ignored) {
        }
        return res;
    }

    /**
     * For each month m from 1 to 12, the range runs from year*10000 + m*100 + 1 to year*10000 +
     * m*100 + 31, and the manager's distinct-day count is stored at index m - 1.
     */
    public static int[] queryMonthlyStudyDays(Context context, String userId, int year) {
        int[] monthlyStudyDays = new int[12];
        try {
            BehaviorLogMgr mgr = BehaviorLogMgr.getInstance(context);
            for (int m = 1; m <= 12; m++) {
                int startDay = year * 10000 + m * 100 + 1;
                int endDay = year * 10000 + m * 100 + 31;
                monthlyStudyDays[m - 1] = mgr.getDistinctStudyDaysInRange(userId, startDay, endDay);
            }
        } catch (Exception ignored) {
        }
        return monthlyStudyDays;
    }

    /**
     * Counts words per calendar month by millisecond range. Calendar months are 0-based, so index
     * m is month m + 1, and each range runs from 00:00:00.000 on day 1 to 23:59:59.999 on the last
     * day.
     */
    public static int[] queryMonthlyWordCount(Context context, String userId, int year) {
        int[] monthlyWordCount = new int[12];
        try {
            WordDataMan mgr = WordDataMan.getInstance(context);
            Calendar cal = Calendar.getInstance();
            for (int m = 0; m < 12; m++) {
                cal.set(year, m, 1, 0, 0, 0);
                // set(year, month, day, h, m, s) leaves milliseconds unchanged, so they are
                // cleared here; otherwise start would carry the current millisecond.
                cal.set(Calendar.MILLISECOND, 0);
                long start = cal.getTimeInMillis();
                // Read after moving to day 1, so the maximum belongs to this month and year, for
                // example 29 for a leap-year February.
                int maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                cal.set(year, m, maxDay, 23, 59, 59);
                cal.set(Calendar.MILLISECOND, 999);
                long end = cal.getTimeInMillis();
                monthlyWordCount[m] = mgr.getWordCountByTimeRange(userId, start, end);
            }
        } catch (Exception ignored) {
        }
        return monthlyWordCount;
    }

    /**
     * Returns {longest streak this year, longest streak over this year and the two before,
     * distinct study days this month, that count as a whole percent of the month's days}.
     */
    public static int[] queryStreakStats(Context context, String userId) {
        int[] s = new int[4];
        try {
            Calendar now = Calendar.getInstance();
            int thisYear = now.get(Calendar.YEAR);

            s[0] = BehaviorLogMgr.getInstance(context).getLongestStreakInYear(userId, thisYear);
            s[1] = s[0];
            // Covers years thisYear-2 and thisYear-1; s[1] starts from this year's value, so it is
            // never below s[0].
            for (int y = thisYear - 2; y < thisYear; y++) {
                int streak = BehaviorLogMgr.getInstance(context).getLongestStreakInYear(userId, y);
                if (streak > s[1]) s[1] = streak;
            }

            int month = now.get(Calendar.MONTH) + 1;
            s[2] = BehaviorLogMgr.getInstance(context).getDistinctStudyDaysInRange(
                    userId, thisYear * 10000 + month * 100 + 1, thisYear * 10000 + month * 100 + 31);
            int daysInMonth = now.getActualMaximum(Calendar.DAY_OF_MONTH);
            // Float math, then truncation: 10 days in a 31-day month gives 32.25, stored as 32.
            s[3] = (int) (s[2] * 100f / daysInMonth);
        } catch (Exception ignored) {
        }
        return s;
    }

    /**
     * Returns {words in today's local day, the reading manager's total count for the user, today's
     * minutes, today's done episode count}. A slot keeps 0 if its own call or an earlier one
     * throws.
     */
    public static int[] queryTodayStats(Context context, String userId) {
        int[] today = new int[4];
        try {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            long dayStart = cal.getTimeInMillis();
            // The range ends 1 ms before the next midnight, so it is inclusive.
            cal.add(Calendar.DAY_OF_YEAR, 1);
            long dayEnd = cal.getTimeInMillis() - 1;
            today[0] = WordDataMan.getInstance(context).getWordCountByTimeRange(userId, dayStart, dayEnd);
            today[1] = ReadingRecordMgr.getInstance(context).getTotalCount(userId);
            today[2] = UsageDurationMgr.getInstance(context).getTodayMinutes(userId);
            today[3] = QuestionHistoryMgr.getInstance(context).getTodayDoneEpisodeCount(userId);
        } catch (Exception ignored) {
        }
        return today;
    }

    /**
     * Seven rows for Monday through Sunday of the current week, each with three columns. Column 1
     * gets that day's word count over a range from midnight to 1 ms before the next midnight.
     */
    public static int[][] queryWeeklyTrend(Context context, String userId) {
        int[][] weekly = new int[7][3];
        try {
            Calendar c = Calendar.getInstance();
            int dw = c.get(Calendar.DAY_OF_WEEK);
            // Sunday counts as the last day of the week, so it goes back 6 days to Monday instead
            // of forward.
            int back = (dw == Calendar.SUNDAY) ? 6 : (dw - Calendar.MONDAY);
            c.add(Calendar.DAY_OF_YEAR, -back);
            for (int i = 0; i < 7; i++) {
                Calendar d = (Calendar) c.clone();
                d.add(Calendar.DAY_OF_YEAR, i);
                d.set(Calendar.HOUR_OF_DAY, 0);
                d.set(Calendar.MINUTE, 0);
                d.set(Calendar.SECOND, 0);
                d.set(Calendar.MILLISECOND, 0);
                long ds = d.getTimeInMillis();
                d.add(Calendar.DAY_OF_YEAR, 1);
                long de = d.getTimeInMillis() - 1;
                weekly[i][1] = WordDataMan.getInstance(context).getWordCountByTimeRange(userId, ds, de);
            }
        } catch (Exception ignored) {
        }
        return weekly;
    }
}
