/*
 * Shows the current user's study report: totals and a streak, a 91-day activity heatmap, today's
 * figures, word and quiz breakdowns per video, and a 12-month bar chart with a yearly summary.
 * onCreate binds the views and queues LoadStatsTask on a single background thread. That task reads
 * the data managers and StudyStatQuery, then posts one block to the main thread that fills every
 * view. Changing the year queues LoadYearDataTask, which reloads only the four monthly arrays and
 * reruns refreshSummary. The monthly arrays and daysMode are shared state read by refreshSummary
 * and renderBarChart, and only main-thread code replaces them.
 */
package com.privolia.ciguo;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.base.util.BehaviourLogUtils;
import com.privolia.ciguo.db.BehaviorLogMgr;
import com.privolia.ciguo.db.QuestionHistoryMgr;
import com.privolia.ciguo.db.ReadingRecordMgr;
import com.privolia.ciguo.db.StudyDataMan;
import com.privolia.ciguo.db.StudyItem;
import com.privolia.ciguo.db.WordDataMan;
import com.privolia.ciguo.db.WordItem;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 学习档案页
 */
public class StudyArchiveActivity extends AppCompatActivity {

    // ==================== 视图 ====================
    public TextView btnBack;
    /**
     * Text views filled by LoadStatsTask's posted block and by refreshSummary. All are bound in
     * bindViews, which must run before any task posts its results.
     */
    public TextView totalDaysText, streakDaysText, dramaCountText, wordCountText, quizCountText, readCountText;
    public TextView wordTotalText, wordMasteredNumText, wordLearningNumText, quizTotalText, quizAccuracyText;
    public TextView todayWordText, todayReadText, todayMinutesText, todayEpisodeText;
    public TextView yearText, yearDaysText, yearWordsText, yearDaysAvgText, yearWordsAvgText, bestMonthText, yoyText, yearStreakText;
    public TextView segDaysButton, segWordsButton;
    public TextView yearPrevButton, yearNextButton;
    /**
     * Containers whose children are rebuilt on each render. removeAllViews runs first, so repeated
     * loads do not stack duplicate rows.
     */
    public LinearLayout heatmapLayout, wordByDramaLayout, quizByDramaLayout, barChartLayout;
    public RecyclerView dramaList;
    /**
     * Starts with an empty list and receives the video list, with its per-video scores, once
     * LoadStatsTask finishes.
     */
    public DramaProgressAdapter dramaAdapter;
    public ProgressBar wordMasteredBar, wordLearningBar;

    // ==================== 状态 ====================
    public int year = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * true selects monthlyDays for the bar chart, the best month and the year-over-year figure;
     * false selects monthlyWords. The yearly totals and averages ignore this flag.
     */
    public boolean daysMode = true;

    /**
     * Per-month values for the selected year, indexed 0 = January to 11 = December. They start as
     * zeros and are replaced as whole arrays, never updated in place, by the load tasks on the
     * main thread.
     */
    public int[] monthlyDays = new int[12];
    public int[] monthlyWords = new int[12];
    /**
     * Same layout for year - 1, used only as the base of the year-over-year percentage.
     */
    public int[] prevMonthlyDays = new int[12];
    public int[] prevMonthlyWords = new int[12];

    /**
     * Both forms of the user id. The numeric one goes to StudyDataMan and the text one to every
     * other query. If no user is present, they keep these initial values.
     */
    public String userIdText = "";
    public long userIdValue = 0;

