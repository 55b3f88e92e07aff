/*
 * Resolves a digest from the launching intent, taking the extra first and otherwise the data URI's
 * query parameter, shows the cover and title, and asks CiGuoDataMan for the video menu. On success
 * it marks the status complete, opens the player through ForwardHelper and sets opened. On failure
 * it shows an error with a retry button that resets the status and requests again. The exiting
 * flag, set by the back button, makes late callbacks return early. When the activity resumes after
 * the player was opened, it either restarts the home screen or finishes with the exit transition.
 */
package com.privolia.ciguo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.util.ToastUtils;
import com.privolia.ciguo.expose.EngVideoMenuWrapper;

public class LoadingActivity extends AppCompatActivity {

    /**
     * Main-thread handler; onDestroy drops any messages and callbacks still queued on it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public String digest;

    public LinearLayout contentLayout;
    public TextView loadingText;
    public TextView subtitle;
    public ProgressBar progressBar;

    /**
     * Retry puts the first entry back as the status text.
     */
    public final String[] loadingMessages = {
        "加载中...",
        "获取视频资源...",
        "解析字幕数据...",
        "准备播放环境...",
        "即将开始播放..."
    };

    public int loadingStep = 0;
    /**
     * Guards showLoadComplete so its view changes run once per attempt; retry clears it.
     */
    public boolean loadComplete = false;
    /**
     * Set once the player has been started; onResume reads it to close this screen on return.
     */
    public boolean opened = false;
    /**
     * Set by the back button before finishing, so network callbacks that arrive afterwards do
     * nothing.
     */
    public boolean exiting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before super.onCreate and setContentView add content,
        // otherwise Android throws.
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // These flags let the layout draw beneath the now transparent status bar.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.activity_loading);

        digest = getIntent().getStringExtra("digest");
        // Deep-link fallback: with a URI ending in ?digest=abc and no extra, digest becomes abc.
        if (digest == null && getIntent().getData() != null) {
            digest = getIntent().getData().getQueryParameter("digest");
        }

        // 1. Shared Element Transition name
        String transitionName = getIntent().getStringExtra("transition_name");
        if (transitionName != null) {
            // Gives the cover the caller's transition name so it acts as the shared element.
            View cover = findViewById(R.id.ivCover);
            cover.setTransitionName(transitionName);
        }

        // 2. 加载封面图
        String coverUrl = getIntent().getStringExtra("cover_url");
        ImageView coverView = findViewById(R.id.ivCover);
        if (coverUrl != null && !coverUrl.isEmpty()) {
            // Holds the enter transition until Glide finishes, so the shared cover animates with
            // its image; with no cover URL nothing is postponed.
            supportPostponeEnterTransition();
            Glide.with(this)
                .load(coverUrl)
                .placeholder(R.drawable.ic_placeholder)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        startPostponedEnterTransition();
                        // Both callbacks resume the transition; returning false leaves Glide to
                        // set the drawable itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        startPostponedEnterTransition();
                        return false;
                    }
                })
                .into(coverView);
        }

        // 3. Find views
        contentLayout = findViewById(R.id.llContent);
        loadingText = findViewById(R.id.tvLoadingText);
        subtitle = findViewById(R.id.tvSubtitle);
        progressBar = findViewById(R.id.progressBar);

        contentLayout.setVisibility(View.VISIBLE);

        // 4. Set Title
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            ((TextView)findViewById(R.id.tvTitle)).setText(title);
        }

        // 5. Back button
        findViewById(R.id.btnBack).setOnClickListener(v -> onBackClick(this, v));

        // 6. 加载数据
        loadVideoMenu();
    }

    public void loadVideoMenu() {
        CiGuoDataMan.getInstance().loadVideoMenuById(digest, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object tag, Object t) {
                // A reply may arrive after back was pressed or the activity died; stopping here
                // keeps it from touching views or starting the player.
                if (isExiting(LoadingActivity.this) || isFinishing() || isDestroyed()) return;

                // A null result is treated exactly like onFail.
                if (t == null) {
                    ToastUtils.show("打开失败");
                    onLoadFailure(LoadingActivity.this);
                    return;
                }
                onLoadSuccess(LoadingActivity.this);

                EngVideoMenuWrapper wrapper = (EngVideoMenuWrapper) t;
                // ★ 数据加载成功后才跳转
                ForwardHelper.openPlayer(LoadingActivity.this, wrapper.getData());
                // Marked after the player starts, so the next onResume, when the user comes back,
                // closes this screen.
                setOpened(LoadingActivity.this, true);
            }

            @Override
            public void onFail(Object tag, String resp) {
                if (isExiting(LoadingActivity.this) || isFinishing() || isDestroyed()) return;

                ToastUtils.show("打开失败");
                onLoadFailure(LoadingActivity.this);
            }
        });
    }

    public static void onRetryClick(LoadingActivity activity, View view) {
        // Clearing loadComplete lets showLoadComplete run again for the new attempt.
        activity.loadingStep = 0;
        activity.loadComplete = false;
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.loadingText.setTextColor(0xFFCCFFFF);
        activity.loadingText.setText(activity.loadingMessages[0]);
        activity.subtitle.setText("");
        activity.findViewById(R.id.btnRetry).setVisibility(View.GONE);
        activity.loadVideoMenu(); // ★ 重试时重新加载数据
    }

    public static void onBackClick(LoadingActivity activity, View view) {
        // Flag first so an in-flight load is ignored; hiding the content leaves only the cover in
        // the return transition.
        activity.exiting = true;
        activity.contentLayout.setVisibility(View.GONE);
        activity.finishAfterTransition();
    }

    public static boolean isExiting(LoadingActivity activity) {
        return activity.exiting;
    }

    public static void setOpened(LoadingActivity activity, boolean value) {
        activity.opened = value;
    }

    public static void onLoadSuccess(LoadingActivity activity) {
        activity.showLoadComplete();
    }

    public static void onLoadFailure(LoadingActivity activity) {
        activity.showLoadFailed();
    }

    public final void showLoadComplete() {
        // Returns early on repeated calls for the same attempt.
        if (loadComplete) return;
        loadComplete = true;

        progressBar.setVisibility(View.GONE);
        loadingText.setText("加载完成 ✓");
        loadingText.setTextColor(0xFF4CAF50);
        subtitle.setText("即将开始播放...");
    }

    public final void showLoadFailed() {
        progressBar.setVisibility(View.GONE);
        loadingText.setText("加载失败");
        loadingText.setTextColor(0xFFFF5252);
        subtitle.setText("网络异常，请检查网络后重试");
        findViewById(R.id.btnRetry).setVisibility(View.VISIBLE);
        // Registered on each failure, replacing any earlier listener on the button.
        findViewById(R.id.btnRetry).setOnClickListener(v -> onRetryClick(this, v));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (opened) {
            // As task root, finishing would leave an empty task; the home screen is started in a
            // cleared task instead.
            if (isTaskRoot()) {
                Intent intent = new Intent(this, Tabhome.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                contentLayout.setVisibility(View.GONE);
                finishAfterTransition();
            }
        }
    }
}
