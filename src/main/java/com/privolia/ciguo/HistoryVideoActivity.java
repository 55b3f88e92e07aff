/*
 * Shows the current user's watched-drama history as a two-column grid grouped by day, with a
 * full-width header row above each day's cards. On create, the activity reads the user id and
 * wires the views, then loadHistory queries HistoryLogMgr on a single worker thread. The grouped
 * map is flattened into one list of DayHeader and HistoryItem objects, and the result is posted
 * back to the main thread for the adapter and the empty-state toggle. Clearing runs on the same
 * executor, so load and clear tasks run in the order they were submitted. Tapping a card loads
 * that video's data and then opens the player.
 */
package com.privolia.ciguo;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.util.BehaviourLogUtils;
import com.tormevex.base.util.ImageManager;
import com.privolia.ciguo.db.HistoryLogMgr;
import com.privolia.ciguo.user.UserDataMan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 看过的短剧页面 - 按日期分组网格布局
 */
public class HistoryVideoActivity extends AppCompatActivity {

    public View backButton;
    public TextView clearAllButton;
    public RecyclerView historyRecycler;
    public View emptyLayout;

    public HistoryAdapter adapter;
    /**
     * Stays empty when no user is logged in, and is passed to HistoryLogMgr unchanged in both the
     * load and the clear query.
     */
    public String userId = "";
    /**
     * A single thread keeps database work off the UI thread and runs tasks one at a time in
     * submission order; the cast in onDestroy works because newSingleThreadExecutor returns an
     * ExecutorService.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Results from the worker are posted here because the adapter and views must only be touched
     * on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_video);
        // Order matters: the first call lets content draw under the status bar, and the second
        // then sizes the placeholder view to fill exactly that space.
        setupStatusBarLegacy();
        setupStatusBar();

        // The null check guards getUser, which is called a second time below; a numeric id such as
        // 123 becomes the string "123" through concatenation.
        if (UserDataMan.getUserDataMan().getUser() != null) {
            userId = UserDataMan.getUserDataMan().getUser().getUserId() + "";
        }

        initViews();
        bindListeners();
        loadHistory();
        // Page-view log; app_version falls back to "1.0.0" when the preference has never been
        // written.
        BehaviourLogUtils.sendBehaviourLog(this, "page_view",
                BehaviourLogUtils.getValueMap().putValue("keyName", "页面曝光")
                        .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                        .putValue("page_name", "看过的短剧页")
                        .putValue("platform", "Android")
                        .putValue("app_version",
                                getSharedPreferences("app_version_prefs", MODE_PRIVATE).getString("current_version", "1.0.0")));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tasks already submitted still run; the worker thread ends once they finish.
        ((ExecutorService) executor).shutdown();
    }

    private void setupStatusBarLegacy() {
        // With decor fitting disabled, the layout extends under the status bar, which is why the
        // placeholder in setupStatusBar is needed.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // From API 30 the insets controller sets dark status bar icons. Older versions use the
        // view flag, added to the other system UI flags already set on the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().getInsetsController().setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void setupStatusBar() {
        View statusBarPlaceholder = findViewById(R.id.status_bar_placeholder);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), new androidx.core.view.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                // The top status-bar inset is in pixels; for example, an inset of 72 gives a 72 px
                // placeholder. requestLayout is needed because changing the params object directly
                // does not trigger a new layout, and the insets are returned unconsumed so
                // children still receive them.
                int statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
                statusBarPlaceholder.getLayoutParams().height = statusBarHeight;
                statusBarPlaceholder.requestLayout();
                return insets;
            }
        });
    }

    private void initViews() {
        backButton = findViewById(R.id.btn_back);
        clearAllButton = findViewById(R.id.tv_clear_all);
        historyRecycler = findViewById(R.id.recycler_history);
        emptyLayout = findViewById(R.id.layout_empty);

        // 使用 GridLayoutManager，列数为 2
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);

        // 设置 SpanSizeLookup - 头部项占满一行
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup is installed before the adapter is assigned further down, so it
                // answers 1 until the adapter exists.
                if (adapter == null) {
                    return 1;
                }
                // The value 2 must match the span count passed to GridLayoutManager above, or
                // headers would no longer fill the row.
                if (adapter.getItemViewType(position) == HistoryAdapter.TYPE_HEADER) {
                    return 2; // 头部项占满 2 列（整行）
                }
                return 1; // 普通视频项占 1 列
            }
        });

        historyRecycler.setLayoutManager(layoutManager);
        adapter = new HistoryAdapter();
        historyRecycler.setAdapter(adapter);
    }

    private void loadHistory() {
        executor.execute(() -> {
            // Runs on the worker thread: both the database query and the flattening happen off the
            // main thread.
            List<Object> list = buildListWithHeaders(HistoryLogMgr.getInstance(this).getGroupedByDay(userId));
            mainHandler.post(() -> {
                // Skips UI updates when the activity is already finishing by the time the result
                // arrives.
                if (isFinishing()) {
                    return;
                }
                // An empty list hides the grid and the clear button and shows the empty layout
                // instead.
                adapter.setItems(list);
                updateEmptyState(list.isEmpty());
            });
        });
    }

    private void bindListeners() {
        backButton.setOnClickListener(view -> {
            ClickTracker.trackViewClick(view, "hisVideo_back");
            finish();
        });
        clearAllButton.setOnClickListener(view -> {
            ClickTracker.trackViewClick(view, "hisVideo_clearAll");
            showClearAllDialog();
        });
    }

    public final void showClearAllDialog() {
        // The negative button has a null listener, so it only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle("清空观看记录")
                .setMessage("确定要清空所有观看记录吗？此操作不可恢复。")
                .setPositiveButton("清空", (dialog, which) -> clearHistoryAsync())
                .setNegativeButton("取消", null)
                .show();
    }

    public final void clearHistoryAsync() {
        executor.execute(() -> {
            // The deletion runs on the worker thread; the UI is then reset with an empty list
            // rather than reloaded from the database.
            HistoryLogMgr.getInstance(this).clearAll(userId);
            mainHandler.post(() -> {
                if (isFinishing()) {
                    return;
                }
                adapter.setItems(new ArrayList<>());
                updateEmptyState(true);
                Toast.makeText(this, "已清空观看记录", Toast.LENGTH_SHORT).show();
            });
        });
    }

    /**
     * 将分组数据转换为扁平列表（头部 + 项）
     */
    public final List<Object> buildListWithHeaders(LinkedHashMap<String, List<HistoryLogMgr.HistoryItem>> grouped) {
        // Days follow the map's iteration order, which for a LinkedHashMap is insertion order. For
        // example, {K1:[a,b], K2:[c]} gives [Header(K1,2), a, b, Header(K2,1), c]. A day with an
        // empty list still produces a header with count 0.
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<HistoryLogMgr.HistoryItem>> entry : grouped.entrySet()) {
            String dateKey = entry.getKey();
            List<HistoryLogMgr.HistoryItem> items = entry.getValue();
            list.add(new DayHeader(dateKey, items.size()));
            list.addAll(items);
        }
        return list;
    }

    /**
     * The three views are toggled together, so the clear button is only visible while there are
     * rows to clear.
     */
    public final void updateEmptyState(boolean isEmpty) {
        if (isEmpty) {
            historyRecycler.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            clearAllButton.setVisibility(View.GONE);
        } else {
            historyRecycler.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            clearAllButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 日期头部数据模型
     */
    public static class DayHeader {
        public final String date;   // yyyyMMdd
        /**
         * Number of history items under this day, taken from the size of that day's list.
         */
        public final int count;

        public DayHeader(String date, int count) {
            this.date = date;
            this.count = count;
        }

        /**
         * 格式化显示日期，如 "今天"、"昨天"、"4月15日"
         */
        public String getDisplayDate() {
            try {
                // SimpleDateFormat is lenient by default, so out-of-range fields roll over rather
                // than fail; only unparsable text reaches the catch, which returns the raw key.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                java.util.Date d = sdf.parse(date);
                Calendar dayCal = Calendar.getInstance();
                dayCal.setTime(d);
                Calendar todayCal = Calendar.getInstance();
                if (isSameDay(dayCal, todayCal)) {
                    return "今天";
                }
                // This moves todayCal back one day so the same comparison tests for yesterday; add
                // rolls across month and year boundaries.
                todayCal.add(Calendar.DAY_OF_YEAR, -1);
                if (isSameDay(dayCal, todayCal)) {
                    return "昨天";
                }
                // Days older than yesterday show month and day only, with no year.
                return new SimpleDateFormat("M月d日", Locale.getDefault()).format(d);
            } catch (java.text.ParseException e) {
                return date;
            }
        }

        /**
         * 格式化副标题：今天、昨天显示完整日期，如 "2024年4月15日"，其余显示星期，如 "周一"
         */
        public String getSubtitle() {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                java.util.Date d = sdf.parse(date);
                Calendar dayCal = Calendar.getInstance();
                dayCal.setTime(d);
                Calendar todayCal = Calendar.getInstance();
                // A clone is taken so that todayCal still holds today after the copy is moved back
                // to yesterday.
                Calendar yesterdayCal = (Calendar) todayCal.clone();
                yesterdayCal.add(Calendar.DAY_OF_YEAR, -1);
                if (isSameDay(dayCal, todayCal) || isSameDay(dayCal, yesterdayCal)) {
                    return new SimpleDateFormat("yyyy年M月d日", Locale.getDefault()).format(d);
                }
                String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives the
                // array index; Monday, which is 2, maps to index 1, "周一".
                return weekDays[dayCal.get(Calendar.DAY_OF_WEEK) - 1];
            } catch (java.text.ParseException e) {
                // A parse failure gives an empty subtitle, while getDisplayDate falls back to the
                // raw key.
                return "";
            }
        }

        /**
         * Compares year and day-of-year only, so the time of day is ignored; both calendars come
         * from Calendar.getInstance and share the default time zone.
         */
        public final boolean isSameDay(Calendar a, Calendar b) {
            return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                    && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
        }
    }

    // ==================== Adapter ====================

    public static class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public static final int TYPE_HEADER = 0;
        public static final int TYPE_CARD = 1;

        /**
         * Holds only DayHeader and HistoryItem objects. setItems copies the contents into this
         * list, so later changes to the caller's list do not affect it.
         */
        public final List<Object> items = new ArrayList<>();

        public void setItems(List<Object> newItems) {
            items.clear();
            items.addAll(newItems);
            // Every row is rebound, because no per-item change information is computed.
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Anything that is not a DayHeader is treated as a card, and onBindViewHolder then
            // casts it to HistoryItem.
            return items.get(position) instanceof DayHeader ? TYPE_HEADER : TYPE_CARD;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_HEADER) {
                View view = inflater.inflate(R.layout.item_history_day_header, parent, false);
                return new HeaderVH(view);
            } else {
                View view = inflater.inflate(R.layout.item_history_drama_card, parent, false);
                return new CardVH(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The holder type follows the view type chosen in onCreateViewHolder, so each cast
            // matches the object at that position.
            if (holder instanceof HeaderVH) {
                ((HeaderVH) holder).bind((DayHeader) items.get(position));
            } else {
                ((CardVH) holder).bind((HistoryLogMgr.HistoryItem) items.get(position));
            }
        }

        // ---- Header ViewHolder ----
        public static class HeaderVH extends RecyclerView.ViewHolder {
            public TextView dayLabel;
            public TextView daySub;
            public TextView dayCount;

            public HeaderVH(View v) {
                super(v);
                dayLabel = v.findViewById(R.id.tv_day_label);
                daySub = v.findViewById(R.id.tv_day_sub);
                dayCount = v.findViewById(R.id.tv_day_count);
            }

            public void bind(DayHeader header) {
                dayLabel.setText(header.getDisplayDate());
                daySub.setText(header.getSubtitle());
                // Shows the day's item count with a suffix; for example, a count of 3 shows "3部".
                dayCount.setText(header.count + "部");
            }
        }

        // ---- Card ViewHolder ----
        public static class CardVH extends RecyclerView.ViewHolder {
            public ImageView coverImage;
            public TextView levelView;
            public TextView vipView;
            public TextView episodeView;
            public ProgressBar progressBar;
            public TextView titleView;
            public LinearLayout tagsLayout;

            public CardVH(View v) {
                super(v);
                coverImage = v.findViewById(R.id.iv_cover);
                levelView = v.findViewById(R.id.tv_level);
                vipView = v.findViewById(R.id.tv_vip);
                episodeView = v.findViewById(R.id.tv_episode);
                titleView = v.findViewById(R.id.tv_title);
                tagsLayout = v.findViewById(R.id.layout_tags);
                progressBar = v.findViewById(R.id.progress_bar);
            }

            public static int dpToPx(android.content.Context context, float dp) {
                // Converts dp to pixels and rounds to the nearest whole pixel; for example, at
                // density 2.75, 6 dp gives 16.5 + 0.5 = 17 px.
                return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
            }

            public void bind(HistoryLogMgr.HistoryItem item) {
                String coverUrl = item.coverUrl;
                // A null or empty URL sets the placeholder directly; otherwise the image loads
                // center-cropped with rounded corners, using the same placeholder.
                if (coverUrl != null && !coverUrl.isEmpty()) {
                    ImageManager.bindRoundedCornersImageCenterCrop(coverImage, item.coverUrl,
                        R.drawable.ebook_book_no_image3, 8);
                } else {
                    coverImage.setImageResource(R.drawable.ebook_book_no_image3);
                }
                levelView.setText(item.level != null ? item.level : "");
                // Picks the badge background by matching the level text; any other value,
                // including null, gets the mid-level background.
                if ("入门级".equals(item.level)) {
                    levelView.setBackgroundResource(R.drawable.bg_badge_level_beginner);
                } else if ("高级".equals(item.level)) {
                    levelView.setBackgroundResource(R.drawable.bg_badge_level_hard);
                } else {
                    levelView.setBackgroundResource(R.drawable.bg_badge_level_mid);
                }
                vipView.setVisibility(item.isVip ? View.VISIBLE : View.GONE);
                // When there is no label, one is built from the index; for example, episodeIndex 5
                // gives "第5集".
                String ep = item.episodeLabel != null && !item.episodeLabel.isEmpty() ? item.episodeLabel : "第" + item.episodeIndex + "集";
                episodeView.setText(ep);
                // The percentage is passed straight to the bar, so it relies on the bar's
                // configured maximum.
                progressBar.setProgress(item.progressPercent);

                titleView.setText(item.title != null ? item.title : "");

                // Holders are recycled, so tags left over from the previous item must be removed
                // before adding this item's tags.
                tagsLayout.removeAllViews();
                List<String> tags = item.getTagList();
                for (int i = 0; i < tags.size(); i++) {
                    TextView tagView = new TextView(itemView.getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The first tag has no start margin, and each later tag gets 4 px of start
                    // margin.
                    if (i > 0) {
                        params.setMarginStart(4);
                    }
                    tagView.setLayoutParams(params);
                    tagView.setText(tags.get(i));
                    tagView.setTextSize(10);
                    tagView.setTextColor(0xFF1D9E75);
                    tagView.setBackgroundResource(R.drawable.bg_tag_green);
                    // Padding is converted from dp, so it scales with screen density.
                    int px6dp = dpToPx(itemView.getContext(), 6);
                    int px1dp = dpToPx(itemView.getContext(), 1);
                    tagView.setPadding(px6dp, px1dp, px6dp, px1dp);
                    tagsLayout.addView(tagView);
                }

                // Each bind replaces the listener, so a click always uses the item currently bound
                // to this holder.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 先按 videoId 获取视频数据，成功后记录点击并跳转
                        CiGuoDataMan.getInstance().loadVideoMenuById(item.videoId, new HttpModuleHandleListener() {
                            @Override
                            public void onComplete(Object result, Object object) {
                                // Click tracking and navigation happen only after the video data
                                // loads; onFail is empty, so a failed load leaves the user on this
                                // page.
                                ClickTracker.trackViewClickWithParam(v, "hisVideo_toPlayer", "videoId", item.videoId);
                                // Casts the card's context to the hosting activity in order to
                                // open the loading screen for this videoId.
                                ForwardHelper.openLoadingWithDigest((HistoryVideoActivity) itemView.getContext(), item.videoId);
                            }

                            @Override
                            public void onFail(Object object, String errorMsg) {
                            }
                        });
                    }
                });
            }
        }
    }
}