    /**
     * One worker thread, so the stats load and any year reloads run one at a time in queue order.
     * Their posted UI updates therefore reach the main thread in that same order, and the last
     * year requested is the one left on screen.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Background tasks post through this handler so every view change happens on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_archive);

        // Light status bar background; the light-status-bar flag switches its icons to a dark
        // color so they stay readable.
        getWindow().setStatusBarColor(0xFFF0FAF4);
        getWindow().getDecorView().setSystemUiVisibility(
                android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // The user is read before loadStats because the tasks read the id fields when they run.
        User user = UserDataMan.getUserDataMan().getUser();
        if (user != null) {
            userIdValue = user.getUserId();
            userIdText = String.valueOf(userIdValue);
        }

        // Views must be bound before loadStats, because the posted result block dereferences them
        // without null checks.
        bindViews();
        loadStats();
        // Page-view event, sent once per creation of this activity.
        BehaviourLogUtils.sendBehaviourLog(this, "page_view", BehaviourLogUtils.getValueMap()
                .putValue("keyName", "页面曝光")
                .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                .putValue("page_name", "学习报告页")
                .putValue("platform", "Android")
                .putValue("app_version", getSharedPreferences("app_version_prefs", MODE_PRIVATE).getString("current_version", "1.0.0")));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown only stops new submissions; a task already queued or running still completes.
        executor.shutdown();
    }

    /**
     * Looks up every view, shows the starting year, and wires the year arrows and the days/words
     * segment. The segment handlers only switch daysMode and redraw the bar chart from arrays
     * already loaded; they do not reload data or rerun refreshSummary.
     */
    private void bindViews() {
        btnBack = findViewById(R.id.sa_btnBack);
        totalDaysText = findViewById(R.id.sa_tvTotalDays);
        streakDaysText = findViewById(R.id.sa_tvStreakDays);
        heatmapLayout = findViewById(R.id.sa_llHeatmap);

        dramaCountText = findViewById(R.id.sa_tvDramaCount);
        wordCountText = findViewById(R.id.sa_tvWordCount);
        quizCountText = findViewById(R.id.sa_tvQuizCount);
        dramaList = findViewById(R.id.sa_rvDramas);

        wordTotalText = findViewById(R.id.sa_tvWordTotal);
        wordMasteredBar = findViewById(R.id.sa_pbWordMastered);
        wordLearningBar = findViewById(R.id.sa_pbWordLearning);
        wordMasteredNumText = findViewById(R.id.sa_tvWordMasteredNum);
        wordLearningNumText = findViewById(R.id.sa_tvWordLearningNum);
        wordByDramaLayout = findViewById(R.id.sa_llWordByDrama);

        readCountText = findViewById(R.id.sa_tvReadCount);

        quizTotalText = findViewById(R.id.sa_tvQuizTotal);
        quizAccuracyText = findViewById(R.id.sa_tvQuizAccuracy);
        quizByDramaLayout = findViewById(R.id.sa_llQuizByDrama);

        todayWordText = findViewById(R.id.sa_tvTodayWord);
        todayReadText = findViewById(R.id.sa_tvTodayRead);
        todayMinutesText = findViewById(R.id.sa_tvTodayMinutes);
        todayEpisodeText = findViewById(R.id.sa_tvTodayEpisode);

        yearText = findViewById(R.id.sa_tvYear);
        yearDaysText = findViewById(R.id.sa_tvYearDays);
        yearWordsText = findViewById(R.id.sa_tvYearWords);
        yearDaysAvgText = findViewById(R.id.sa_tvYearDaysAvg);
        yearWordsAvgText = findViewById(R.id.sa_tvYearWordsAvg);
        bestMonthText = findViewById(R.id.sa_tvBestMonth);
        yoyText = findViewById(R.id.sa_tvYoy);
        yearStreakText = findViewById(R.id.sa_tvYearStreak);
        segDaysButton = findViewById(R.id.sa_segDays);
        segWordsButton = findViewById(R.id.sa_segWords);
        yearPrevButton = findViewById(R.id.sa_yearPrev);
        yearNextButton = findViewById(R.id.sa_yearNext);
        barChartLayout = findViewById(R.id.sa_barChart);

        yearText.setText(String.valueOf(year));

        yearPrevButton.setOnClickListener(v -> changeYear(-1));
        yearNextButton.setOnClickListener(v -> changeYear(1));
        segDaysButton.setOnClickListener(v -> {
            daysMode = true;
            updateSegmentButtons();
            renderBarChart();
        });
        segWordsButton.setOnClickListener(v -> {
            daysMode = false;
            updateSegmentButtons();
            renderBarChart();
        });

        // Applies the initial selected style, matching daysMode's starting value of true.
        updateSegmentButtons();

        dramaList.setLayoutManager(new LinearLayoutManager(this));
        dramaList.setNestedScrollingEnabled(false);
        dramaAdapter = new DramaProgressAdapter(new ArrayList<>());
        dramaList.setAdapter(dramaAdapter);

        btnBack.setOnClickListener(v -> finish());
    }

