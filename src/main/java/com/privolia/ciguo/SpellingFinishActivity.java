/*
 * Shows a choice screen that lets the user start spelling practice or skip to the word summary,
 * passing on the word ids from its launch intent. In onCreate it first reads a skip flag from the
 * study_settings preferences. If the flag is set, it forwards straight to the summary and closes
 * without building any layout. Otherwise either button writes the flag, but only when the "not
 * needed" toggle is on, then opens the next screen and finishes, so the flag only affects later
 * launches.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * 拼写练习前的过渡页：可开始拼写练习或跳过进入总结。
 * 勾选“不需要”后离开本页时，跳过偏好会持久化到 study_settings SharedPreferences，之后直接进入总结页。
 */
public class SpellingFinishActivity extends AppCompatActivity {

    public static final String WORD_IDS_KEY = "word_ids";
    public static final String STUDY_SETTINGS_PREFS = "study_settings";
    public static final String SKIP_SPELLING_FINISH_KEY = "skip_spelling_finish";

    /**
     * Flipped by the "not needed" row and read only by saveSkipPreference, so leaving any other
     * way, such as back, stores nothing; the field starts false again whenever the activity is
     * recreated.
     */
    public boolean checkSelected = false;
    public ImageView noSpellingIcon;

    /**
     * The ids travel as a long array extra; getWordIds turns a missing extra into an empty array.
     */
    public static void launch(Context context, long[] wordIds) {
        Intent intent = new Intent(context, SpellingFinishActivity.class);
        intent.putExtra(WORD_IDS_KEY, wordIds);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 检查是否跳过拼写完成页
        SharedPreferences prefs = getSharedPreferences(STUDY_SETTINGS_PREFS, MODE_PRIVATE);
        // This check runs before setContentView, so a skipped launch never inflates the UI; the
        // return stops the rest of onCreate on a finishing activity.
        if (prefs.getBoolean(SKIP_SPELLING_FINISH_KEY, false)) {
            // 直接进入 Summary 页
            WordSummaryActivity.start(this, getWordIds(), false);
            finish();
            return;
        }

        setContentView(R.layout.activity_spelling_finish);

        // 配置系统栏：透明状态栏，内容延伸到边缘
        configureSystemBars();

        // 应用 WindowInsets，设置状态栏占位视图的高度
        setupInsets();

        // 获取 checkbox
        noSpellingIcon = findViewById(R.id.iv_no_spelling_check);

        // 开始拼写练习按钮：保存跳过偏好后进入拼写页。
        findViewById(R.id.btn_start_spelling).setOnClickListener(v -> {
            // The preference is queued before navigating; apply writes asynchronously.
            saveSkipPreference();
            WordSpellingActivity.launch(this, getWordIds());
            finish();
        });

        // 跳过进入总结页，同时保存跳过偏好。
        findViewById(R.id.btn_skip_summary).setOnClickListener(v -> {
            saveSkipPreference();
            WordSummaryActivity.start(this, getWordIds(), false);
            finish();
        });

        // "不需要"点击
        LinearLayout noSpellingLayout = findViewById(R.id.layout_no_spelling);
        noSpellingLayout.setOnClickListener(v -> {
            checkSelected = !checkSelected;
            // The icon always mirrors the boolean: filled when selected, ring when not.
            noSpellingIcon.setBackgroundResource(checkSelected ? R.drawable.bg_check_circle_fill : R.drawable.bg_check_circle_ring);
        });
    }

    public final void saveSkipPreference() {
        // Only ever writes true, and nothing in this class sets it back to false, so once stored
        // this screen is skipped on every later launch.
        if (checkSelected) {
            // 保存跳过偏好
            getSharedPreferences(STUDY_SETTINGS_PREFS, MODE_PRIVATE)
                    .edit()
                    .putBoolean(SKIP_SPELLING_FINISH_KEY, true)
                    .apply();
        }
    }

    public final long[] getWordIds() {
        long[] wordIds = getIntent().getLongArrayExtra(WORD_IDS_KEY);
        // A missing extra yields an empty array, so the next screens always get a non-null array.
        return wordIds == null ? new long[0] : wordIds;
    }

    private void configureSystemBars() {
        // Content is drawn under the status bar; setupInsets then sizes a placeholder view to keep
        // content below it.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // Both branches request dark status bar icons; the older path ORs the flag in so other
        // system UI flags already set are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().getInsetsController().setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void setupInsets() {
        View statusBarPlaceholder = findViewById(R.id.status_bar_placeholder);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, insets) -> {
            // For example, a 24 px top inset sets the placeholder height to 24; returning the
            // insets unconsumed lets child views see them too.
            int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            statusBarPlaceholder.getLayoutParams().height = top;
            statusBarPlaceholder.requestLayout();
            return insets;
        });
    }
}
