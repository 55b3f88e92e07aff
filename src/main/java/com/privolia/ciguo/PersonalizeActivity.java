/*
 * Shows and stores a single on/off preference for personalised recommendations, saved as the
 * boolean "personalize" in the "app_settings" preferences and treated as on when absent. onCreate
 * wires things up in a fixed order. Views are bound before the saved state is restored, and the
 * state is restored before the change listener is attached, so restoring does not write the
 * preference back. The switch, or a click anywhere on its row, saves the new value and redraws the
 * state label and the description, which colours a label phrase. Opening the page also sends one
 * page-view log carrying the user id and a version read from preferences.
 */
package com.privolia.ciguo;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.tormevex.base.util.BehaviourLogUtils;
import com.privolia.ciguo.user.UserDataMan;

public class PersonalizeActivity extends AppCompatActivity {

    // 开启状态颜色
    public static final int COLOR_ON  = 0xFF1D9E75;
    // 关闭状态颜色
    public static final int COLOR_OFF = 0xFF888780; // gray

    public static final String DESC_ON_TEXT  = "我们将会根据您的英语水平、兴趣爱好推荐个性化内容，关闭后将按照通用内容进行推荐";
    public static final String DESC_OFF_TEXT = "个性化推荐已关闭，将按照通用内容进行推荐";
    public static final String SPAN_LABEL_TEXT = "个性化内容";

    public Switch personalizeSwitch;
    public TextView stateText;
    public TextView descText;
    public View backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalize);
        setupStatusBar();
        setupInsets();
        bindViews();
        restoreSwitchState();
        setupListeners();

        // 上报页面曝光埋点
        BehaviourLogUtils.sendBehaviourLog(this, "page_view",
                BehaviourLogUtils.getValueMap()
                        .putValue("keyName", "页面曝光")
                        .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                        .putValue("page_name", "个性化推荐页")
                        .putValue("platform", "Android")
                        .putValue("app_version", getSharedPreferences("app_version_prefs", MODE_PRIVATE)
                                .getString("current_version", "1.0.0")));
    }

    // 设置状态栏透明
    private void setupStatusBar() {
        // Lets content draw behind the status bar. setupInsets then pads the root layout so it is
        // not covered.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // APPEARANCE_LIGHT_STATUS_BARS asks for dark status bar icons, which stay readable over
        // the light background the transparent bar reveals. Before API 30 the same effect needs
        // the legacy visibility flag below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().getInsetsController().setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        } else {
            // This call keeps the other system UI visibility flags already set on the decor view.
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static WindowInsetsCompat applyTopInsetPadding(View v, WindowInsetsCompat insets) {
        int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        // Replaces the top padding instead of adding to it, so repeated inset passes do not pile
        // up. An inset of 63 px always leaves exactly 63 px of top padding.
        v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());
        // The insets are returned unconsumed.
        return insets;
    }

    private void setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), PersonalizeActivity::applyTopInsetPadding);
    }

    private void bindViews() {
        backButton = findViewById(R.id.btn_back);
        personalizeSwitch = findViewById(R.id.switch_personalize);
        stateText = findViewById(R.id.tv_switch_state);
        descText = findViewById(R.id.tv_desc);
    }

    private void setupListeners() {
        backButton.setOnClickListener(v -> finish());

        // 点击整行也可切换开关
        findViewById(R.id.switch_row).setOnClickListener(v -> {
            // Changing the checked state fires the switch's change listener, so a row click saves
            // and redraws like a direct toggle.
            personalizeSwitch.setChecked(!personalizeSwitch.isChecked());
        });

        personalizeSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            // apply() writes to disk in the background. The in-memory value is updated at once, so
            // a later read in restoreSwitchState sees it.
            getSharedPreferences("app_settings", MODE_PRIVATE)
                    .edit().putBoolean("personalize", isChecked).apply();
            updateUi(isChecked);
        });
    }

    /**
     * Must run after bindViews, since it touches the switch and both text views.
     */
    public final void restoreSwitchState() {
        boolean on = getSharedPreferences("app_settings", MODE_PRIVATE)
                .getBoolean("personalize", true);
        personalizeSwitch.setChecked(on);
        // Called directly because the change listener is not attached yet, and setChecked alone
        // would leave the labels blank.
        updateUi(on);
    }

    public final void updateUi(boolean on) {
        if (on) {
            stateText.setText("开启");
            stateText.setTextColor(COLOR_ON);
            // buildDescSpan also sets the description's base colour, undoing the grey left by the
            // off branch.
            descText.setText(buildDescSpan(DESC_ON_TEXT, SPAN_LABEL_TEXT, COLOR_ON));
        } else {
            stateText.setText("关闭");
            stateText.setTextColor(COLOR_OFF);
            descText.setText(DESC_OFF_TEXT);
            descText.setTextColor(COLOR_OFF);
        }
    }

    // 为描述中的指定片段着色，并设置描述的整体文字颜色
    public final SpannableString buildDescSpan(String text, String spanText, int color) {
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(spanText);
        // If the label phrase is missing, the text is returned with no colour span, only the base
        // colour.
        if (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color),
                    start, start + spanText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Sets the base colour of the whole description as a side effect. Only the matched phrase
        // keeps the passed-in colour.
        descText.setTextColor(0xFF7ABFA0);
        return spannable;
    }
}