    private void loadStats() {
        // Returns at once; the results arrive later through mainHandler.
        executor.execute(new LoadStatsTask(this));
    }

    /**
     * Number of week columns in the heatmap. With 7 cells each, it also sizes LoadStatsTask's
     * dailyCounts array to 91 days.
     */
    public static final int WEEK_COUNT = 13;

    /**
     * 计算连续学习天数（从今天往前算）
     */
    public final int countConsecutiveDays(Set<Integer> studyDays) {
        // Walks back one day at a time from today, at most 365 days, matching each date as a
        // yyyyMMdd integer against studyDays. A miss on today itself is skipped rather than ending
        // the run, so a streak that reached yesterday still counts. Example: with {yesterday, two
        // days ago}, i=0 misses without breaking, i=1 and i=2 hit, and i=3 misses and breaks,
        // giving 2.
        if (studyDays.isEmpty()) return 0;
        // Formatting to yyyyMMdd and parsing the result gives the integer form that is looked up
        // in studyDays.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        int consecutive = 0;
        for (int i = 0; i < 365; i++) {
            int dayInt = Integer.parseInt(sdf.format(cal.getTime()));
            if (studyDays.contains(dayInt)) {
                consecutive++;
            } else if (i > 0) {
                break;
            }
            cal.add(Calendar.DAY_OF_YEAR, -1);
        }
        return consecutive;
    }

    // ==================== 年份切换 ====================

    public final void changeYear(int delta) {
        // Moving forward is refused past the current calendar year; moving back has no lower
        // bound. The label changes at once while the monthly arrays reload in the background, so
        // the chart keeps showing the old year's data until the task posts.
        int newYear = year + delta;
        if (delta > 0 && newYear > Calendar.getInstance().get(Calendar.YEAR)) {
            return;
        }
        year = newYear;
        yearText.setText(String.valueOf(newYear));
        // The task reads activity.year when it runs, not when it is queued.
        executor.execute(new LoadYearDataTask(this));
    }

    // ==================== 柱状图切换 ====================

    /**
     * 标签选中态
     */
    public final void updateSegmentButtons() {
        // Returns quietly if either button is not bound yet.
        if (segDaysButton == null || segWordsButton == null) return;
        if (daysMode) {
            segDaysButton.setBackgroundResource(R.drawable.sa_bg_seg_on);
            segDaysButton.setTextColor(0xFFFFFFFF);
            segWordsButton.setBackground(null);
            segWordsButton.setTextColor(0xFF888888);
        } else {
            segWordsButton.setBackgroundResource(R.drawable.sa_bg_seg_on);
            segWordsButton.setTextColor(0xFFFFFFFF);
            segDaysButton.setBackground(null);
            segDaysButton.setTextColor(0xFF888888);
        }
    }

