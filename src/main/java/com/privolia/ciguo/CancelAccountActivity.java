/*
 * Shows the account cancellation notice and, after a confirmation dialog, asks the server to
 * delete the signed-in account. onCreate sets up an edge-to-edge window, binds the three views,
 * fills in the risk text, attaches listeners built around this activity and then logs a page view.
 * The confirm path runs showConfirmDialog and then cancelAccount, which checks the network and the
 * login before sending a signed logout request. A successful reply clears the local login, opens
 * the login screen and closes this activity.
 */
package com.privolia.ciguo;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.tormevex.base.ETApplication;
import com.tormevex.base.UserConfig;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.util.AndroidUtils;
import com.tormevex.base.util.BehaviourLogUtils;
import com.tormevex.base.util.EncryptUtil;
import com.tormevex.base.util.ToastUtils;
import com.tormevex.base.view.SwDialog;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.util.Map;

public class CancelAccountActivity extends AppCompatActivity {

    /**
     * Set in bindViews, so these fields stay null until onCreate has run.
     */
    public View backButton;
    public TextView confirmButton;
    public TextView riskDescView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account);
        setupWindow();
        setupInsets();
        // Must come after setContentView, because findViewById searches the inflated layout. Must
        // come before the next two steps, which dereference these fields.
        bindViews();
        setupRiskText();
        setupClickListeners();

        // 页面曝光点
        BehaviourLogUtils.sendBehaviourLog(CancelAccountActivity.this, "page_view",
                BehaviourLogUtils.getValueMap()
                        .putValue("keyName", "页面曝光")
                        .putValue("user_id", UserDataMan.getUserDataMan().getUserId())// 用户id
                        .putValue("page_name", "注销提示页")// 页面名称
                        .putValue("platform", "Android")// 平台
                        .putValue("app_version", getSharedPreferences("app_version_prefs", MODE_PRIVATE).getString("current_version", "1.0.0")
                        )// 版本
        );
    }

    private void setupWindow() {
        // Lets content draw under the status bar, which is made transparent, so the bar's height
        // has to be handled as padding instead.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // On API 30 and newer the insets controller requests dark status bar icons. Older versions
        // OR the light-status-bar flag into the existing visibility flags so the other flags are
        // kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = getWindow().getInsetsController();
            controller.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            );
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), new CancelAccountInsetsListener());
    }

    private void bindViews() {
        backButton = findViewById(R.id.btn_back);
        confirmButton = findViewById(R.id.tv_confirm_btn);
        riskDescView = findViewById(R.id.tv_risk1_desc);
    }

    private void setupRiskText() {
        String appName = getString(R.string.app_name);
        riskDescView.setText("账号一旦注销就无法再次登录" + appName + "，同时会解除第三方账号（如QQ、微信）的绑定关系");
    }

    private void setupClickListeners() {
        backButton.setOnClickListener(new CancelAccountBackListener(this));
        confirmButton.setOnClickListener(new CancelAccountConfirmListener(this));
    }

    public final void showConfirmDialog() {
        SwDialog dialog = new SwDialog(CancelAccountActivity.this, "确认注销", "将无法再次用本账号登录" + getString(R.string.app_name) + "，请考虑清楚后再做决定" );
        dialog.setOkListener(new SwDialog.DialogListener() {
            @Override
            public void handle() {
                // 用户点击确认注销按钮
                CancelAccountActivity.onDialogOk(CancelAccountActivity.this);
            }
        });
        dialog.setSwitchPosition(true);
        dialog.show();
        dialog.setOkText("确认注销");
    }

    public final void cancelAccount() {
        if (!AndroidUtils.isNetworkConnected(ETApplication.getInstance())) {
            ToastUtils.show("网络异常，请稍后重试");
            return;
        }
        User user = UserDataMan.getUserDataMan().getUser();
        if (user == null) {
            ToastUtils.show("未登录");
            return;
        }

        // The sign input joins openId, product and login type with no separator; for example
        // "abc", "p1" and 2 give "abcp12".
        String gt = user.getOpenId() + UserConfig.product + user.getLoginType();
        // Every CR and LF is stripped from the EncryptUtil output so the sign is sent as a single
        // line.
        String sign = EncryptUtil.strToDes(gt).replaceAll("\r\n", "").replaceAll("\r", "").replaceAll("\n", "");
        UserDataMan.getUserDataMan().logoutToServer(user.getOpenId(), user.getLoginType(), sign, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object extra, Object data) {
                // Skips all UI work if the activity is already finishing when the reply arrives.
                if (CancelAccountActivity.this.isFinishing()) return;
                if (data instanceof Map) {
                    Map<String, Object> map = (Map<String, Object>) data;
                    Object code = map.get("code");
                    // Only an Integer code counts. A code of another type, such as the string
                    // "200", becomes -1 and takes the failure branch.
                    int c = (code instanceof Integer) ? (Integer) code : -1;
                    if (c == 200) {
                        // Local login state is cleared before navigating to the login screen and
                        // finishing.
                        UserDataMan.getUserDataMan().unLogin();
                        ToastUtils.show("注销成功");
                        ForwardHelper.openLogin(CancelAccountActivity.this);
                        finish();
                    } else {
                        Object msgObj = map.get("msg");
                        // A present msg is shown as text; a missing one falls back to the generic
                        // failure message.
                        String msg = msgObj != null ? String.valueOf(msgObj) : "注销失败";
                        ToastUtils.show(msg);
                    }
                } else {
                    ToastUtils.show("注销失败");
                }
            }

            @Override
            public void onFail(Object extra, String msg) {
                if (CancelAccountActivity.this.isFinishing()) return;
                ToastUtils.show("注销失败");
            }
        });
    }

    /**
     * Static forwarders that take the activity explicitly: back closes the page, confirm opens the
     * dialog, and dialog OK starts the cancellation.
     */
    public static void onBackClick(CancelAccountActivity activity, View v) { activity.finish(); }

    public static void onConfirmClick(CancelAccountActivity activity, View v) { activity.showConfirmDialog(); }

    public static void onDialogOk(CancelAccountActivity activity) { activity.cancelAccount(); }

    /**
     * Replaces the view's top padding with the status bar height and keeps the other sides. A 72px
     * bar gives a top padding of 72 however often this runs, because the value is set rather than
     * added. The insets are returned unconsumed.
     */
    public static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());
        return insets;
    }
}
