/*
 * Builds a two-tab study report screen from locally stored statistics. The today tab shows the
 * day's review and new-word figures, a Monday-to-Sunday bar chart of app usage minutes, and
 * textbook progress as a gauge. The history tab shows a total learned count, this month's check-in
 * days and a month grid. onCreate wires the tabs, fills both tabs once, then schedules a stats
 * upload. Three nested View subclasses draw the donut, bars and gauge only from values passed to
 * their constructors. Switching tabs only swaps visibility and label styling and never reloads
 * data.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.privolia.ciguo.db.BookDataMan;
import com.privolia.ciguo.db.StudyStatMan;
import com.privolia.ciguo.db.UsageDurationMgr;
import com.privolia.ciguo.db.WordDataMan;
import com.privolia.ciguo.user.UserDataMan;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** 学习报告页：今日 / 历史两个标签页，展示今日学习报告与学习日历。 */
public class StudyReportActivity extends AppCompatActivity {

    public static final int COLOR_HEADER_TOP = 0xFF35DBB2;
    public static final int COLOR_HEADER_BOTTOM = 0xFF1CB98A;
    /**
     * Drawn as the full 360° ring underneath the coloured segments in DonutView, so an empty
     * review day still shows a ring.
     */
    public static final int COLOR_RING_TRACK = 0xFFE9F6F1;     // 甜甜圈浅色底环

