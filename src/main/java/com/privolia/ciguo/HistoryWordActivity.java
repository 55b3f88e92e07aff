/*
 * Shows the user's learned words grouped by the day they were last studied, with a date header
 * before each group. onCreate builds the views and then starts loadData, which reads the words on
 * a single background thread. It groups them with groupByDate and posts the mixed header/word list
 * back to the main thread for showWords. The inner adapter tells headers and words apart by their
 * runtime type. Its word rows can play the word's pronunciation from a remote voice URL or open
 * the word's detail page.
 */
package com.privolia.ciguo;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.base.util.BehaviourLogUtils;
import com.privolia.ciguo.db.WordDataMan;
import com.privolia.ciguo.db.WordItem;
import com.privolia.ciguo.dict.AudioMgr;
import com.privolia.ciguo.user.UserDataMan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HistoryWordActivity extends AppCompatActivity {

    public View btnBack;
    public RecyclerView recyclerWords;
    public View layoutEmpty;
    public WordHistoryAdapter adapter;

    /**
     * A single worker thread runs background loads one at a time in submission order. onDestroy
     * shuts it down through a cast, so the field must stay backed by an ExecutorService.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Results from the worker are posted here so that views are touched only on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order below matters: initViews must run before setupClickListeners and loadData,
        // because those use btnBack and adapter, which would still be null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_word);

        setupStatusBar();
        setupInsets();
        initViews();
        setupClickListeners();
        loadData();
        
        // 上报页面曝光
        BehaviourLogUtils.sendBehaviourLog(this, "page_view", 
            BehaviourLogUtils.getValueMap()
                .putValue("keyName", "页面曝光")
                .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                .putValue("page_name", "历史全部词汇页")
                .putValue("platform", "Android")
                .putValue("app_version", getSharedPreferences("app_version_prefs", MODE_PRIVATE).getString("current_version", "1.0.0")));
    }

    private void setupStatusBar() {
        // Lets the layout draw behind the status bar; the placeholder sized in setupInsets then
        // keeps content from sitting under it.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and above the insets controller switches the status bar icons to dark
            // ones, for contrast on a light background under the transparent bar.
            getWindow().getInsetsController().setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            );
        } else {
            // Older versions use the legacy flag. It is ORed into the current flags so other
            // system UI flags already set are kept.
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            );
        }
    }

    private void setupInsets() {
        View statusBarPlaceholder = findViewById(R.id.status_bar_placeholder);
        View rootLayout = findViewById(R.id.root_layout);

        // Each time insets are applied, the placeholder's height is set to the status bar's top
        // inset. The insets are returned unconsumed so other views can still react to them.
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (v, insets) -> {
            int statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            statusBarPlaceholder.getLayoutParams().height = statusBarHeight;
            statusBarPlaceholder.requestLayout();
            return insets;
        });
    }

    private void initViews() {
        btnBack = findViewById(R.id.btn_back);
        recyclerWords = findViewById(R.id.recycler_words);
        layoutEmpty = findViewById(R.id.layout_empty);

        recyclerWords.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WordHistoryAdapter();
        recyclerWords.setAdapter(adapter);
    }

    private void loadData() {
        // The word query runs off the main thread. The grouping is also done there, so only the
        // finished list crosses to the main thread.
        executor.execute(() -> {
            WordDataMan wm = WordDataMan.getInstance(this);
            List<WordItem> words = wm.getLearnedWords();
            List<Object> grouped = groupByDate(words);
            mainHandler.post(() -> showWords(grouped));
        });
    }

    /**
     * 将词汇按 lastLearnDay 归组，在每组前插入日期标题项
     * 返回 Object 列表：DateHeader (日期标题) 或 WordItem (词汇)
     */
    public final List<Object> groupByDate(List<WordItem> words) {
        // The LinkedHashMap keeps groups in the order each day is first met in the input, and
        // words keep their input order inside a group. For days A, B, A the result is Header(A,2),
        // w1, w3, Header(B,1), w2. An empty input gives an empty list.
        List<Object> result = new ArrayList<>();
        Map<String, List<WordItem>> groups = new LinkedHashMap<>();
        for (WordItem w : words) {
            // Words with no lastLearnDay all share one fixed placeholder key, so they land in a
            // single group.
            String day = w.lastLearnDay != null ? w.lastLearnDay : "00000000";
            List<WordItem> group = groups.get(day);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(day, group);
            }
            group.add(w);
        }
        for (Map.Entry<String, List<WordItem>> entry : groups.entrySet()) {
            result.add(new DateHeader(entry.getKey(), entry.getValue().size()));
            result.addAll(entry.getValue());
        }
        return result;
    }

    private void showWords(List<Object> items) {
        // The post may arrive after the user has left the page; skipping it then avoids updating
        // views of a finishing activity.
        if (isFinishing()) return;
        adapter.setItems(items);
        // The empty layout replaces the list when there are no words at all, since groupByDate
        // adds headers only for non-empty groups.
        if (items.isEmpty()) {
            recyclerWords.setVisibility(View.GONE);
            layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            recyclerWords.setVisibility(View.VISIBLE);
            layoutEmpty.setVisibility(View.GONE);
        }
    }

    private void setupClickListeners() {
        btnBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        ((ExecutorService) executor).shutdown();
        // Shutdown stops new loads from starting. Clearing the handler drops any showWords post
        // still queued for this finished activity.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // ── 日期标题 ────────────────────────────────────────────

    public static class DateHeader {
        /**
         * The text is expected to parse as yyyyMMdd. If it does not, each display method below
         * falls back instead of throwing.
         */
        public final String date; // yyyyMMdd
        public final int count;

        public DateHeader(String date, int count) {
            this.date = date;
            this.count = count;
        }

        /**
         * Gives the main header label: 今天 for today, 昨天 for yesterday, otherwise month and day
         * without zero padding in the M月d日 pattern. Text that does not parse is returned
         * unchanged.
         */
        public String getDisplayDate() {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                Date d = sdf.parse(date);
                Calendar cal = Calendar.getInstance();
                cal.setTime(d);
                Calendar today = Calendar.getInstance();
                if (isSameDay(cal, today)) return "今天";
                // Moving today back one day of the year lets Calendar roll over month and year
                // limits. So the first day of a year still finds the last day of the previous
                // year.
                today.add(Calendar.DAY_OF_YEAR, -1);
                if (isSameDay(cal, today)) return "昨天";
                return new SimpleDateFormat("M月d日", Locale.getDefault()).format(d);
            } catch (ParseException e) {
                return date;
            }
        }

        /**
         * Gives the header's sub-label. It is the full year, month and day when the main label
         * already reads today or yesterday, and the weekday name otherwise. It is empty when the
         * date does not parse.
         */
        public String getDisplayWeekdayOrDate() {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                Date d = sdf.parse(date);
                Calendar cal = Calendar.getInstance();
                cal.setTime(d);
                Calendar today = Calendar.getInstance();
                Calendar yesterday = (Calendar) today.clone();
                yesterday.add(Calendar.DAY_OF_YEAR, -1);
                if (isSameDay(cal, today) || isSameDay(cal, yesterday)) {
                    return new SimpleDateFormat("yyyy年M月d日", Locale.getDefault()).format(d);
                }
                String[] weekdays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes
                // this array. For example, Wednesday is 4, which maps to index 3, 周三.
                return weekdays[cal.get(Calendar.DAY_OF_WEEK) - 1];
            } catch (ParseException e) {
                return "";
            }
        }

        /**
         * Two calendars match when their year and day of year are equal; the time of day is
         * ignored.
         */
        public static boolean isSameDay(Calendar a, Calendar b) {
            return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                    && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
        }
    }

    // ── RecyclerView Adapter ─────────────────────────────────

    public class WordHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public static final int TYPE_HEADER = 0;
        public static final int TYPE_WORD   = 1;

        /**
         * The adapter keeps its own list and copies entries into it. Later changes to the list
         * object passed in do not change what is shown.
         */
        public final List<Object> items = new ArrayList<>();

        public void setItems(List<Object> newItems) {
            items.clear();
            items.addAll(newItems);
            // A full refresh is used because each load replaces the whole list.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Anything that is not a DateHeader is treated as a word. onBindViewHolder relies on
            // this, because it casts every non-header item to WordItem.
            return items.get(position) instanceof DateHeader ? TYPE_HEADER : TYPE_WORD;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_HEADER) {
                View v = inflater.inflate(R.layout.item_word_date_header, parent, false);
                return new HeaderVH(v);
            } else {
                View v = inflater.inflate(R.layout.item_word_history_card, parent, false);
                return new WordVH(v);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HeaderVH) {
                ((HeaderVH) holder).bind((DateHeader) items.get(position));
            } else {
                ((WordVH) holder).bind((WordItem) items.get(position));
            }
        }

        // ── Header ViewHolder ──

        public class HeaderVH extends RecyclerView.ViewHolder {
            public TextView tvDateLabel;
            public TextView tvDateSub;
            public TextView tvDateCount;

            public HeaderVH(View v) {
                super(v);
                tvDateLabel = v.findViewById(R.id.tv_date_label);
                tvDateSub   = v.findViewById(R.id.tv_date_sub);
                tvDateCount = v.findViewById(R.id.tv_date_count);
            }

            public void bind(DateHeader header) {
                tvDateLabel.setText(header.getDisplayDate());
                tvDateSub.setText(header.getDisplayWeekdayOrDate());
                // The count comes from the group size recorded by groupByDate, not from counting
                // visible rows.
                tvDateCount.setText(header.count + "个词");
            }
        }

        // ── Word ViewHolder ──

        public class WordVH extends RecyclerView.ViewHolder {
            public TextView tvWord;
            public TextView tvPhonetic;
            public TextView tvDefinition;
            public TextView tvSource;
            public ImageView ivSound;

            public WordVH(View v) {
                super(v);
                tvWord       = v.findViewById(R.id.tv_word);
                tvPhonetic   = v.findViewById(R.id.tv_phonetic);
                tvDefinition = v.findViewById(R.id.tv_definition);
                tvSource     = v.findViewById(R.id.tv_source);
                ivSound      = v.findViewById(R.id.iv_sound);
            }

            public void bind(WordItem item) {
                tvWord.setText(item.word);
                tvPhonetic.setText(item.phonetic != null ? item.phonetic : "");
                tvDefinition.setText(item.definition != null ? item.definition : "");

                // The source line prefers the stored English example and falls back to the linked
                // video item's English text. In both cases the source title, when present, is put
                // in front inside 《》.
                if (item.exampleEn != null && !item.exampleEn.isEmpty()) {
                    String sourceText = "";
                    if (item.sourceTitle != null && !item.sourceTitle.isEmpty()) {
                        sourceText = "《" + item.sourceTitle + "》";
                    }
                    sourceText += item.exampleEn;
                    tvSource.setText(sourceText);
                    tvSource.setVisibility(View.VISIBLE);
                } else if (item.videoItem != null) {
                    String sourceText = "";
                    if (item.sourceTitle != null && !item.sourceTitle.isEmpty()) {
                        sourceText = "《" + item.sourceTitle + "》";
                    }
                    sourceText += item.videoItem.getEnText();
                    tvSource.setText(sourceText);
                    tvSource.setVisibility(View.VISIBLE);
                } else {
                    // The source line is hidden when there is no example. Both branches set
                    // visibility because holders are reused, and a row could otherwise keep an
                    // older row's state.
                    tvSource.setVisibility(View.GONE);
                }

                // Both listeners are set again on every bind, so that they use the item now bound
                // and not the one a reused holder showed before.
                ivSound.setOnClickListener(v -> {
                    String audioUrl = buildUkAudioUrl(item.word);
                    playAudio(audioUrl);
                });

                itemView.setOnClickListener(v -> {
                    ForwardHelper.openWordDetail(HistoryWordActivity.this, item);
                });
            }

            public String buildUkAudioUrl(String word) {
                // The word is URL-encoded so that spaces or symbols in it do not break the query.
                // The type parameter picks the voice accent used by the service.
                return "https://dict.youdao.com/dictvoice?audio=" + Uri.encode(word) + "&type=2";
            }

            public String buildUsAudioUrl(String word) {
                return "https://dict.youdao.com/dictvoice?audio=" + word + "&type=1";
            }

            public final void playAudio(String url) {
                // Playback is started without acting on its callbacks; both listener methods are
                // left empty.
                AudioMgr.play(url,
                        new AudioMgr.SuccessListener() {
                            @Override
                            public void success() { }

                            @Override
                            public void playover() { }
                        }
                );
            }
        }
    }
}
