/*
 * Shows the current user's answered-question history as one scrolling list of day headers, each
 * followed by that day's episode cards. onCreate reads the user id and intent extras, then
 * loadHistory fetches day-grouped episode data on a single background thread. It optionally
 * filters that data to one video, flattens it, and posts the list back to the main thread, where
 * showGroups hands it to the adapter and switches between the list and the empty view. Cards are
 * colored from a palette assigned per video in first-seen order. Expanded cards are tracked by
 * group key in a set, so the expanded state survives view recycling.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.base.util.BehaviourLogUtils;
import com.privolia.ciguo.db.QuestionHistoryMgr;
import com.privolia.ciguo.user.UserDataMan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 做过的题目页
 */
public class HistoryQuestionActivity extends AppCompatActivity {

    private View backButton;
    private RecyclerView recyclerView;
    private View emptyView;
    private TextView titleView;

    private HistoryAdapter adapter;
    private String userId = "";
    /**
     * Single thread, so loads run one at a time in submission order. onDestroy casts this field to
     * ExecutorService, which works because it is created by newSingleThreadExecutor.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * The background load posts its result through this handler because views may only be touched
     * on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Filtering by video happens only when type is 2 and videoId is non-null. With type 2 and a
     * null videoId, every episode is shown under the single-video title.
     */
    private int type = 1; // 1=全部 2=指定单视频
    private String videoId;
    private String videoTitle;

    // 每部剧的颜色索引（按出现顺序分配，固定不变）
    private final Map<String, Integer> colorIndexByVideo = new LinkedHashMap<>();
    /**
     * Each row is a [background, text] color pair, indexed through videoColorIndexOf.
     * colorIndexByVideo is never cleared, so a video keeps the color it got when its first card
     * was bound for as long as the activity lives.
     */
    private static final int[][] PALETTE = {
            {0xFFE0F0EA, 0xFF3F9B7C},  // [背景色, 文字色]
            {0xFFF7E9DF, 0xFFC77B4A},
            {0xFFECEAFB, 0xFF6B5FC7},
            {0xFFE3EEF7, 0xFF5683B0},
            {0xFFF7E6EE, 0xFFB5658A},
            {0xFFF3EDDD, 0xFFAD8B4A},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters. userId and the extras must be set before loadHistory, because
        // its background task reads them. initViews must run before loadHistory, because
        // loadHistory sets titleView and the posted result uses the adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_question);

        setupWindow();
        setupInsets();


        // With no user, userId stays the empty string and the history query runs with it.
        if (UserDataMan.getUserDataMan().getUser() != null) {
            userId = UserDataMan.getUserDataMan().getUser().getUserId() + "";
        }


        // 接收上级页面传来的参数
        type = getIntent().getIntExtra("type", 1);
        videoId = getIntent().getStringExtra("videoId");
        videoTitle = getIntent().getStringExtra("videoTitle");

        initViews();
        bindListeners();
        loadHistory();
        // The app_version value comes from shared preferences and falls back to "1.0.0" when
        // nothing is stored.
        BehaviourLogUtils.sendBehaviourLog(this, "page_view", BehaviourLogUtils.getValueMap()
                .putValue("keyName", "页面曝光")
                .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                .putValue("page_name", "做过的题目页")
                .putValue("platform", "Android")
                .putValue("app_version", getSharedPreferences("app_version_prefs", Context.MODE_PRIVATE)
                        .getString("current_version", "1.0.0")));


    }

