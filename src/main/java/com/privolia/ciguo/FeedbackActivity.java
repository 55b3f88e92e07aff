/*
 * Shows a feedback form with a content box, an optional contact box, a live length counter and a
 * submit button, and sends entries through FeedbackDataMan. onCreate makes the window edge-to-edge
 * before inflating the layout, then pads the root by the status-bar height. submitFeedback
 * validates the trimmed content and raises the submitting flag through setSubmitting. The network
 * callback lowers the flag, then either closes the page on code 200 or toasts the reason.
 */
package com.privolia.ciguo;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.util.BehaviourLogUtils;
import com.privolia.ciguo.user.UserDataMan;

import org.json.JSONObject;

/**
 * 用户意见反馈页。
 */
public class FeedbackActivity extends AppCompatActivity {

    public static final int MAX_CONTENT_LENGTH = 1000;
    public static final int EMPTY_CONTENT_LENGTH = 0;
    public static final int CODE_NONE = -1;

    public EditText contentEditText;
    public EditText contactEditText;
    public TextView contentCountView;
    public TextView submitButton;

    /**
     * Guards against duplicate submissions. It is set before the request starts and cleared in
     * both network callbacks, so a second tap while a request is pending is ignored.
     */
    public boolean submitting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView so the decor stops fitting system windows before
        // inflation; setupRootInsets then restores the top spacing this removes.
        setupWindow();
        setContentView(R.layout.activity_feedback);
        setupRootInsets();

        contentEditText = findViewById(R.id.etContent);
        contactEditText = findViewById(R.id.etContact);
        contentCountView = findViewById(R.id.tvContentCount);
        submitButton = findViewById(R.id.btnSubmit);

        findViewById(R.id.btnBack).setOnClickListener(v -> finish());

        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the raw, untrimmed length, while submitFeedback checks the
                // trimmed length, so leading or trailing spaces count here but not there.
                int len = s == null ? 0 : s.length();
                contentCountView.setText(len + "/" + MAX_CONTENT_LENGTH);
                // At or past the limit the counter switches to its alternate colour: 1000
                // characters shows 1000/1000 in that colour, while 999 shows 999/1000 in the
                // normal one.
                contentCountView.setTextColor(len >= MAX_CONTENT_LENGTH ? 0xFFD4537E : 0xFFB0B0AA);
            }
        });

        submitButton.setOnClickListener(v -> submitFeedback());

        // Records a page-view event with the current user id and the stored app version, falling
        // back to 1.0.0 when none has been saved.
        BehaviourLogUtils.sendBehaviourLog(this, "page_view", BehaviourLogUtils.getValueMap()
                .putValue("keyName", "页面曝光")
                .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                .putValue("page_name", "用户意见反馈页")
                .putValue("platform", "Android")
                .putValue("app_version", getSharedPreferences("app_version_prefs", MODE_PRIVATE)
                        .getString("current_version", "1.0.0")));
    }

    private void setupWindow() {
        Window window = getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.WHITE);
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);
    }

    public final void setupRootInsets() {
        View root = findViewById(R.id.root_layout);
        if (root == null) return;
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            androidx.core.graphics.Insets statusBars =
                    insets.getInsets(WindowInsetsCompat.Type.statusBars());
            // Only the top padding follows the status-bar inset; left, right and bottom keep their
            // current values.
            v.setPadding(v.getPaddingLeft(), statusBars.top,
                    v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });
    }

    public final void submitFeedback() {
        if (submitting) return;

        String content = contentEditText.getText().toString().trim();
        String contact = contactEditText.getText().toString().trim();

        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            contentEditText.requestFocus();
            return;
        }
        // Accepted content is 5 to 1000 characters after trimming. 'abc' is rejected here, a
        // 1000-character text passes, and 1001 characters fails the next check. Unlike the empty
        // case, focus is not moved.
        if (content.length() < 5) {
            Toast.makeText(this, "请尽量详细描述您的问题或建议",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (content.length() > MAX_CONTENT_LENGTH) {
            Toast.makeText(this,
                    "反馈内容过长,请精简到 " + MAX_CONTENT_LENGTH + " 字以内",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        setSubmitting(true);

        FeedbackDataMan.getFeedbackInstance().submitFeedback(content, contact,
                new HttpModuleHandleListener() {
                    @Override
                    public void onComplete(Object tag, Object obj) {
                        // The reply can arrive after the user has left, so UI work on a finishing
                        // page is skipped.
                        if (isFinishing()) return;
                        setSubmitting(false);
                        String msg = "提交失败";
                        int code = -1;
                        try {
                            // FeedbackDataMan's converter passes the raw response text through.
                            // Any other type, or JSON that fails to parse, leaves code at -1. Only
                            // code 200 counts as success. Any other result toasts the server's
                            // msg, or the default failure text when msg is absent.
                            if (obj instanceof String) {
                                JSONObject json = new JSONObject((String) obj);
                                code = json.optInt("code", -1);
                                msg = json.optString("msg", "提交失败");
                            }
                        } catch (Exception ignore) { }

                        if (code == 200) {
                            Toast.makeText(FeedbackActivity.this,
                                    "感谢您的反馈！我们会尽快处理",
                                    Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(FeedbackActivity.this, msg,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFail(Object tag, String info) {
                        if (isFinishing()) return;
                        setSubmitting(false);
                        Toast.makeText(FeedbackActivity.this,
                                "网络异常,请稍后再试",
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Keeps the flag and the button's enabled state, opacity and label in step, so the disabled
     * button backs up the flag check in submitFeedback.
     */
    public final void setSubmitting(boolean isSubmitting) {
        this.submitting = isSubmitting;
        submitButton.setEnabled(!isSubmitting);
        submitButton.setAlpha(isSubmitting ? 0.6f : 1.0f);
        submitButton.setText(isSubmitting ? "提交中…" : "提交反馈");
    }
}
