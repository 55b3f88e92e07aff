/*
 * Shows a membership screen. On creation it draws the content edge to edge under a transparent
 * status bar, binds its views, asks UserDataMan for the current user's VIP state, fills a fixed
 * table of benefits, and then sends a page-view behaviour log. The VIP query reports back through
 * a listener: both its success and failure callbacks post to the UI thread and end in
 * showVipStatus, which takes the expiry date from a timestamp, from a day count, or from fallback
 * text. The benefit table comes from BenefitItem rows, each inflated into benefitContainer with
 * its category word coloured and its two value cells styled by styleValueView.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.tormevex.base.UserConfig;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.util.BehaviourLogUtils;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MemberActivity extends AppCompatActivity {

    /**
     * These views are filled by bindViews and stay null until then, so every method that touches
     * them must run after bindViews in onCreate.
     */
    public View backButton;
    public TextView memberTypeView;
    public TextView expireDateView;
    public LinearLayout benefitContainer;

    /**
     * ARGB colours shared by the value cells, the member type text and keyword highlighting;
     * colorHighlight marks both the VIP label and the highlighted category words.
     */
    public static final int colorPositive = 0xFF1D9E75;
    public static final int colorMuted = 0xFF7ABFA0;
    public static final int colorHighlight = 0xFFEF9F27;
    public static final int colorDefault = 0xFF1A3A28;
    public static final int colorNegative = 0xFFD3D1C7;
    /**
     * These three strings are also the case labels in styleValueView, so changing one here changes
     * which style a cell gets; any other text falls to the default style.
     */
    public static final String checkMark = "\u2713";
    public static final String crossMark = "\u2715";
    public static final String unlimitedText = "\u65E0\u9650";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);

        // bindViews must come before loadVipInfo and renderBenefits, which write to the bound
        // views. loadVipInfo only starts the query, so its result may arrive after renderBenefits
        // has already drawn the table.
        setupStatusBar();
        setupWindowInsets();
        bindViews();
        loadVipInfo();
        renderBenefits();

        //埋点
        BehaviourLogUtils.sendBehaviourLog(this, "page_view", BehaviourLogUtils.getValueMap()
                .putValue("keyName", "页面曝光")
                .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                .putValue("page_name", "会员页")
                .putValue("platform", "Android")
                .putValue("app_version", this.getSharedPreferences("app_version_prefs", Context.MODE_PRIVATE).getString("current_version", "1.0.0")));
    }

    private void setupStatusBar() {
        // 使内容延伸到状态栏
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        // A transparent status bar, with the decor no longer fitting system windows, lets the
        // layout draw beneath it; setupWindowInsets then pushes the content down below the bar.
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // 设置状态栏文字颜色为深色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From API 30 the insets controller sets the light-status-bar appearance, which gives
            // dark status bar icons; older versions use the legacy visibility flag instead.
            getWindow().getInsetsController().setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            );
        } else {
            // OR-ing with the current visibility keeps any flags that were already set.
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            );
        }
    }

    private void setupWindowInsets() {
        final View rootView = findViewById(R.id.root_layout);
        // Top padding is replaced with the status bar height on each inset dispatch rather than
        // added to, so repeated dispatches don't stack up; left, right and bottom padding keep
        // their values.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            Insets statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            v.setPadding(
                    v.getPaddingLeft(),
                    statusBarInsets.top,
                    v.getPaddingRight(),
                    v.getPaddingBottom()
            );
            // The insets are returned unchanged rather than consumed.
            return insets;
        });
    }

    private void bindViews() {
        backButton = findViewById(R.id.btn_back);
        memberTypeView = findViewById(R.id.tv_member_type);
        expireDateView = findViewById(R.id.tv_expire_date);
        benefitContainer = findViewById(R.id.layout_benefit_rows);

        backButton.setOnClickListener(v -> finish());
    }

    public final void loadVipInfo() {
        // The query is keyed by the stored user's open id and login type. Both callbacks post to
        // the UI thread because showVipStatus changes views.
        User user = UserDataMan.getUserDataMan().getUser();
        UserDataMan.getUserDataMan().queryVip(
                user.getOpenId(),
                user.getLoginType(),
                new HttpModuleHandleListener() {
                    @Override
                    public void onComplete(Object tag, Object data) {
                        runOnUiThread(() -> {
                            try {
                                // 解析VIP状态数据
                                boolean isVip = false;
                                // -1 marks a missing value. showVipStatus treats expireDays below
                                // 0 and expireTime of 0 or less as absent, so an absent or
                                // non-numeric field falls through to the next source.
                                int expireDays = -1;
                                long expireTime = -1;

                                // When data is not a Map, showVipStatus is never called from this
                                // path and the views are left as they were.
                                if (data instanceof Map) {
                                    Map<String, Object> vipData = (Map<String, Object>) data;

                                    // 获取VIP状态
                                    if (vipData.containsKey("isVip")) {
                                        Object vipFlag = vipData.get("isVip");
                                        // isVip accepts a Boolean or a Number, and any non-zero
                                        // number counts as VIP: 1 gives true and 0 gives false.
                                        // Any other type leaves it false.
                                        if (vipFlag instanceof Boolean) {
                                            isVip = (Boolean) vipFlag;
                                        } else if (vipFlag instanceof Number) {
                                            isVip = ((Number) vipFlag).intValue() != 0;
                                        }
                                    }

                                    // 获取剩余天数
                                    if (vipData.containsKey("expireDays")) {
                                        Object expireDaysObj = vipData.get("expireDays");
                                        if (expireDaysObj instanceof Number) {
                                            // intValue truncates, so a value of 3.9 becomes 3
                                            // days.
                                            expireDays = ((Number) expireDaysObj).intValue();
                                        }
                                    }

                                    // 获取到期时间戳
                                    if (vipData.containsKey("expireTime")) {
                                        Object expireTimeObj = vipData.get("expireTime");
                                        if (expireTimeObj instanceof Number) {
                                            // The value is later passed to new Date, so it is read
                                            // as milliseconds since the epoch.
                                            expireTime = ((Number) expireTimeObj).longValue();
                                        }
                                    }

                                    Log.d("MemberActivity", "Parsed VIP data - isVip: " + isVip + ", expireDays: " + expireDays + ", expireTime: " + expireTime);

                                    // Any exception thrown while parsing or displaying falls to
                                    // the catch, which shows the cached UserConfig flag and day
                                    // count with no timestamp.
                                    showVipStatus(isVip, expireDays, expireTime);
                                }

                            } catch (Exception e) {
                                // 解析失败时使用UserConfig中的VIP状态
                                showVipStatus(UserConfig.VIP_FLAG, UserConfig.VIP_EXPIRE_DAY, -1);
                            }
                        });
                    }

                    @Override
                    public void onFail(Object tag, String errMsg) {
                        // A failed request uses the same cached UserConfig fallback as a parse
                        // error.
                        runOnUiThread(() -> {
                            // 请求失败时使用UserConfig中的VIP状态
                            showVipStatus(UserConfig.VIP_FLAG, UserConfig.VIP_EXPIRE_DAY, -1);
                        });
                    }
                }
        );
    }

    // 显示VIP状态及到期日期
    public final void showVipStatus(boolean isVip, int expireDays, long expireTime) {
        // A positive timestamp wins, then a non-negative day count, then the unknown text. For
        // example, expireTime -1 with expireDays 0 shows today's date.
        if (isVip) {
            memberTypeView.setText("会员");
            memberTypeView.setTextColor(colorHighlight);

            String expireDateStr;

            // 方案1: 直接使用API返回的到期时间戳
            if (expireTime > 0) {
                expireDateStr = formatTimestamp(expireTime);
                Log.d("MemberActivity", "VIP expire time from timestamp: " + expireDateStr);
            }
            // 方案2: 用当前时间+剩余天数计算到期时间
            else if (expireDays >= 0) {
                expireDateStr = calcExpireDateFromDays(expireDays);
                Log.d("MemberActivity", "VIP expire time from days (" + expireDays + "): " + expireDateStr);
            }
            // 方案3: 降级处理 - 至少有VIP状态
            else {
                expireDateStr = "未知";
                Log.w("MemberActivity", "No valid expire information available");
            }

            expireDateView.setText("有效期至 " + expireDateStr);
            expireDateView.setTextColor(colorPositive);

        } else {
            memberTypeView.setText("普通用户");
            memberTypeView.setTextColor(colorNegative);
            // Non-members get an empty expiry line, so text left by an earlier VIP result is
            // cleared.
            expireDateView.setText("");
        }
    }

    // 格式化时间戳为日期字符串
    public final String formatTimestamp(long timestamp) {
        try {
            // A new formatter is made on each call. It uses the device's default time zone and
            // locale, so the same timestamp can show different dates in different zones.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date expireDate = new Date(timestamp);
            return sdf.format(expireDate);
        } catch (Exception e) {
            Log.e("MemberActivity", "Failed to format timestamp: " + timestamp, e);
            return "未知";
        }
    }

    // 从剩余天数计算到期日期
    public final String calcExpireDateFromDays(int days) {
        try {
            Calendar cal = Calendar.getInstance();
            // Adding to DAY_OF_YEAR rolls over month and year boundaries, so a count such as 40
            // days moves into a later month as needed.
            cal.add(Calendar.DAY_OF_YEAR, days);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            return sdf.format(cal.getTime());
        } catch (Exception e) {
            Log.e("MemberActivity", "Failed to calculate expire date from days: " + days, e);
            return "未知";
        }
    }

    public final void renderBenefits() {
        List<BenefitItem> items = buildBenefitItems();
        // Clearing first means a second call to renderBenefits replaces the rows instead of
        // appending to them.
        benefitContainer.removeAllViews();

        for (int i = 0; i < items.size(); i++) {
            BenefitItem item = items.get(i);
            // Passing the parent with attachToRoot false gives the row layout params for the
            // container, while addView below does the actual attaching.
            View row = LayoutInflater.from(this).inflate(R.layout.item_benefit_row, benefitContainer, false);

            View divider = row.findViewById(R.id.row_divider);
            // Only the first row hides its divider, so lines appear between rows but never above
            // the first one.
            divider.setVisibility(i == 0 ? View.GONE : View.VISIBLE);

            TextView benefitLabel = row.findViewById(R.id.tv_benefit_label);
            benefitLabel.setText(highlightKeyword(item.title, item.category, colorHighlight));

            TextView svipValue = row.findViewById(R.id.tv_svip_value);
            styleValueView(svipValue, item.svipValue);

            TextView normalValue = row.findViewById(R.id.tv_normal_value);
            styleValueView(normalValue, item.normalValue);

            benefitContainer.addView(row);
        }
    }

    public final SpannableString highlightKeyword(String text, String keyword, int color) {
        SpannableString spannable = new SpannableString(text);
        if (keyword != null && !keyword.isEmpty()) {
            // Only the first occurrence of the keyword is coloured. If the keyword is not found,
            // the text stays plain; the span end is exclusive and equals start plus the keyword
            // length.
            int start = text.indexOf(keyword);
            if (start >= 0) {
                spannable.setSpan(
                        new ForegroundColorSpan(color),
                        start,
                        start + keyword.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        }
        return spannable;
    }

    public final List<BenefitItem> buildBenefitItems() {
        List<BenefitItem> benefits = new ArrayList<>();
        // Arguments are title, the word within the title to highlight, the SVIP column value, and
        // the normal-user column value.
        benefits.add(new BenefitItem("精品短剧免费观看", "短剧", checkMark, crossMark));
        benefits.add(new BenefitItem("经典名著免费观看", "名著", checkMark, crossMark));
        benefits.add(new BenefitItem("英语实时跟读", "跟读", unlimitedText, crossMark));
        benefits.add(new BenefitItem("AI口语评分", "口语", unlimitedText, crossMark));
        benefits.add(new BenefitItem("每集课后习题", "习题", unlimitedText, crossMark));
        benefits.add(new BenefitItem("经典词典查询", "词典", checkMark, checkMark));
        benefits.add(new BenefitItem("AI解析长难句", "长难句", checkMark, crossMark));
        benefits.add(new BenefitItem("智能英语单词本", "单词本", checkMark, checkMark));
        benefits.add(new BenefitItem("AI学习报告", "报告", checkMark, crossMark));
        return benefits;
    }

    public final void styleValueView(TextView target, String value) {
        target.setText(value);

        // Sizes passed to setTextSize are in sp. Each known mark gets its own colour and size, and
        // any other string falls to colorDefault at 13.
        switch (value) {
            case checkMark:
                target.setTextColor(colorPositive);
                target.setTextSize(15);
                break;
            case unlimitedText:
                target.setTextColor(colorHighlight);
                target.setTextSize(12);
                break;
            case crossMark:
                target.setTextColor(colorNegative);
                target.setTextSize(14);
                break;
            default:
                target.setTextColor(colorDefault);
                target.setTextSize(13);
                break;
        }
    }

    /**
     * 静态类 - 权益项
     */
    public static class BenefitItem {
        /**
         * Immutable row data. category is coloured only if it appears inside title, and both value
         * fields are matched against the mark constants to choose their style.
         */
        public final String title;
        public final String category;
        public final String svipValue;
        public final String normalValue;

        public BenefitItem(String title, String category, String svipValue, String normalValue) {
            this.title = title;
            this.category = category;
            this.svipValue = svipValue;
            this.normalValue = normalValue;
        }
    }
}