    /**
     * No extras are passed; the screen reads everything it shows in onCreate.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, StudyReportActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_report);

        // Content is laid out edge to edge first, so the insets listener below must size the
        // placeholder that keeps the header clear of the status bar.
        configureSystemBars();
        setupWindowInsets();

        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        TextView tabToday = findViewById(R.id.tab_today);
        TextView tabHistory = findViewById(R.id.tab_history);
        View scrollToday = findViewById(R.id.scroll_today);
        View scrollHistory = findViewById(R.id.scroll_history);
        // The two helpers take the tab labels in opposite order (selected one first), which is why
        // the arguments are swapped between these listeners.
        tabToday.setOnClickListener(v -> showTodayTab(scrollToday, scrollHistory, tabToday, tabHistory));
        tabHistory.setOnClickListener(v -> showHistoryTab(scrollToday, scrollHistory, tabHistory, tabToday));

        // 填充"今日学习报告"统计区块
        renderTodayReport();
        // 填充"学习日历"
        renderCalendar();
        // 上传学习统计
        StudyStatNetMan.getInstance().scheduleUpload(this);
    }

    /** 填充今日学习报告各区块 + 本周学习时长 + 当前课本进度。 */
    public final void renderTodayReport() {
        // One StatRow for the current day feeds every block in this method except the weekly bars
        // and the textbook progress.
        StudyStatMan.StatRow t = StudyStatMan.getInstance(this).getDay(StudyStatMan.today());

        // 1) 复习达成率 = 认识 / 总数（无复习则 0）
        int rTotal = t.reviewTotal();
        // Multiplying by 100f before dividing keeps this in floating point and gives a percentage;
        // e.g. 7 known out of 9 reviewed gives 77.8%.
        float rate = rTotal > 0 ? (t.reviewKnow * 100f / rTotal) : 0f;
        ((TextView) findViewById(R.id.tv_review_rate)).setText(String.format(Locale.getDefault(), "%.1f%%", rate));
        ((TextView) findViewById(R.id.tv_review_total)).setText("复习单词总数 " + rTotal + " 个");
        TextView tvOverdue = findViewById(R.id.tv_review_overdue);
        // The overdue line is hidden entirely when the count is zero rather than showing "0".
        if (t.reviewOverdue7 > 0) {
            tvOverdue.setText(t.reviewOverdue7 + " 个超过 7 天没有复习的单词被记住！");
            tvOverdue.setVisibility(View.VISIBLE);
        } else {
            tvOverdue.setVisibility(View.GONE);
        }

        // 2) 复习分布甜甜圈（三色弧段 + 图例）
        ((TextView) findViewById(R.id.tv_review_know)).setText("认识 " + t.reviewKnow + " 个");
        ((TextView) findViewById(R.id.tv_review_unfamiliar)).setText("不熟悉 " + t.reviewFuzzy + " 个");
        ((TextView) findViewById(R.id.tv_review_unknow)).setText("不认识 " + t.reviewUnknown + " 个");
        FrameLayout flDonut = findViewById(R.id.fl_donut);
        // Inserted at index 0 so the donut is drawn beneath any children already in the
        // FrameLayout, which FrameLayout paints later and therefore on top.
        flDonut.addView(new DonutView(this, t.reviewKnow, t.reviewFuzzy, t.reviewUnknown), 0,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 星星 + 鼓励语（基于达成率）
        ImageView[] stars = {findViewById(R.id.iv_star1), findViewById(R.id.iv_star2), findViewById(R.id.iv_star3)};
        // Thresholds are checked from high to low: 77.8% gives 2 stars, 25% gives none, and a day
        // with no reviews also gives none.
        int starCount = 0;
        if (rTotal > 0) {
            if (rate >= 80) starCount = 3; else if (rate >= 60) starCount = 2; else if (rate >= 30) starCount = 1;
        }
        // Stars past starCount are GONE, not INVISIBLE, so the remaining ones close up.
        for (int i = 0; i < stars.length; i++) stars[i].setVisibility(i < starCount ? View.VISIBLE : View.GONE);
        TextView tvBadge = findViewById(R.id.tv_review_badge);
        tvBadge.setVisibility(View.VISIBLE);
        // The zero-review case is tested first so it wins over the rate, which is also 0 in that
        // case.
        if (rTotal == 0) tvBadge.setText("今天还没复习哦");
        else if (rate >= 80) tvBadge.setText("单词掌握得超牢固！");
        else tvBadge.setText("继续加油，稳步提升～");

        // 3) 初学概览
        ((TextView) findViewById(R.id.tv_new_total)).setText(t.newTotal + "个");
        ((TextView) findViewById(R.id.tv_first_know)).setText(t.firstKnow + "个");
        // Same guarded percentage as the review rate: first-time-known words over new words, 0
        // when nothing new was learned.
        float newRate = t.newTotal > 0 ? (t.firstKnow * 100f / t.newTotal) : 0f;
        ((TextView) findViewById(R.id.tv_new_rate)).setText(String.format(Locale.getDefault(), "%.1f%%", newRate));

        // 4) 最难学的单词（单词 + 释义）
        List<String[]> hardList = t.difficultList();
        // Each entry is read as word at index 0 and translation at index 1.
        LinearLayout llHard = findViewById(R.id.ll_difficult_words);
        // Clearing first means calling this method again rebuilds the list instead of appending
        // duplicate rows.
        llHard.removeAllViews();
        if (!hardList.isEmpty()) {
            // The tip is only ever made visible here, never hidden.
            findViewById(R.id.tv_difficult_tip).setVisibility(View.VISIBLE);
            // density converts dp to pixels for the 9dp vertical row padding.
            float d = getResources().getDisplayMetrics().density;
            for (String[] we : hardList) {
                LinearLayout item = new LinearLayout(this);
                item.setOrientation(LinearLayout.HORIZONTAL);
                item.setGravity(Gravity.CENTER_VERTICAL);
                int vp = (int) (9 * d);
                item.setPadding(0, vp, 0, vp);

                TextView tvWord = new TextView(this);
                tvWord.setText(we[0]);
                tvWord.setTextColor(0xFF1A1A1A);
                tvWord.setTextSize(16);
                tvWord.setTypeface(null, Typeface.BOLD);
                // With weights 1 and 1.4 the word takes about 42% of the row width and the
                // translation about 58%.
                LinearLayout.LayoutParams lpW = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
                tvWord.setLayoutParams(lpW);
                item.addView(tvWord);

                TextView tvTrans = new TextView(this);
                tvTrans.setText(we[1]);
                tvTrans.setTextColor(0xFF909199);
                tvTrans.setTextSize(12);
                tvTrans.setMaxLines(1);
                // The translation is cut to one line with a trailing ellipsis so long meanings
                // cannot grow the row.
                tvTrans.setEllipsize(TextUtils.TruncateAt.END);
                LinearLayout.LayoutParams lpT = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.4f);
                tvTrans.setGravity(Gravity.END);
                tvTrans.setLayoutParams(lpT);
                item.addView(tvTrans);

                llHard.addView(item);
            }
        }

        // 本周学习时长（应用使用时长，周一起算）
        String userKey = UserDataMan.getUserDataMan().getUserId();
        // Replaces a null id so getDurationMs always receives a non-null key.
        if (userKey == null) userKey = "";
        int[] days = new int[7];
        int totalMin = 0;
        Calendar c = Calendar.getInstance();
        int dow = c.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers SUNDAY as 1 and MONDAY as 2, so a Wednesday (4) steps back 2 days,
        // while Sunday steps back 6 and becomes the last day of its week.
        int offset = dow == Calendar.SUNDAY ? -6 : (Calendar.MONDAY - dow);
        c.add(Calendar.DAY_OF_MONTH, offset);
        SimpleDateFormat dayFmt = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        for (int i = 0; i < 7; i++) {
            // Each day is looked up by an eight-digit year-month-day integer built from the
            // formatted date.
            int day = Integer.parseInt(dayFmt.format(c.getTime()));
            long ms = UsageDurationMgr.getInstance(this).getDurationMs(userKey, day);
            // Integer division truncates to whole minutes, so 119999 ms counts as 1 minute; days
            // later in the week are read too and normally add 0.
            days[i] = (int) (ms / 60000);
            totalMin += days[i];
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        ((TextView) findViewById(R.id.tv_week_total)).setText("周总学习时长：" + totalMin + " 分钟");
        ((FrameLayout) findViewById(R.id.fl_week_bars)).addView(new BarsView(this, days),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 当前课本进度：剩余天数 = ceil(剩余词/每日计划数)
        int[] bp = BookDataMan.getInstance(this).getCurrentBookProgress();
        int learned = bp[0];
        int total = Math.max(bp[1], 0);
        // Clamping to at least 1 keeps the division below from dividing by zero.
        int dailyNum = Math.max(WordDataMan.getInstance(this).getDailyPlanCount(), 1);
        // If learned exceeds total, remain is clamped to 0, so the screen shows 0 days rather than
        // a negative count.
        int remain = Math.max(total - learned, 0);
        // Integer ceiling division: 25 words left at 10 per day gives (25 + 9) / 10 = 3 days.
        int daysLeft = (remain + dailyNum - 1) / dailyNum;
        float frac = total > 0 ? (learned * 100f / total) : 0f;
        ((TextView) findViewById(R.id.tv_days_left)).setText(daysLeft + "天");
        ((TextView) findViewById(R.id.tv_book_stat)).setText("总词数：" + total + "    已学习：" + learned);
        ((TextView) findViewById(R.id.tv_gauge_pct)).setText(String.format(Locale.getDefault(), "%.1f%%", frac));
        ((FrameLayout) findViewById(R.id.fl_gauge)).addView(new GaugeView(this, frac / 100f), 0,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** 7 天学习时长柱状图：有数据的柱子按最大值等比缩放（不低于最小高度），无数据画矮占位柱。 */
    public static class BarsView extends View {
        /**
         * Read by index 0 to 6 in onDraw, so the array must hold at least seven values, Monday
         * first.
         */
        public final int[] minutesArr;
        public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final String[] dayLabels = {"周一", "周二", "周三", "周四", "周五", "周六", "周天"};
        /**
         * The rect and path are reused on every frame instead of being allocated per bar.
         */
        public final RectF barRect = new RectF();
        public final Path barPath = new Path();

        public BarsView(Context ctx, int[] minutes) {
            super(ctx);
            this.minutesArr = minutes;
        }

        @Override
        public void onDraw(Canvas canvas) {
            float w = getWidth(), h = getHeight();
            float d = getResources().getDisplayMetrics().density;
            float labelH = 24f * d;
            // Bars stand on this baseline; the 24dp strip below it holds the weekday labels.
            float baseY = h - labelH;

            int maxMin = 0;
            // maxMin stays 0 only when every day is 0, and then no bar takes the scaled branch, so
            // it is never used as a divisor.
            for (int m : minutesArr) maxMin = Math.max(maxMin, m);
            // The width is split into seven equal columns and each bar is centred in its column.
            float step = w / 7f;

            // 底部留出星期标签区域；柱高上限 81dp，有数据时最低 26dp，无数据占位 10dp
            float barW = 25f * d;
            float maxH = Math.min(81f * d, baseY);
            float minHData = Math.min(26f * d, maxH);
            float minHWide = Math.min(10f * d, baseY);
            float rLarge = 15f * d;

            for (int i = 0; i < 7; i++) {
                float cx = i * step + step / 2f;
                int min = minutesArr[i];
                boolean hasData = min > 0;
                // Heights scale against the week's maximum: with maxMin 60 and maxH 81dp, a
                // 15-minute day scales to 20.25dp and is raised to the 26dp floor.
                float barH = hasData ? Math.max(min * maxH / maxMin, minHData) : minHWide;
                float top = baseY - barH;
                barRect.set(cx - barW / 2f, top, cx + barW / 2f, baseY);

                // 仅顶部两角为圆角
                float r = hasData ? barW / 2f : 7.125f * d;
                float bitTop = Math.min(hasData ? rLarge : 10f * d, barH);
                // Radii go in pairs, x then y, for the top-left, top-right, bottom-right and
                // bottom-left corners; the zeros keep the bottom square. The y radius is capped at
                // the bar height so a short bar's corners cannot overrun it.
                float[] radii = {r, bitTop, r, bitTop, 0f, 0f, 0f, 0f};
                barPath.reset();
                barPath.addRoundRect(barRect, radii, Path.Direction.CW);

                // 自上而下渐隐到透明
                int c1 = hasData ? 0xFF88E5C6 : 0xFFEDF4F3;
                int c2 = hasData ? 0x0088E5C6 : 0x00EDF4F3;
                barPaint.setStyle(Paint.Style.FILL);
                // Opaque at the bar top, fading to the same RGB at zero alpha at the baseline, so
                // every bar fades out regardless of its height.
                barPaint.setShader(new LinearGradient(0, top, 0, baseY, c1, c2, Shader.TileMode.CLAMP));
                canvas.drawPath(barPath, barPaint);
                // The shader is removed so the text below uses a flat colour instead of the
                // gradient.
                barPaint.setShader(null);

                barPaint.setColor(0xFF7D7D7D);
                barPaint.setTextSize(10f * d);
                barPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(dayLabels[i], cx, h - 5f * d, barPaint);
                if (hasData) {
                    barPaint.setColor(0xFFFFFFFF);
                    // The minute count is drawn in white 13dp below the bar top, inside the bar,
                    // which the 26dp minimum height leaves room for.
                    canvas.drawText(String.valueOf(minutesArr[i]), cx, top + 13f * d, barPaint);
                }
            }
        }
    }

    /** 课本进度仪表盘：在 120×89 的设计坐标内绘制，按视图尺寸等比缩放并居中。 */
    public static class GaugeView extends View {
        public static final float GAUGE_WIDTH = 120f;
        public static final float GAUGE_HEIGHT = 89f;
        /**
         * Angles run clockwise from 3 o'clock, so the track starts at lower left (150°) and sweeps
         * 240° to lower right (30°), leaving a 120° gap at the bottom.
         */
        public static final float GAUGE_START_ANGLE = 150f;
        public static final float GAUGE_SWEEP_ANGLE = 240f;

        public final float progress;
        public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final RectF trackRect = new RectF();
        public final RectF outerArcRect = new RectF();

        public GaugeView(Context ctx, float progress) {
            super(ctx);
            // The constructor clamps progress to 0–1, so a bad fraction cannot overdraw past the
            // track.
            this.progress = Math.max(0f, Math.min(progress, 1f));
        }

        @Override
        public void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            // Before layout the size is zero, and scaling by it would be meaningless, so nothing
            // is drawn.
            if (w <= 0 || h <= 0) return;
            // A single uniform scale keeps the aspect ratio: a 240×120 view gives min(2.0, 1.348),
            // so the drawing is about 161.8 units wide and shifted right by about 39 to centre it.
            float scale = Math.min(w / GAUGE_WIDTH, h / GAUGE_HEIGHT);
            // Saving here and restoring at the end keeps the translate and scale from leaking into
            // other drawing on this canvas.
            int saved = canvas.save();
            canvas.translate((w - GAUGE_WIDTH * scale) / 2f, (h - GAUGE_HEIGHT * scale) / 2f);
            canvas.scale(scale, scale);

            trackPaint.setStyle(Paint.Style.STROKE);
            trackPaint.setStrokeCap(Paint.Cap.ROUND);

            // 外圈细弧：上半圆，横向渐变
            outerArcRect.set(0.95f, 0.95f, 116.05f, 118f);
            trackPaint.setStrokeWidth(1.9f);
            trackPaint.setShader(new LinearGradient(
                    0f, 59.5f, 117f, 59.5f,
                    0xFFFFECC5,
                    0xFFFCD937,
                    Shader.TileMode.CLAMP));
            // A start of 180° and sweep of 180° trace only the top half of the oval, from left
            // over the top to right.
            canvas.drawArc(outerArcRect, 180f, 180f, false, trackPaint);

            // 底环：半透明 240° 轨道
            trackPaint.setShader(null);
            // A square of about 89.25 units, so the progress track is a true circle; the 14.6
            // stroke is centred on this outline.
            trackRect.set(14.3f, 16.3f, 103.55f, 105.55f);
            trackPaint.setStrokeWidth(14.6f);
            // Alpha 0x3D makes the empty track about 24% opaque.
            trackPaint.setColor(0x3DFFE884);
            canvas.drawArc(trackRect, GAUGE_START_ANGLE, GAUGE_SWEEP_ANGLE, false, trackPaint);

            // 进度弧：按进度比例扫过，进度为 0 时不绘制
            if (progress > 0f) {
                trackPaint.setShader(new LinearGradient(
                        18f, 83f, 110f, 49f,
                        0xFFFCDA30,
                        0xFFFFE572,
                        Shader.TileMode.CLAMP));
                // Sweep is proportional to progress: 0.5 gives 120°, ending at 270°, the top
                // centre.
                canvas.drawArc(trackRect, GAUGE_START_ANGLE, GAUGE_SWEEP_ANGLE * progress, false, trackPaint);
                trackPaint.setShader(null);
            }

            // 外圈弧右端圆点
            trackPaint.setStyle(Paint.Style.FILL);
            trackPaint.setColor(0xFFFCDA35);
            // The outer arc's oval is centred near (58.5, 59.5) with a right edge at 116.05, so
            // this dot sits on the arc's right end.
            canvas.drawCircle(116f, 59f, 4f, trackPaint);

            canvas.restoreToCount(saved);
        }
    }

    /** 复习分布甜甜圈：底环 + 认识/不熟悉/不认识 三段弧（按比例叠加）。 */
    public static class DonutView extends View {
        public final int know, fuzzy, unknown;
        public final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final RectF oval = new RectF();

        public DonutView(Context ctx, int know, int fuzzy, int unknown) {
            super(ctx);
            this.know = know;
            this.fuzzy = fuzzy;
            this.unknown = unknown;
        }

        @Override
        public void onDraw(Canvas canvas) {
            float w = getWidth(), h = getHeight();
            // The stroke is centred on the oval, so insetting the oval by half the stroke keeps
            // the whole ring inside the view; a non-square view yields an ellipse.
            float stroke = w * 0.17f;          // 粗环：占宽度 17%
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(stroke);
            oval.set(stroke / 2f, stroke / 2f, w - stroke / 2f, h - stroke / 2f);

            int total = know + fuzzy + unknown;
            // -90° is 12 o'clock, so the segments begin at the top and run clockwise.
            float start = -90f;
            p.setStrokeCap(Paint.Cap.BUTT);
            p.setColor(COLOR_RING_TRACK);
            canvas.drawArc(oval, 0, 360, false, p);
            if (total > 0) {
                // Round caps go only on the segments; each cap extends its arc past both ends, so
                // neighbouring segments overlap slightly.
                p.setStrokeCap(Paint.Cap.ROUND);
                int[] counts = {know, fuzzy, unknown};
                int[] colors = {0xFF28FCDC, 0xFFC6FFF6, 0xFFBFFFE3};
                for (int i = 0; i < 3; i++) {
                    // Empty categories are skipped so the 4° minimum below never draws a sliver
                    // for a zero count.
                    if (counts[i] <= 0) continue;
                    // Each sweep is the category's share of 360°: counts 6, 3 and 1 give 216°,
                    // 108° and 36°.
                    float sweep = 360f * counts[i] / total;
                    p.setColor(colors[i]);
                    // The drawn sweep is at least 4° to stay visible, but start advances by the
                    // true sweep, so a tiny segment can overlap the next one.
                    canvas.drawArc(oval, start, Math.max(sweep, 4f), false, p);
                    start += sweep;
                }
            }
        }
    }

    /** 根布局监听系统栏 inset：占位 view 高度设为顶部 inset（状态栏高度）。 */
    private void setupWindowInsets() {
        final View placeholder = findViewById(R.id.status_bar_placeholder);
        final View root = findViewById(R.id.root_layout);
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            // The placeholder height becomes the status bar's top inset; requestLayout is needed
            // because changing LayoutParams alone does not relayout.
            placeholder.getLayoutParams().height = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            placeholder.requestLayout();
            // Insets are returned unconsumed so child views still receive them.
            return insets;
        });
    }

    /** 全面屏透明状态栏：内容 view 扩展到状态栏区域、状态栏文字切深色（浅色背景）。 */
    private void configureSystemBars() {
        // Passing false lets content draw behind the system bars, which is why the status bar
        // placeholder exists.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        // API 30 and above use WindowInsetsController, with the flag as both value and mask so
        // only the light-status-bar bit changes; older versions OR the flag into the existing
        // visibility bits.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController c = getWindow().getInsetsController();
            c.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** 填充"学习日历"：总学习词数 / 数据时间 / 本月打卡天数 / 月历网格。 */
    public final void renderCalendar() {
        ((TextView) findViewById(R.id.tv_total_learned))
                .setText(String.valueOf(StudyStatMan.getInstance(this).getTotalLearnedWords()));
        // 数据截至：当天日期
        ((TextView) findViewById(R.id.tv_data_asof))
                .setText("数据截至 " + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));

        Calendar cal = Calendar.getInstance();
        // today is read before the calendar is moved to the 1st below, so it still holds the
        // current day of the month.
        int today = cal.get(Calendar.DAY_OF_MONTH);
        String curMonth = new SimpleDateFormat("yyyyMM", Locale.getDefault()).format(new Date());
        // The month key uses the same yyyyMM form as the date; the returned day numbers drive both
        // the count and the cell highlighting.
        List<Integer> checked = StudyStatMan.getInstance(this).getMonthCheckDays(curMonth);
        ((TextView) findViewById(R.id.tv_check_count)).setText("本月已打卡 " + checked.size() + " 天");

        // Actual length of the current month, from 28 to 31 days.
        int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // Example: if the 1st falls on a Wednesday (4), lead is 2, so two empty cells precede it;
        // if it falls on a Sunday, lead is 6.
        int firstDow = cal.get(Calendar.DAY_OF_WEEK);
        // 周一为每周第一天，计算 1 号前的空格数
        int lead = (firstDow == Calendar.SUNDAY) ? 6 : firstDow - Calendar.MONDAY;

        LinearLayout ll = findViewById(R.id.ll_calendar);
        // Cleared so a repeat call rebuilds the grid instead of appending a second one.
        ll.removeAllViews();
        float d = getResources().getDisplayMetrics().density;
        String[] wk = {"周一", "周二", "周三", "周四", "周五", "周六", "周天"};

        LinearLayout head = new LinearLayout(this);
        head.setOrientation(LinearLayout.HORIZONTAL);
        for (String s : wk) {
            TextView tv = new TextView(this);
            tv.setText(s);
            tv.setTextColor(0xFF909199);
            tv.setTextSize(12);
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            head.addView(tv);
        }
        ll.addView(head);

        int total = lead + days;
        // Rounds up to whole weeks: lead 6 plus 31 days gives 37, padded to 42 cells, which is 6
        // rows.
        int cells = ((total + 6) / 7) * 7;
        LinearLayout row = null;
        for (int i = 0; i < cells; i++) {
            // A new row is started every seven cells; i starts at 0, so row is always set before
            // the first addView below.
            if (i % 7 == 0) {
                row = new LinearLayout(this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rlp.topMargin = (int) (10 * d);
                row.setLayoutParams(rlp);
                ll.addView(row);
            }
            FrameLayout cell = new FrameLayout(this);
            cell.setLayoutParams(new LinearLayout.LayoutParams(0, (int) (40 * d), 1));
            // Cells before the 1st and after the last day stay empty FrameLayouts, keeping the
            // grid columns aligned.
            if (i >= lead && i < lead + days) {
                int day = i - lead + 1;
                TextView num = new TextView(this);
                num.setText(String.valueOf(day));
                num.setTextSize(13);
                num.setGravity(Gravity.CENTER);
                int size = (int) (36 * d);
                num.setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
                // The int is boxed, so contains compares by Integer equality against the stored
                // day numbers.
                boolean got = checked.contains(day);
                boolean isToday = (day == today);
                GradientDrawable bg = new GradientDrawable();
                bg.setShape(GradientDrawable.OVAL);
                // Today and checked gets a dark fill, any other checked day a light fill; an
                // unchecked day, including today, gets only grey text with no circle.
                if (isToday && got) {
                    bg.setColor(0xFF1D4943);
                    num.setTextColor(0xFFFFFFFF);
                    num.setBackground(bg);
                } else if (got) {
                    bg.setColor(0xFF8FFFE2);
                    num.setTextColor(0xFF17624D);
                    num.setBackground(bg);
                } else {
                    num.setTextColor(0xFF8CA29F);
                }
                cell.addView(num);
            }
            row.addView(cell);
        }
    }

    /**
     * Shows the today pane and styles its tab as selected; nothing is re-rendered.
     */
    private static void showTodayTab(View today, View history, TextView tabToday, TextView tabHistory) {
        today.setVisibility(View.VISIBLE);
        history.setVisibility(View.GONE);
        tabToday.setBackgroundResource(R.drawable.bg_btn_green_round);
        tabToday.setTextColor(0xFF0F6E56);
        tabHistory.setBackgroundResource(R.drawable.bg_study_white_card);
        tabHistory.setTextColor(0xFF909199);
    }

    /**
     * Mirror of showTodayTab for the history pane; the parameters take the selected tab first.
     */
    private static void showHistoryTab(View today, View history, TextView tabHistory, TextView tabToday) {
        today.setVisibility(View.GONE);
        history.setVisibility(View.VISIBLE);
        tabHistory.setBackgroundResource(R.drawable.bg_btn_green_round);
        tabHistory.setTextColor(0xFF0F6E56);
        tabToday.setBackgroundResource(R.drawable.bg_study_white_card);
        tabToday.setTextColor(0xFF909199);
    }
}
