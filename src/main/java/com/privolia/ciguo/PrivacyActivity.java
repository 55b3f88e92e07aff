/*
 * Shows the security and privacy screen, where four list rows each open an online page through
 * ForwardHelper.openWebPage, and a back button closes the screen. onCreate runs the setup in a
 * fixed order. It inflates the layout, draws content edge to edge under a transparent status bar,
 * pads the root view by the status bar height, looks up the row views, labels them and then
 * attaches the click handlers. It also sends a page_view behaviour log with the user id and the
 * app version read from shared preferences, which falls back to "1.0.0" when no version is stored.
 */
package com.privolia.ciguo;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.tormevex.base.util.BehaviourLogUtils;
import com.privolia.ciguo.user.UserDataMan;

/**
 * 隐私政策/用户协议/信息收集清单 + 个人信息收集清单 + 第三方信息共享清单
 */
public class PrivacyActivity extends AppCompatActivity {

    // 在线协议/政策页面
    public static final String privacyPolicyUrl = "http://app.example/api/privacy-policy.html";
    public static final String englishUserAgreementUrl = "http://app.example/api/english_user_agreement.html";
    public static final String personalInfoCollectionListUrl = "http://app.example/api/personal-information-collection-list.html";
    public static final String thirdPartySharingListUrl = "http://app.example/api/third-party-sharing-list.html";

    /**
     * These stay null until bindViews runs; setClickListeners dereferences each one without a
     * check, so a layout missing one of these ids fails there, while setItemLabel just skips it.
     */
    public View backButton;
    public View privacyPolicyItem;
    public View userAgreementItem;
    public View personalInfoItem;
    public View thirdPartyItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // setContentView must come before the inset listener and bindViews, since both look up
        // views by id; bindViews must come before labelling and click binding, which read its
        // fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        configureStatusBar();
        setupInsetsListener();
        bindViews();
        bindItemLabels();
        setClickListeners();

        // 记录页面访问日志
        BehaviourLogUtils.sendBehaviourLog(this, "page_view",
                BehaviourLogUtils.getValueMap()
                        .putValue("keyName", "页面曝光")
                        .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                        .putValue("page_name", "安全和隐私页")
                        .putValue("platform", "Android")
                        .putValue("app_version", getSharedPreferences("app_version_prefs", MODE_PRIVATE)
                                .getString("current_version", "1.0.0")));
    }

    private void setupInsetsListener() {
        // Edge-to-edge drawing means the root would sit under the status bar, so its top padding
        // is set to the bar height (e.g. 24px inset gives top padding 24, other sides kept);
        // setting rather than adding keeps repeated inset passes from stacking, and returning the
        // insets unconsumed lets child views still see them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, windowInsets) -> {
            int statusBarTop = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            v.setPadding(v.getPaddingLeft(), statusBarTop, v.getPaddingRight(), v.getPaddingBottom());

            return windowInsets;
        });
    }

    private void bindViews() {
        backButton = findViewById(R.id.btn_back);
        privacyPolicyItem = findViewById(R.id.item_privacy_policy);
        userAgreementItem = findViewById(R.id.item_user_agreement);
        personalInfoItem = findViewById(R.id.item_personal_info);
        thirdPartyItem = findViewById(R.id.item_third_party);
    }

    public final void bindItemLabels() {
        setItemLabel(privacyPolicyItem, "隐私政策");
        setItemLabel(userAgreementItem, "用户使用协议");
        setItemLabel(personalInfoItem, "个人信息收集清单");
        setItemLabel(thirdPartyItem, "第三方信息共享清单");
    }

    /**
     * Each row is expected to contain a tv_item_label text view; a null row or a row without that
     * view is silently left unlabelled.
     */
    public final void setItemLabel(View item, String label) {
        if (item != null) {
            TextView tvItemLabel = item.findViewById(R.id.tv_item_label);
            if (tvItemLabel != null) {
                tvItemLabel.setText(label);
            }
        }
    }

    private void setClickListeners() {
        backButton.setOnClickListener(v -> finish());

        privacyPolicyItem.setOnClickListener(v -> openWebPage("隐私政策", privacyPolicyUrl));
        userAgreementItem.setOnClickListener(v -> openWebPage("用户使用协议", englishUserAgreementUrl));
        personalInfoItem.setOnClickListener(v -> openWebPage("个人信息收集清单", personalInfoCollectionListUrl));
        thirdPartyItem.setOnClickListener(v -> openWebPage("第三方信息共享清单", thirdPartySharingListUrl));
    }

    /** 打开在线页面 */
    public final void openWebPage(String title, String url) {
        // The helper takes the URL before the title, the reverse of this method's parameter order.
        ForwardHelper.openWebPage(this, url, title);
    }

    private void configureStatusBar() {
        // 让内容延伸到状态栏后面
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        // Transparent because the bar now overlays the content, which is pushed down by the inset
        // padding.
        getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        // 设置状态栏图标为深色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+
            getWindow().getInsetsController().setSystemBarsAppearance(
                    android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            );
        } else {
            // Android 10 及以下
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility()
                            | android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