    private void setupWindow() {
        // Content is drawn behind a transparent status bar, and the status bar icons are made dark
        // for a light background. On API 30 and later this goes through the insets controller.
        // Older versions OR the legacy flag into the existing flags so other visibility bits are
        // kept.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().getInsetsController().setSystemBarsAppearance(
                    android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility() | android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void setupInsets() {
        // Because the decor no longer fits system windows, this placeholder view reserves the
        // status bar height. Its height is reset on every insets dispatch, and the insets are
        // returned unconsumed so child views still receive them.
        final View statusBarPlaceholder = findViewById(R.id.status_bar_placeholder);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, insets) -> {
            int statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            statusBarPlaceholder.getLayoutParams().height = statusBarHeight;
            statusBarPlaceholder.requestLayout();
            return insets;
        });
    }

    private void initViews() {
        backButton = findViewById(R.id.btn_back);
        recyclerView = findViewById(R.id.recycler_questions);
        emptyView = findViewById(R.id.layout_empty);
        titleView = findViewById(R.id.titleText);

        // A single adapter instance is created here and refilled through setItems on each load,
        // never replaced.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoryAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void bindListeners() {
        backButton.setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((ExecutorService) executor).shutdown();
    }

    private void loadHistory() {
        // The query and the filtering run off the main thread, while the title below is set at
        // once on the main thread, before any data arrives.
        executor.execute(() -> {
            QuestionHistoryMgr mgr = QuestionHistoryMgr.getInstance(this);
            LinkedHashMap<String, List<QuestionHistoryMgr.EpisodeGroup>> groups =
                    mgr.getGroupedByDayEpisode(userId);

            // Days with no episode of this video are dropped entirely, so no header appears
            // without cards. The LinkedHashMap keeps the day order returned by the query.
            if (type == 2 && videoId != null) {
                // 过滤只留本剧的集
                LinkedHashMap<String, List<QuestionHistoryMgr.EpisodeGroup>> filtered = new LinkedHashMap<>();
                for (Map.Entry<String, List<QuestionHistoryMgr.EpisodeGroup>> e : groups.entrySet()) {
                    List<QuestionHistoryMgr.EpisodeGroup> sub = new ArrayList<>();
                    for (QuestionHistoryMgr.EpisodeGroup eg : e.getValue()) {
                        if (videoId.equals(eg.videoId)) {
                            sub.add(eg);
                        }
                    }
                    if (!sub.isEmpty()) {
                        filtered.put(e.getKey(), sub);
                    }
                }
                groups = filtered;
            }

            // The flat list is built on the background thread, and only the finished list is
            // handed to the main thread.
            List<Object> displayItems = buildDisplayList(groups);
            mainHandler.post(() -> showGroups(displayItems));
        });

        // For example, type 2 with videoTitle "A" shows "在A的题目".
        titleView.setText(type == 1 ? "做过的题目" : "在" + videoTitle + "的题目");


    }

    /**
     * 把以天分组的数据展开成：DateHeader + EpisodeGroup... 平铺列表
     */
    private List<Object> buildDisplayList(
            LinkedHashMap<String, List<QuestionHistoryMgr.EpisodeGroup>> grouped) {
        // Each day becomes one DateHeader followed by all of that day's episodes, and days with a
        // null or empty list are skipped. The average is an integer mean that truncates: episodes
        // at 80 and 65 give 145 / 2 = 72. Because of the earlier continue, the size check always
        // takes its non-zero branch.
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<QuestionHistoryMgr.EpisodeGroup>> entry : grouped.entrySet()) {
            List<QuestionHistoryMgr.EpisodeGroup> episodes = entry.getValue();
            if (episodes == null || episodes.isEmpty()) continue;

            // 计算当天平均正确率
            int totalRate = 0;
            for (QuestionHistoryMgr.EpisodeGroup eg : episodes) totalRate += eg.accuracy;
            int avgRate = episodes.size() > 0 ? totalRate / episodes.size() : 0;

            DateHeader header = new DateHeader();
            header.dateKey = entry.getKey();
            header.questionCount = episodes.size();
            header.averageAccuracy = avgRate;
            list.add(header);
            list.addAll(episodes);
        }
        return list;
    }

    private void showGroups(List<Object> items) {
        // Guards against a result that arrives after the user has left the page. An empty list
        // hides the RecyclerView and shows the empty layout.
        if (isFinishing()) return;
        adapter.setItems(items);
        boolean empty = items.isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }


    // ── 日期头数据 ──────────────────────────────────────────────────────────
    private static class DateHeader {
        /**
         * formatDateLabels parses this value; one that does not parse is shown raw under an empty
         * main label.
         */
        String dateKey;          // yyyyMMdd
        int questionCount;
        int averageAccuracy;
    }

    // ── RecyclerView Adapter ─────────────────────────────────────────────────
    private class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Header rows come from DateHeader items, and every other item is treated as an episode
         * card.
         */
        private static final int VIEW_TYPE_HEADER = 0;
        private static final int VIEW_TYPE_CARD = 1;

        private final List<Object> items = new ArrayList<>();
        /**
         * Holds the groupKey values of expanded cards. setItems does not clear it, so a card with
         * the same key stays expanded after a reload.
         */
        private final Set<String> expandedKeys = new HashSet<>();

        void setItems(List<Object> newItems) {
            // Each call replaces the whole list and triggers a full rebind, with no diffing.
            items.clear();
            if (newItems != null) items.addAll(newItems);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int pos) {
            // onBindViewHolder casts on this basis, so items may only hold DateHeader or
            // EpisodeGroup objects.
            return items.get(pos) instanceof DateHeader ? VIEW_TYPE_HEADER : VIEW_TYPE_CARD;
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == VIEW_TYPE_HEADER) {
                View v = inflater.inflate(R.layout.item_question_date_header, parent, false);
                return new HeaderVH(v);
            } else {
                View v = inflater.inflate(R.layout.item_question_episode_card, parent, false);
                return new CardVH(v);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
            Object item = items.get(pos);
            if (holder instanceof HeaderVH) {
                ((HeaderVH) holder).bind((DateHeader) item);
            } else {
                ((CardVH) holder).bind((QuestionHistoryMgr.EpisodeGroup) item);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        // ── 日期 Header ViewHolder ────────────────────────────────────────
        class HeaderVH extends RecyclerView.ViewHolder {
            TextView dateLabel, subLabel, summaryView;

            HeaderVH(@NonNull View v) {
                super(v);
                dateLabel = v.findViewById(R.id.tv_date_label);
                subLabel = v.findViewById(R.id.tv_date_sub);
                summaryView = v.findViewById(R.id.tv_date_summary);
            }

            void bind(DateHeader h) {
                String[] labels = formatDateLabels(h.dateKey);
                dateLabel.setText(labels[0]);   // 今天 / 昨天 / 周x
                subLabel.setText(labels[1]);    // yyyy年M月d日

                // For example, 3 episodes averaging 72 produce "3 套 · 平均 72%".
                summaryView.setText(h.questionCount + " 套 · 平均 " + h.averageAccuracy + "%");
            }
        }

        // ── 剧集卡 ViewHolder ─────────────────────────────────────────────
        class CardVH extends RecyclerView.ViewHolder {
            View leftBar, cardHeader, iconBg;
            ImageView iconView, chevronView;
            TextView titleView, episodeView, statView, accuracyView, progressTextView;
            TextView progressPercentView;
            LinearLayout questionsLayout;
            LinearLayout progressLayout;
            ProgressBar progressBar;

            CardVH(@NonNull View v) {
                super(v);
                leftBar = v.findViewById(R.id.left_bar);
                cardHeader = v.findViewById(R.id.card_header);
                iconBg = v.findViewById(R.id.icon_bg);
                iconView = v.findViewById(R.id.iv_icon);
                titleView = v.findViewById(R.id.tv_drama_title);
                episodeView = v.findViewById(R.id.tv_episode);
                statView = v.findViewById(R.id.tv_stat);
                accuracyView = v.findViewById(R.id.tv_card_accuracy);
                chevronView = v.findViewById(R.id.iv_chevron);
                questionsLayout = v.findViewById(R.id.layout_questions);
                progressLayout = v.findViewById(R.id.layout_progress);
                progressBar = v.findViewById(R.id.progress_bar);
                progressPercentView = v.findViewById(R.id.tv_progress_pct);
                progressTextView = v.findViewById(R.id.tv_progress_text);
            }

            void bind(QuestionHistoryMgr.EpisodeGroup eg) {
                // ── 按 videoId 取对应颜色 ────────────────────────────────
                int colorIdx = videoColorIndexOf(eg.videoId);
                int bgColor = PALETTE[colorIdx][0];
                int textColor = PALETTE[colorIdx][1];

                // Each view is null-checked because findViewById returns null when the inflated
                // card layout lacks that id.
                if (leftBar != null) leftBar.setVisibility(View.GONE);
                if (iconBg != null) {
                    GradientDrawable circle = new GradientDrawable();
                    circle.setColor(bgColor);
                    circle.setCornerRadius(dpToPx(11));
                    iconBg.setBackground(circle);
                }
                if (iconView != null) {
                    iconView.setColorFilter(textColor);
                }

                // ── 剧标题 ───────────────────────────────────────────────
                titleView.setText(eg.videoTitle != null ? eg.videoTitle : "");

                // ── 集标签 ───────────────────────────────────────────────
                String epText = (eg.episodeTitle != null && !eg.episodeTitle.isEmpty())
                        ? eg.episodeTitle
                        : "第" + (eg.episodeIndex + 1) + "集";
                // 防止 episodeTitle 重复包含剧名
                if (eg.videoTitle != null && epText.startsWith(eg.videoTitle)) {
                    String stripped = epText.substring(eg.videoTitle.length()).trim();
                    if (!stripped.isEmpty()) epText = stripped;
                }
                episodeView.setText(epText);

                // A new drawable is built on every bind, so a recycled view never keeps the
                // previous video's color.
                GradientDrawable epBg = new GradientDrawable();
                epBg.setColor(bgColor);
                epBg.setCornerRadius(dpToPx(5));
                episodeView.setBackground(epBg);
                episodeView.setTextColor(textColor);

                // ── 数字统计 ─────────────────────────────────────────────
                statView.setText("做对 " + eg.correctCount + " / " + eg.totalQuestions);
                accuracyView.setText(eg.accuracy + "%");
                // The text color comes from the thresholds in accuracyTextColor.
                accuracyView.setTextColor(accuracyTextColor(eg.accuracy));

                // ── 进度条 ───────────────────────────────────────────────
                if (eg.progress >= 0 && eg.paperTotal > 0) {
                    progressLayout.setVisibility(View.VISIBLE);
                    progressBar.setMax(100);
                    progressBar.setProgress(eg.progress);
                    // 动态设置进度条颜色（与色系一致）
                    Drawable pgDrawable = progressBar.getProgressDrawable();
                    if (pgDrawable instanceof LayerDrawable) {
                        LayerDrawable ld = (LayerDrawable) pgDrawable;
                        Drawable progressLayer = ld.findDrawableByLayerId(android.R.id.progress);
                        if (progressLayer != null) {
                            progressLayer.setColorFilter(eg.progress >= 100 ? 0xFF4F9E7E : textColor, PorterDuff.Mode.SRC_IN);
                        }
                    }
                    // 右侧文字：未完成显示「已做 X / Y」，已完成显示「已完成」
                    if (eg.progress >= 100) {
                        progressPercentView.setText("已完成");
                        progressPercentView.setTextColor(0xFF4F9E7E);
                    } else {
                        progressPercentView.setText("已做 " + eg.totalQuestions + " / " + eg.paperTotal);
                        progressPercentView.setTextColor(0xFF9AA89F);
                    }
                    // 隐藏进度说明文字
                    progressTextView.setVisibility(View.GONE);
                } else {
                    progressLayout.setVisibility(View.GONE);
                }

                // ── 展开/折叠 ─────────────────────────────────────────────
                String key = eg.groupKey();
                boolean expanded = expandedKeys.contains(key);
                questionsLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
                chevronView.setRotation(expanded ? 180f : 0f);

                if (expanded) {
                    showQuestions(eg);
                }

                cardHeader.setOnClickListener(v -> {
                    // Toggling updates the shared set first and then reads it back for the new
                    // state. The chevron rotates over 150 ms. Collapsing only hides the rows, and
                    // each expand rebuilds them through showQuestions.
                    if (expandedKeys.contains(key)) {
                        expandedKeys.remove(key);
                    } else {
                        expandedKeys.add(key);
                    }
                    boolean isExp = expandedKeys.contains(key);
                    questionsLayout.setVisibility(isExp ? View.VISIBLE : View.GONE);
                    chevronView.animate()
                            .rotation(isExp ? 180f : 0f)
                            .setDuration(150)
                            .start();
                    if (isExp) showQuestions(eg);
                });
            }

            private void showQuestions(QuestionHistoryMgr.EpisodeGroup eg) {
                // Old rows are removed first, so rebinding or re-expanding never duplicates them.
                // One row is then inflated for each entry in latestPerQuestion.
                questionsLayout.removeAllViews();
                LayoutInflater inflater = LayoutInflater.from(questionsLayout.getContext());
                for (QuestionHistoryMgr.QuestionRecord r : eg.latestPerQuestion) {
                    View row = inflater.inflate(R.layout.item_question_row, questionsLayout, false);
                    ImageView iv = row.findViewById(R.id.iv_result);
                    TextView tvWord = row.findViewById(R.id.tv_word);
                    TextView tvDetail = row.findViewById(R.id.tv_detail);
                    TextView tvTag = row.findViewById(R.id.tv_tag);

                    iv.setImageResource(r.isCorrect
                            ? R.drawable.ic_check_circle : R.drawable.ic_error_circle);
                    tvWord.setText(r.word != null ? r.word : "");

                    // For a correct answer, the detail text uses soureEnText, then line, then an
                    // empty string.
                    if (r.isCorrect) {
                        String condition = r.soureEnText != null ? r.soureEnText
                                : (r.line != null ? r.line : "");
                        tvDetail.setText(condition);
                        tvDetail.setTextColor(0xFF888780); // 保持灰色
                    } else {
                        String picked = r.pickedAnswer != null ? r.pickedAnswer : "";
                        String right = r.rightAnswer != null ? r.rightAnswer : "";
                        // 富文本：「你选了 」+ 选中词（红）+ 「，应为 」+ 正确词（绿）
                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        ssb.append("你选了 ");
                        int s1 = ssb.length();
                        ssb.append(picked);
                        ssb.setSpan(new ForegroundColorSpan(0xFFA32D2D), s1, ssb.length(), 0);
                        ssb.append("，应为 ");
                        int s2 = ssb.length();
                        ssb.append(right);
                        ssb.setSpan(new ForegroundColorSpan(0xFF0F6E56), s2, ssb.length(), 0);
                        tvDetail.setText(ssb);
                    }

                    // 标签：最新 / 做过N次
                    Integer count = eg.attemptCount.get(r.questionId);
                    if (count != null && count > 1) {
                        tvTag.setText("做过" + count + "次");
                    } else {
                        tvTag.setText("最新");
                    }

                    questionsLayout.addView(row);
                }
            }
        }
    }

    // ── 工具方法 ──────────────────────────────────────────────────────────

    /**
     * 根据 videoId 分配/获取颜色索引（每部剧固定一个颜色，顺序出现时依次分配）
     */
    private int videoColorIndexOf(String vid) {
        // Null ids are mapped to the empty string, so every video without an id shares one color.
        if (vid == null) vid = "";
        if (!colorIndexByVideo.containsKey(vid)) {
            // The index is the count of colors assigned so far, modulo 6, so the seventh distinct
            // video gets index 0 again.
            int idx = colorIndexByVideo.size() % PALETTE.length;
            colorIndexByVideo.put(vid, idx);
        }
        return colorIndexByVideo.get(vid);
    }

    private int accuracyTextColor(int accuracy) {
        // At 80 or above the text is green, from 50 to 79 it is orange, and below 50 it takes the
        // last color.
        if (accuracy >= 80) return 0xFF4F9E7E; // green
        if (accuracy >= 50) return 0xFFC7935A; // orange
        return 0xFFC77B5A;
    }

    private float dpToPx(int dp) {
        // For example, at density 3.0, 11 dp becomes 33 px.
        return dp * getResources().getDisplayMetrics().density;
    }

    /**
     * dateKey = yyyyMMdd
     * 返回 [主标签, 副标签]
     * 今天 → ["今天", "yyyy年M月d日"]
     * 昨天 → ["昨天", "yyyy年M月d日"]
     * 更早 → ["周x", "yyyy年M月d日"]
     */
    private String[] formatDateLabels(String dateKey) {
        try {
            // A key that fails to parse falls through to the catch and returns an empty main label
            // with the raw key as the sub label.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            Date d = sdf.parse(dateKey);
            Calendar cal = Calendar.getInstance();
            cal.setTime(d);

            // Today and yesterday are taken at call time, so a header is labeled relative to when
            // it is bound. Subtracting a day with add rolls correctly across month and year
            // boundaries.
            Calendar today = Calendar.getInstance();
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DAY_OF_YEAR, -1);

            SimpleDateFormat displaySdf = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA);
            String sub = displaySdf.format(d);

            String main;
            if (isSameDay(cal, today)) {
                main = "今天";
            } else if (isSameDay(cal, yesterday)) {
                main = "昨天";
            } else {
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so dow - 1 indexes this
                // array from 0 to 6.
                String[] dayNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
                int dow = cal.get(Calendar.DAY_OF_WEEK); // 1=Sunday
                main = dayNames[dow - 1];
            }
            return new String[]{main, sub};
        } catch (ParseException ignored) {
        }
        return new String[]{"", dateKey};
    }

    private boolean isSameDay(Calendar a, Calendar b) {
        // Comparing year and day of year is enough to match a calendar day in the default time
        // zone, because both calendars come from Calendar.getInstance.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
