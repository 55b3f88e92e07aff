/*
 * Shows a summary list of the words from a finished study or spelling round. Callers pass encoded
 * word ids and a spell flag through start. onCreate resolves the ids through WordDataMan into the
 * shared words list, then builds SummaryAdapter, which sizes its per-row reveal flags from that
 * list, so loadWords must run first. Each row shows the word, a relative next-review label from
 * buildReviewText, and a definition that stays hidden until the row is tapped or the eye button
 * reveals all rows. Each of the three bottom buttons leaves this screen, two of them after opening
 * another page.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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

import com.privolia.ciguo.db.WordDataMan;
import com.privolia.ciguo.db.WordItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** 学习或拼写完成后的单词汇总页面 */
public class WordSummaryActivity extends AppCompatActivity {

    public static final String EXTRA_WORD_IDS = "word_ids";
    public static final String EXTRA_FROM_SPELL = "from_spell";

    /**
     * Colour of the day count in the review label, as ARGB with full opacity.
     */
    public static final int ACCENT_COLOR = 0xFF35DBB2;

    public RecyclerView recyclerView;
    /**
     * Filled once by loadWords in intent order; the adapter indexes it by row position.
     */
    public final List<WordItem> words = new ArrayList<>();
    public TextView scoreHint;
    public ImageView eyeButton;
    public SummaryAdapter adapter;
    /**
     * Global state of the eye button; each tap flips it and overwrites every row's own reveal flag
     * to match.
     */
    public boolean definitionsVisible = false;

    /**
     * wordIds may be null, in which case the list stays empty.
     */
    public static void start(Context context, long[] wordIds, boolean fromSpell) {
        Intent intent = new Intent(context, WordSummaryActivity.class);
        intent.putExtra(EXTRA_WORD_IDS, wordIds);
        intent.putExtra(EXTRA_FROM_SPELL, fromSpell);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_summary);

        configureSystemBars();

        setupStatusBarPlaceholder();

        recyclerView = findViewById(R.id.rv_words);
        scoreHint = findViewById(R.id.tv_score_hint);
        eyeButton = findViewById(R.id.btn_eye);

        findViewById(R.id.btn_back)
                .setOnClickListener(v -> openNextStage());
        findViewById(R.id.btn_rest)
                .setOnClickListener(v -> closeActivity());
        findViewById(R.id.btn_study_more)
                .setOnClickListener(v -> openReviewPage());

        // Must run before the adapter is created, because SummaryAdapter sizes its revealed array
        // from words.size() when constructed; words added later would index past that array.
        loadWords();
        adapter = new SummaryAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        eyeButton.setOnClickListener(v -> {
            definitionsVisible = !definitionsVisible;
            eyeButton.setImageResource(definitionsVisible
                    ? R.drawable.eye_open : R.drawable.eye_close);
            adapter.setAllRevealed(definitionsVisible);
        });