    /**
     * 渲染柱状图（12个月）
     */
    public final void renderBarChart() {
        // Rebuilds 12 columns from the array chosen by daysMode. Each column holds a bar above a
        // month label, and the columns share the row width equally (width 0, weight 1).
        if (barChartLayout == null) return;
        barChartLayout.removeAllViews();

        int[] data = daysMode ? monthlyDays : monthlyWords;
        // Starting at 1 keeps the division below from dividing by zero when every month is 0.
        int max = 1;
        for (int d : data) max = Math.max(max, d);

        float density = getResources().getDisplayMetrics().density;
        // The tallest bar is 44dp and goes to the month holding max.
        int barMaxHeightPx = (int) (44 * density);

        for (int i = 0; i < 12; i++) {
            LinearLayout barColumn = new LinearLayout(this);
            barColumn.setOrientation(LinearLayout.VERTICAL);
            barColumn.setGravity(android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams colParams = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            barColumn.setLayoutParams(colParams);

            // 柱子
            View bar = new View(this);
            // Height scales linearly to max using integer math, with a 4dp floor so small nonzero
            // months stay visible; zero months get the same 4dp stub. Example at density 2: max 20
            // and value 5 give 88*5/20 = 22px, while value 1 of max 100 gives 0, which is raised
            // to the 8px floor.
            int barHeight = data[i] > 0 ? Math.max((int) (density * 4), barMaxHeightPx * data[i] / max) : (int) (density * 4);
            LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                    (int) (density * 7), barHeight);
            bar.setLayoutParams(barParams);
            GradientDrawable shape = new GradientDrawable();
            // Green marks months with data and pale grey marks empty ones, since both can have the
            // same minimum height.
            shape.setColor(data[i] > 0 ? 0xFF1D9E75 : 0xFFDDE6E0);
            shape.setCornerRadius(2 * density);
            bar.setBackground(shape);
            barColumn.addView(bar);

            // 月份标签
            TextView monthLabel = new TextView(this);
            // Labels read 1 to 12 from the 0-based index.
            monthLabel.setText(String.valueOf(i + 1));
            monthLabel.setTextSize(8);
            monthLabel.setTextColor(0xFFBBBBBB);
            monthLabel.setGravity(android.view.Gravity.CENTER);
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            labelParams.topMargin = (int) (4 * density);
            monthLabel.setLayoutParams(labelParams);
            barColumn.addView(monthLabel);

            barChartLayout.addView(barColumn);
        }
    }

    // ==================== 日历热度图 ====================

    /**
     * 渲染日历热度图（13周 × 7天 网格）
     */
    public final void renderHeatmap(int[] dailyCounts) {
        // Draws WEEK_COUNT columns of 7 cells, filling column by column from dailyCounts. Index 0
        // is the top cell of the leftmost column and index 90 the bottom cell of the rightmost.
        // LoadStatsTask puts today at the last index, so time runs top to bottom and left to
        // right, with no shift to line columns up with weekdays.
        heatmapLayout.removeAllViews();

        float density = getResources().getDisplayMetrics().density;
        int cellSize = (int) (13 * density);   // cell 尺寸 13dp
        int gapSize = (int) (3 * density);     // gap 尺寸 3dp

        // 13列（周），每列7个cell（天）
        for (int week = 0; week < WEEK_COUNT; week++) {
            LinearLayout colLayout = new LinearLayout(this);
            colLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams colParams = new LinearLayout.LayoutParams(cellSize, ViewGroup.LayoutParams.WRAP_CONTENT);
            colParams.setMarginEnd(gapSize);
            colLayout.setLayoutParams(colParams);

            for (int day = 0; day < 7; day++) {
                // Position of this cell in the day sequence; for example, week 2, day 3 gives
                // index 17.
                int countIndex = week * 7 + day;
                // A shorter array leaves the remaining cells at level 0 instead of throwing.
                int count = countIndex < dailyCounts.length ? dailyCounts[countIndex] : 0;

                View cell = new View(this);
                LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(cellSize, cellSize);
                cellParams.bottomMargin = gapSize;
                cell.setLayoutParams(cellParams);
                cell.setBackgroundResource(heatLevelDrawable(count));
                colLayout.addView(cell);
            }
            heatmapLayout.addView(colLayout);
        }
    }

    /**
     * 根据每日学习记录数返回对应的色深 drawable
     */
    public final int heatLevelDrawable(int count) {
        // Buckets are 0, 1–2, 3–5, 6–10 and above 10. Example: 4 records fall in the third bucket,
        // sa_bg_heat_2.
        if (count == 0) return R.drawable.sa_bg_heat_0;
        if (count <= 2) return R.drawable.sa_bg_heat_1;
        if (count <= 5) return R.drawable.sa_bg_heat_2;
        if (count <= 10) return R.drawable.sa_bg_heat_3;
        return R.drawable.sa_bg_heat_4;
    }

    // ==================== 按剧分布 ====================

