/*
 * Shows the about page with the app version, a customer-service contact line and the ICP filing
 * number, and lets the user copy the service ID, go back or start account cancellation. onCreate
 * sets up the edge-to-edge status bar and its inset padding, binds the views into the public
 * fields, fills in their text, attaches click listeners and then sends a page-view behaviour log.
 * The later steps depend on initViews having run first, because they use the view fields it sets.
 */
package com.privolia.ciguo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.tormevex.base.util.BehaviourLogUtils;
import com.privolia.ciguo.user.UserDataMan;

public class AboutUsActivity extends AppCompatActivity {
    
    // 应用信息
    public static final String SERVICE_NAME = "demo_helpdesk";
    public static final String ICP_NUMBER = "鄂ICP备0000000000号-1A";
    
    // UI控件
    public View backButton;
    public TextView versionText;
    public TextView wechatContactText;
    public TextView icpText;
    public TextView logoutText;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        
        setupStatusBar();
        setupWindowInsets();
        // Must run before populateTexts and setClickListeners, which dereference these fields and
        // would throw on null otherwise.
        initViews();
        populateTexts();
        setClickListeners();

        // The reported app_version comes from the "app_version_prefs" store and falls back to
        // "1.0.0" when "current_version" was never written there.
        BehaviourLogUtils.sendBehaviourLog(AboutUsActivity.this, "page_view",
                BehaviourLogUtils.getValueMap()
                        .putValue("keyName", "页面曝光")
                        .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                        .putValue("page_name", "关于我们页")
                        .putValue("platform", "Android")
                        .putValue("app_version", getSharedPreferences("app_version_prefs", MODE_PRIVATE).getString("current_version", "1.0.0"))
        );
    }
    
    /**
     * 设置状态栏样式：黑色图标和黑色字体
     */
    private void setupStatusBar() {
        // Lets content draw under the status bar; setupWindowInsets then adds top padding so the
        // layout is not covered by it.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);

        // 设置状态栏图标和字体为深色（黑色）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The mask limits the change to the light-status-bar bit, so other appearance flags
            // keep their values.
            getWindow().getInsetsController().setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            );
        } else {
            // The light status bar flag is added to the flags already set on the decor view.
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility()
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            );
        }
    }
    
    public final void setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, insets) -> {
            int statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            // The top padding is replaced by the status bar height, not added to it, so repeated
            // inset passes do not accumulate; for example a 72px bar always gives exactly 72px.
            v.setPadding(v.getPaddingLeft(), statusBarHeight, v.getPaddingRight(), v.getPaddingBottom());
            // The insets are returned unconsumed, so child views still receive them.
            return insets;
        });
    }
    
    public final void initViews() {
        backButton = findViewById(R.id.btn_back);
        versionText = findViewById(R.id.tv_version);
        wechatContactText = findViewById(R.id.tv_wechat_contact);
        icpText = findViewById(R.id.tv_icp);
        logoutText = findViewById(R.id.tv_logout);
    }
    
    public final void populateTexts() {
        // 设置版本号
        try {
            // Any failure while reading the package info hides the version line instead of showing
            // partial text; a versionName of 2.1 displays as "Version 2.1".
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
            versionText.setText("Version " + versionName);
        } catch (Exception e) {
            versionText.setVisibility(View.GONE);
        }
        
        // 设置客服信息
        wechatContactText.setText("通过微信添加客服（微信号 " + SERVICE_NAME + "）或通过反馈提交");
        
        // 设置ICP备案号
        icpText.setText("ICP备案号：" + ICP_NUMBER);
    }
    
    public final void setClickListeners() {
        backButton.setOnClickListener(v -> finish());
        
        // 点击客服文字复制微信号
        wechatContactText.setOnClickListener(v -> {
            copyWechatId(SERVICE_NAME);
        });
        
        // 点击卡片也复制微信号
        findViewById(R.id.card_contact).setOnClickListener(v -> {
            copyWechatId(SERVICE_NAME);
        });

        logoutText.setOnClickListener(v -> {
            // Account cancellation is handed to ForwardHelper.openCancelAccount, with this
            // activity passed as the context.
            ForwardHelper.openCancelAccount(this);
        });
    }
    
    /**
     * 复制微信号到剪贴板
     */
    public final void copyWechatId(String wechatId) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service nothing is copied and no toast is shown.
        if (clipboard != null) {
            ClipData clipData = ClipData.newPlainText("wechat_id", wechatId);
            clipboard.setPrimaryClip(clipData);
            Toast.makeText(this, "微信号已复制：" + wechatId, Toast.LENGTH_SHORT).show();
        }
    }
}
