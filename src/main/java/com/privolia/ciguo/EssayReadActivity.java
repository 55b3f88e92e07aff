/*
 * Shows one essay, looked up by an id passed in the launching intent, and closes at once if that
 * lookup returns nothing. onCreate makes the window draw under a transparent status bar and sizes
 * a placeholder view from the status bar inset. It then calls showEssay, which inflates one row
 * per paragraph holding the English text and its translation. The essay's word list is expanded by
 * buildHighlightPattern and addWordForms into one case-insensitive regex of inflected forms, and
 * highlightWords marks every match in bold green. Each row's button shows or hides that row's
 * translation.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.privolia.ciguo.db.EssayDataMan;
import com.privolia.ciguo.db.EssayItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EssayReadActivity extends AppCompatActivity {

    public static final String EXTRA_ESSAY_ID = "essay_id";
    public TextView titleView;
    public LinearLayout paragraphContainer;

    /**
     * The id travels as a long extra and is read back in onCreate.
     */
    public static void start(Context context, long essayId) {
        Intent intent = new Intent(context, EssayReadActivity.class);
        intent.putExtra(EXTRA_ESSAY_ID, essayId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essay_read);
        setupWindow();
        setupStatusBarInset();
        titleView = findViewById(R.id.tv_title);
        paragraphContainer = findViewById(R.id.layout_paragraphs);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());

        // When the extra is absent the id is -1. If getById returns null for the id, the screen
        // closes before any view is filled.
        long essayId = getIntent().getLongExtra(EXTRA_ESSAY_ID, -1L);
        EssayItem essay = EssayDataMan.getInstance(this).getById(essayId);
        if (essay == null) {
            finish();
            return;
        }
        showEssay(essay);
    }

    private void setupWindow() {
        // Content now draws under the status bar, so setupStatusBarInset has to push it down. The
        // light-status-bar appearance gives dark icons over the transparent bar.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= 30) {
            // API 30+ 使用 WindowInsetsController
            getWindow().getInsetsController().setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        } else {
            // The flag is OR-ed into the current value so that other system UI flags already set
            // are kept.
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void setupStatusBarInset() {
        final View placeholder = findViewById(R.id.status_bar_placeholder);
        final View root = findViewById(R.id.root_layout);
        // This runs each time insets are dispatched, so the placeholder follows changes in status
        // bar height. The insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            int statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            placeholder.getLayoutParams().height = statusBarHeight;
            placeholder.requestLayout();
            return insets;
        });
    }

    public final void showEssay(EssayItem essay) {
        titleView.setText(essay.title == null ? "" : essay.title);
        // Clearing first means showEssay can be called again without stacking duplicate rows. The
        // pattern is built once and shared by every paragraph.
        paragraphContainer.removeAllViews();
        Pattern highlightPattern = buildHighlightPattern(essay.words);
        // 每个 [en, cn] 为一段
        for (String[] paragraph : essay.paragraphs) {
            // A short paragraph array gives empty strings instead of throwing. For example, a
            // one-element array has an empty translation.
            String en = paragraph.length > 0 ? paragraph[0] : "";
            String cn = paragraph.length > 1 ? paragraph[1] : "";
            View item = LayoutInflater.from(this).inflate(R.layout.item_essay_paragraph, paragraphContainer, false);
            TextView tvEn = item.findViewById(R.id.tv_en);
            TextView btnTrans = item.findViewById(R.id.btn_trans);
            TextView tvCn = item.findViewById(R.id.tv_cn);
            tvEn.setText(highlightWords(en, highlightPattern));
            tvCn.setText(cn);
            // Each listener captures its own row's views, so toggling one row leaves the other
            // rows as they are.
            btnTrans.setOnClickListener(v -> toggleTranslation(tvCn, btnTrans));
            paragraphContainer.addView(item);
        }
    }

    public final CharSequence highlightWords(String text, Pattern pattern) {
        if (text == null) {
            return "";
        }
        // A null text returns an empty string. A missing pattern or empty text returns the text
        // unchanged, without spans.
        if (pattern == null || text.length() == 0) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            // Each match gets its own bold and colour span objects covering exactly the matched
            // range.
            spannable.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.rgb(97, 213, 133)),
                    matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static Pattern buildHighlightPattern(String words) {
        if (words == null || words.trim().length() == 0) {
            return null;
        }
        Set<String> forms = new LinkedHashSet<>();
        // Words are separated by commas, then trimmed and lowercased. Blank entries, as in
        // "run,,go", are skipped, and the LinkedHashSet drops forms that repeat.
        for (String raw : words.split(",")) {
            String word = raw == null ? "" : raw.trim().toLowerCase();
            if (word.length() == 0) {
                continue;
            }
            addWordForms(forms, word);
        }
        if (forms.isEmpty()) {
            return null;
        }
        List<String> sorted = new ArrayList<>(forms);
        // Sorting longest first puts, for example, "running" ahead of "run" in the alternation, so
        // longer forms are tried first.
        Collections.sort(sorted, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return b.length() - a.length();
            }
        });
        StringBuilder regex = new StringBuilder();
        for (String form : sorted) {
            if (regex.length() > 0) {
                regex.append('|');
            }
            // Quoting makes any regex metacharacters in a word match literally.
            regex.append(Pattern.quote(form));
        }
        try {
            // The word boundaries stop a form from matching inside a longer word. Case-insensitive
            // matching lets the lowercased forms match capitalised text. A compile failure returns
            // null, which means no highlighting.
            return Pattern.compile("\\b(?:" + regex + ")\\b", Pattern.CASE_INSENSITIVE);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * The six plain suffixes are always added. Longer words also get spelling-rule forms: "make"
     * gives "making"; "study" gives "studies" and "studied"; "stop" gives "stopping" and
     * "stopped".
     */
    public static void addWordForms(Set<String> forms, String word) {
        forms.add(word);
        forms.add(word + "s");
        forms.add(word + "es");
        forms.add(word + "ed");
        forms.add(word + "d");
        forms.add(word + "ing");

        int length = word.length();
        // Words under three letters get only the plain suffixes, which also keeps charAt(length -
        // 3) in range.
        if (length < 3) {
            return;
        }
        char end = word.charAt(length - 1);
        String stem = word.substring(0, length - 1);
        if (end == 'e') {
            forms.add(stem + "ing");
        } else if (end == 'y' && isConsonant(word.charAt(length - 2))) {
            forms.add(stem + "ies");
            forms.add(stem + "ied");
        }
        // This is a consonant-vowel-consonant ending, which doubles the last letter unless that
        // letter is w, x or y. So "fix" and "play" get no doubled forms.
        if (isConsonant(end) && end != 'w' && end != 'x' && end != 'y'
                && isVowel(word.charAt(length - 2)) && isConsonant(word.charAt(length - 3))) {
            forms.add(word + end + "ing");
            forms.add(word + end + "ed");
        }
    }

    public static boolean isVowel(char c) {
        return "aeiou".indexOf(Character.toLowerCase(c)) >= 0;
    }

    /**
     * Non-letters such as digits or hyphens count as neither vowel nor consonant.
     */
    public static boolean isConsonant(char c) {
        return Character.isLetter(c) && !isVowel(c);
    }

    /**
     * The translation view's visibility is the only state here, and the button label is set to
     * match it.
     */
    private static void toggleTranslation(TextView tvCn, TextView btnTrans) {
        if (tvCn.getVisibility() == View.VISIBLE) {
            tvCn.setVisibility(View.GONE);
            btnTrans.setText("点击查看翻译");
        } else {
            tvCn.setVisibility(View.VISIBLE);
            btnTrans.setText("收起翻译");
        }
    }
}