    public final void renderWordByDrama(List<StudyItem> videos, Map<String, Integer> wordCountMap) {
        // Builds one row per video in list order: the title cut to 4 characters, a horizontal bar
        // scaled against the largest word count, and the count itself. Videos missing from
        // wordCountMap show 0.
        wordByDramaLayout.removeAllViews();
        if (videos.isEmpty()) return;

        float density = getResources().getDisplayMetrics().density;

        // Find max
        int max = 1;
        // max begins at 1, so a list where every count is 0 or absent still gives each bar a
        // positive maximum.
        for (StudyItem v : videos) {
            Integer c = wordCountMap.get(v.videoId);
            if (c != null && c > max) max = c;
        }

        for (StudyItem v : videos) {
            int count = wordCountMap.containsKey(v.videoId) ? wordCountMap.get(v.videoId) : 0;

            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(android.view.Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rowParams.bottomMargin = (int) (6 * density);
            row.setLayoutParams(rowParams);

            // Drama name (short)
            TextView nameText = new TextView(this);
            String vName = v.title != null ? v.title : "";
            // Titles longer than 4 characters keep only their first 4; a null title shows as
            // empty.
            if (vName.length() > 4) vName = vName.substring(0, 4);
            nameText.setText(vName);
            nameText.setTextSize(11);
            nameText.setTextColor(0xFF999999);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                    (int) (52 * density), ViewGroup.LayoutParams.WRAP_CONTENT);
            nameText.setLayoutParams(nameParams);
            nameText.setGravity(android.view.Gravity.END);

            // Progress bar
            ProgressBar bar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
            LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                    0, (int) (8 * density), 1f);
            barParams.setMarginStart((int) (8 * density));
            barParams.setMarginEnd((int) (8 * density));
            bar.setLayoutParams(barParams);
            // The maximum is set before the progress, so the progress value is measured against
            // this scale.
            bar.setMax(max);
            bar.setProgress(count);
            bar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.sa_bg_bar_green));

            // Count text
            TextView countText = new TextView(this);
            countText.setText(String.valueOf(count));
            countText.setTextSize(11);
            countText.setTextColor(0xFF1D9E75);
            LinearLayout.LayoutParams tcParams = new LinearLayout.LayoutParams(
                    (int) (26 * density), ViewGroup.LayoutParams.WRAP_CONTENT);
            countText.setLayoutParams(tcParams);

            row.addView(nameText);
            row.addView(bar);
            row.addView(countText);

            wordByDramaLayout.addView(row);
        }
    }

    /**
     * Lists only videos with at least one recorded question, as the title's first 6 characters and
     * "N 题". Zero or absent counts are skipped, so the section can stay empty even when the list
     * is not.
     */
    public final void renderQuizByDrama(List<StudyItem> videos, Map<String, Integer> quizCountMap) {
        quizByDramaLayout.removeAllViews();
        if (videos.isEmpty()) return;

        float density = getResources().getDisplayMetrics().density;

        for (StudyItem v : videos) {
            int count = quizCountMap.containsKey(v.videoId) ? quizCountMap.get(v.videoId) : 0;
            if (count == 0) continue;

            // Name + count line
            LinearLayout line = new LinearLayout(this);
            line.setOrientation(LinearLayout.HORIZONTAL);
            line.setGravity(android.view.Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lineParams.bottomMargin = (int) (8 * density);
            line.setLayoutParams(lineParams);

            // Divider
            View divider = new View(this);
            LinearLayout.LayoutParams divParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (0.5f * density));
            divParams.bottomMargin = (int) (8 * density);
            // Name
            TextView nameText = new TextView(this);
            String vName = v.title != null ? v.title : "";
            if (vName.length() > 6) vName = vName.substring(0, 6);
            nameText.setText(vName);
            nameText.setTextSize(12);
            nameText.setTextColor(0xFF555555);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            nameText.setLayoutParams(nameParams);

            // Count
            TextView countText = new TextView(this);
            countText.setText(count + " 题");
            countText.setTextSize(13);
            countText.setTextColor(0xFF1D9E75);
            countText.setTypeface(null, Typeface.BOLD);

            line.addView(nameText);
            line.addView(countText);

            quizByDramaLayout.addView(line);
        }
    }

    // ==================== 年概览 ====================

    public final void refreshSummary() {
        // Fills the year summary. The day and word totals and their monthly averages always use
        // both arrays, while the best month and the year-over-year change follow daysMode. It also
        // queries the year's longest streak and ends by redrawing the bar chart.
        int[] sourceDays = daysMode ? monthlyDays : monthlyWords;
        int[] prevSource = daysMode ? prevMonthlyDays : prevMonthlyWords;

        // ── 年度统计 ──
        int totalDays = 0;
        for (int d : monthlyDays) totalDays += d;
        int totalWords = 0;
        for (int w : monthlyWords) totalWords += w;

        yearDaysText.setText(String.valueOf(totalDays));
        yearWordsText.setText(String.valueOf(totalWords));

        // Averages over all 12 months, including months with no data or not yet reached. Example:
        // 30 days gives 2.5, and 100 words gives 8.33, shown rounded as 8.
        float avgDays = totalDays / 12.0f;
        yearDaysAvgText.setText(String.format(Locale.getDefault(), "月均 %.1f 天", avgDays));
        float avgWords = totalWords / 12.0f;
        yearWordsAvgText.setText("月均 " + Math.round(avgWords) + " 词");

        // 最佳月份
        int bestMonth = 0;
        // The -1 start lets January win when every month is 0, and ties keep the earlier month. A
        // best value of 0 then shows "--".
        int bestVal = -1;
        for (int m = 0; m < 12; m++) {
            if (sourceDays[m] > bestVal) {
                bestVal = sourceDays[m];
                bestMonth = m;
            }
        }
        bestMonthText.setText(bestVal > 0 ? (bestMonth + 1) + "月" : "--");

        // 同比
        int currentTotal = 0;
        for (int d : sourceDays) currentTotal += d;
        int prevTotal = 0;
        for (int d : prevSource) prevTotal += d;
        // With no data in the previous year the percentage has no base, so "--" is shown in grey.
        if (prevTotal > 0) {
            // Example: 30 now against 24 before gives 6*100/24 = 25, shown as "+25%" in green; 18
            // against 24 gives "-25%" in red.
            int diff = Math.round((currentTotal - prevTotal) * 100.0f / prevTotal);
            yoyText.setText((diff >= 0 ? "+" : "") + diff + "%");
            yoyText.setTextColor(diff >= 0 ? 0xFF1D9E75 : 0xFFE24B4A);
        } else {
            yoyText.setText("--");
            yoyText.setTextColor(0xFF999999);
        }

        // 全年最长连续
        try {
            // This query runs on the main thread, inside refreshSummary. A negative result and any
            // exception both show "--".
            int yearStreak = com.privolia.ciguo.expose.StudyStatQuery.getLongestStreakInYear(this, userIdText, year);
            yearStreakText.setText(yearStreak < 0 ? "--" : yearStreak + "天");
        } catch (Exception e) {
            yearStreakText.setText("--");
        }

        // Drawn last so the chart uses the arrays just assigned by the caller.
        renderBarChart();
    }

    // ==================== Inner Classes ====================
    private static class LoadStatsTask implements Runnable {
        /**
         * Full load: gathers every figure for the page on the worker thread, reading the
         * activity's id and year fields, then applies them all in one block posted through the
         * activity's handler.
         */
        private final StudyArchiveActivity activity;

        LoadStatsTask(StudyArchiveActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Uses the numeric id; every later query uses the text id.
            List<StudyItem> allVideos = StudyDataMan.getInstance(activity).getAll(activity.userIdValue);
            List<WordItem> allWords = WordDataMan.getInstance(activity).getAllWords(activity.userIdText);
            // learnStatus 2 counts as mastered and 1 as learning; any other value is counted only
            // in totalWords.
            int masteredWords = 0, learningWords = 0;
            for (WordItem w : allWords) {
                if (w.learnStatus == 2) masteredWords++;
                else if (w.learnStatus == 1) learningWords++;
            }
            int totalWords = allWords.size();

            // Keyed by videoId; feeds both the per-video word scores and the word-by-drama bars.
            Map<String, Integer> wordCountMap = WordDataMan.getInstance(activity).getWordCountGroupByVideo(activity.userIdText);
            int totalQuiz = QuestionHistoryMgr.getInstance(activity).getTotalCount(activity.userIdText);
            int correctQuiz = 0;
            for (QuestionHistoryMgr.QuestionRecord r : QuestionHistoryMgr.getInstance(activity).getAll(activity.userIdText))
                if (r.isCorrect) correctQuiz++;
            // Integer truncation: 7 correct out of 9 gives 77. Zero questions gives 0 instead of a
            // division by zero.
            int quizAccState = totalQuiz > 0 ? (int) (correctQuiz * 100.0 / totalQuiz) : 0;
            Map<String, Integer> quizCountMap = QuestionHistoryMgr.getInstance(activity).getQuestionCountGroupByVideo(activity.userIdText);
            Map<String, Integer> readCountMap = ReadingRecordMgr.getInstance(activity).getReadCountGroupByVideo(activity.userIdText);

            // This one log list feeds four figures: distinct study days, the streak, the
            // STUDY-type count and the per-day counts for the heatmap.
            List<BehaviorLogMgr.BehaviorLog> allLogs = BehaviorLogMgr.getInstance(activity).queryByUserId(activity.userIdText, 0, 200000);
            // The set collapses many logs on the same day into one study day.
            Set<Integer> studyDays = new HashSet<>();
            for (BehaviorLogMgr.BehaviorLog log : allLogs) {
                studyDays.add(log.updateDay);
            }
            int totalDaysState = studyDays.size();
            int streakDaysState = activity.countConsecutiveDays(studyDays);
            // Counts logs whose operateType is "STUDY"; the result is shown as the read count.
            int totalReads = 0;
            for (BehaviorLogMgr.BehaviorLog log : allLogs) {
                if ("STUDY".equals(log.operateType)) totalReads++;
            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            // Number of logs per updateDay, used to pick each heatmap cell's color.
            Map<Integer, Integer> dayCountMap = new HashMap<>();
            for (BehaviorLogMgr.BehaviorLog log : allLogs) {
                int c = dayCountMap.containsKey(log.updateDay) ? dayCountMap.get(log.updateDay) : 0;
                dayCountMap.put(log.updateDay, c + 1);
            }
            int[] dailyCounts = new int[WEEK_COUNT * 7];
            Calendar cal = Calendar.getInstance();
            // Walks back from today while filling from the end, so today lands at index 90 and the
            // date 90 days earlier at index 0.
            for (int i = WEEK_COUNT * 7 - 1; i >= 0; i--) {
                int dayInt = Integer.parseInt(sdf.format(cal.getTime()));
                Integer c = dayCountMap.get(dayInt);
                dailyCounts[i] = c != null ? c : 0;
                cal.add(Calendar.DAY_OF_YEAR, -1);
            }

            // Stores the per-video word, read and question counts on the items themselves, with
            // absent keys becoming 0. Items that are null or have a null videoId are left
            // untouched. The adapter later receives these same items.
            for (StudyItem v : allVideos) {
                if (v != null && v.videoId != null) {
                    Integer wc = wordCountMap.get(v.videoId);
                    v.wordScore = wc != null ? wc : 0;
                    Integer rc = readCountMap.get(v.videoId);
                    v.readScore = rc != null ? rc : 0;
                    Integer qc = quizCountMap.get(v.videoId);
                    v.quizScore = qc != null ? qc : 0;
                }
            }

            // These queries use activity.year as read at this moment, plus the year before it for
            // the comparison.
            int[] todayStats = com.privolia.ciguo.expose.StudyStatQuery.queryTodayStats(activity, activity.userIdText);
            int[] monthlyData = com.privolia.ciguo.expose.StudyStatQuery.queryMonthlyStudyDays(activity, activity.userIdText, activity.year);
            int[] monthlyWordData = com.privolia.ciguo.expose.StudyStatQuery.queryMonthlyWordCount(activity, activity.userIdText, activity.year);
            int[] prevMonthlyData = com.privolia.ciguo.expose.StudyStatQuery.queryMonthlyStudyDays(activity, activity.userIdText, activity.year - 1);
            int[] prevMonthlyWordData = com.privolia.ciguo.expose.StudyStatQuery.queryMonthlyWordCount(activity, activity.userIdText, activity.year - 1);

            // These copies are needed because the counters were changed in loops, and the lambda
            // may capture only effectively final locals.
            int finalMasteredWords = masteredWords;
            int finalLearningWords = learningWords;
            int finalTotalReads = totalReads;
            // Everything below touches views, so it runs on the UI thread. The monthly arrays are
            // assigned before refreshSummary, which reads them.
            activity.mainHandler.post(() -> {
                activity.totalDaysText.setText(String.valueOf(totalDaysState));
                activity.streakDaysText.setText("连续 " + streakDaysState + " 天");
                activity.renderHeatmap(dailyCounts);
                activity.todayWordText.setText(String.valueOf(todayStats[0]));
                activity.todayReadText.setText(String.valueOf(todayStats[1]));
                activity.todayMinutesText.setText(todayStats[2] + "m");
                activity.todayEpisodeText.setText(String.valueOf(todayStats[3]));
                activity.monthlyDays = monthlyData;
                activity.monthlyWords = monthlyWordData;
                activity.prevMonthlyDays = prevMonthlyData;
                activity.prevMonthlyWords = prevMonthlyWordData;
                activity.refreshSummary();
                activity.dramaCountText.setText(String.valueOf(allVideos.size()));
                activity.wordCountText.setText(String.valueOf(totalWords));
                activity.quizCountText.setText(String.valueOf(totalQuiz));
                activity.dramaAdapter.setItems(allVideos);
                activity.wordTotalText.setText("共 " + totalWords + " 词");
                activity.wordMasteredNumText.setText(String.valueOf(finalMasteredWords));
                activity.wordLearningNumText.setText(String.valueOf(finalLearningWords));
                // A maximum of at least 1 keeps the bar scale positive when there are no words.
                activity.wordMasteredBar.setMax(Math.max(totalWords, 1));
                activity.wordMasteredBar.setProgress(finalMasteredWords);
                activity.wordLearningBar.setMax(Math.max(totalWords, 1));
                activity.wordLearningBar.setProgress(finalLearningWords);
                activity.renderWordByDrama(allVideos, wordCountMap);
                activity.readCountText.setText(String.valueOf(finalTotalReads));
                activity.quizTotalText.setText(String.valueOf(totalQuiz));
                activity.quizAccuracyText.setText(quizAccState + "%");
                activity.renderQuizByDrama(allVideos, quizCountMap);
            });
        }
    }

    /**
     * Year switch: reloads only the monthly arrays for the selected year and the year before, then
     * reruns refreshSummary. The totals, heatmap and per-video sections are left as they are.
     */
    private static class LoadYearDataTask implements Runnable {
        private final StudyArchiveActivity activity;

        LoadYearDataTask(StudyArchiveActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            int[] yearDays = com.privolia.ciguo.expose.StudyStatQuery.queryMonthlyStudyDays(activity, activity.userIdText, activity.year);
            int[] yearWords = com.privolia.ciguo.expose.StudyStatQuery.queryMonthlyWordCount(activity, activity.userIdText, activity.year);
            int[] prevYearDays = com.privolia.ciguo.expose.StudyStatQuery.queryMonthlyStudyDays(activity, activity.userIdText, activity.year - 1);
            int[] prevYearWords = com.privolia.ciguo.expose.StudyStatQuery.queryMonthlyWordCount(activity, activity.userIdText, activity.year - 1);
            // The four arrays are swapped on the UI thread before refreshSummary, so the summary
            // and chart read one consistent set.
            activity.mainHandler.post(() -> {
                activity.monthlyDays = yearDays;
                activity.monthlyWords = yearWords;
                activity.prevMonthlyDays = prevYearDays;
                activity.prevMonthlyWords = prevYearWords;
                activity.refreshSummary();
            });
        }
    }
}