        // A missing extra counts as a plain study round.
        boolean fromSpell = getIntent().getBooleanExtra(EXTRA_FROM_SPELL, false);
        scoreHint.setText(fromSpell ? "本组单词拼写完成  +20 积分" : "本组学习完成");
    }

    private void configureSystemBars() {
        // Lets content draw under the status bar; setupStatusBarPlaceholder then pads the layout
        // by the bar's height.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // Requests dark status bar icons over the transparent bar. API 30 and later use the insets
        // controller; older versions OR the light-status-bar flag into the existing visibility
        // flags, so other flags are kept.
        if (Build.VERSION.SDK_INT >= 30) {
            getWindow().getInsetsController().setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility()
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void setupStatusBarPlaceholder() {
        View placeholder = findViewById(R.id.status_bar_placeholder);
        View root = findViewById(R.id.root_layout);

        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            int statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                    .							top;
            // The listener runs again whenever insets change, so the placeholder tracks the
            // current top inset. LayoutParams are changed in place, hence the explicit
            // requestLayout; the insets are returned unchanged, so child views still receive them.
            placeholder.getLayoutParams().height = statusBarHeight;

            placeholder.requestLayout();
            return insets;
        });
    }

    private void loadWords() {
        long[] ids = getIntent().getLongArrayExtra(EXTRA_WORD_IDS);

        if (ids == null) {return;}
        WordDataMan wdm = WordDataMan.getInstance(this);

        for (long id : ids) {
            // Ids whose lookup returns null are dropped, so the list can be shorter than the id
            // array and row positions need not match array indexes.
            WordItem item = wdm.getByEncodedId(id);
            if (item != null) {
                words.add(item);
            }
        }
    }

    // ─────────────────────────────────────────────────────
    //  Adapter
    // ─────────────────────────────────────────────────────

    public class SummaryAdapter extends RecyclerView.Adapter<SummaryAdapter.WordViewHolder> {

        // 每个条目独立的显示状态
        public final boolean[] revealed = new boolean[words.size()];

        /**
         * Sets every row to the same state and rebinds all rows, discarding any per-row toggles.
         */
        public void setAllRevealed(boolean visible) {
            for (int i = 0; i < revealed.length; i++) {
                revealed[i] = visible;
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public WordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(WordSummaryActivity.this)
                    .inflate(R.layout.item_summary_word, parent, false);

            return new WordViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull WordViewHolder holder, int position) {
            WordItem item = words.get(position);
            holder.wordText.setText(item.word);
            holder.reviewText.setText(buildReviewText(item));

            // 根据独立状态显示 / 隐藏词义
            boolean show = revealed[position];
            holder.definitionText.setVisibility(show ? View.VISIBLE : View.GONE);
            // Definition text is bound only while visible; while the view is GONE, stale text from
            // a recycled holder is not seen.
            if (show) {
                holder.definitionText.setText(cleanText(item.definition));
            }

            // 整个条目点击切换
            holder.itemView.setOnClickListener(v -> {
                // Flips only this row's flag and rebinds only this row, leaving the eye button
                // state as it was.
                revealed[position] = !revealed[position];

                notifyItemChanged(position);
            });
        }

        @Override
        public int getItemCount() {
            return words.size();
        }

        public class WordViewHolder extends RecyclerView.ViewHolder {
            public TextView wordText;
            public TextView reviewText;
            public TextView definitionText;

            public WordViewHolder(@NonNull View itemView) {
                super(itemView);
                wordText = itemView.findViewById(R.id.tv_word);
                reviewText = itemView.findViewById(R.id.tv_review_when);
                definitionText = itemView.findViewById(R.id.tv_def);
            }
        }
    }

    // ─────────────────────────────────────────────────────
    //  辅助方法
    // ─────────────────────────────────────────────────────

    private String cleanText(String text) {
        // A null definition shows as empty text. Only the two-character sequence of backslash plus
        // n is replaced with two spaces, not real line breaks, and then the ends are trimmed.
        if (text == null) {return "";}
        return text.replace("\\n", "  ").trim();
    }

    public final CharSequence buildReviewText(WordItem item) {
        String text;
        String s;
        // A zero or negative time means no review is scheduled.
        if (item.nextReviewTime <= 0L) {
            String s2 = "待复习";

            return s2;
        }
        Calendar today = Calendar.getInstance();

        Calendar reviewDay = Calendar.getInstance();

        reviewDay.setTimeInMillis(item.nextReviewTime);
        // Both calendars are cut to local midnight so the difference counts calendar days: today
        // at 23:00 and a review tomorrow at 08:00 give 1, not 0.
        truncateToDay(today);

        truncateToDay(reviewDay);
        // Rounding instead of truncating absorbs a day that is an hour short or long across a
        // daylight-saving change: 23 hours gives 0.958, which rounds to 1.
        long diffDays = Math.round((reviewDay.getTimeInMillis() - today.getTimeInMillis()) / 86400000.0);
        // Overdue reviews, with negative day counts, are shown as due today.
        if (diffDays <= 0) {
            String s3 = "今天复习";

            return s3;
        }
        // Both branches build the same label form; text holds the number alone so its span can be
        // located.
        if (diffDays == 1) {
            text = "1";
            s = "1 天后复习";
        } else {
            text = String.valueOf(diffDays);
            s = diffDays + " 天后复习";
        }
        SpannableString spannable = new SpannableString(s);
        // The number starts the label. For example, 12 gives "12 天后复习", and the accent span covers
        // indexes 0 to 2, end exclusive.
        int start = s.indexOf(text);

        if (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(ACCENT_COLOR),
                    start, start + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public final void truncateToDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public final void closeActivity() {
        finish();
    }

    /**
     * Opens the vocabulary home page and finishes this screen, so back does not return to the
     * summary.
     */
    public final void openNextStage() {
        ForwardHelper.openVocabularyHome(this);

        finish();
    }

    /**
     * Opens a new study page and finishes this screen the same way.
     */
    public final void openReviewPage() {
        ForwardHelper.openWordStudyNew(this);

        finish();
    }
}
