package com.tormevex.sdk.nativeads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tormevex.base.R;
import com.tormevex.sdk.other.ImageLoader2;

import java.lang.ref.WeakReference;

/**
 * Full-screen interstitial: shows the ad HTML (or, for "local:<url>", the ad image), with optional
 * close and skip buttons. Shown, clicked, back-pressed and dismissed are sent as broadcasts that
 * the owning TataInterstitial's receiver forwards.
 */
public class TataInterstitialActivity extends Activity {
    private static final String EXTRA_HTML = "html";
    private static final String EXTRA_WIDTH = "width";
    private static final String EXTRA_HEIGHT = "height";
    private static final String EXTRA_SPLASH = "splash";
    private static final String EXTRA_CLICK = "click";
    private static final String EXTRA_CLOSE = "showClose";
    private static final String EXTRA_SKIP = "showSkip";
    private static final String EXTRA_GRAVITY = "closeGravity";
    private static final String EXTRA_STATUS_BAR = "showStatusBar";
    private static final String EXTRA_TITLE_BAR = "showTitleBar";

    private static WeakReference<Activity> sActivity = new WeakReference<Activity>(null);

    public static Activity getActivity() {
        return sActivity.get();
    }

    public static void start(Context context, String html, int width, int height, boolean isSplash, boolean isClick,
                             boolean showCloseButton, boolean showSkipButton, int closeGravity,
                             boolean showStatusBar, boolean showTitleBar, int broadcastId) {
        Intent intent = new Intent(context, TataInterstitialActivity.class);
        intent.putExtra(InterstitialForwardingBroadcastReceiver.EXTRA_BROADCAST_ID, broadcastId);
        intent.putExtra(EXTRA_HTML, html);
        intent.putExtra(EXTRA_WIDTH, width);
        intent.putExtra(EXTRA_HEIGHT, height);
        intent.putExtra(EXTRA_SPLASH, isSplash);
        intent.putExtra(EXTRA_CLICK, isClick);
        intent.putExtra(EXTRA_CLOSE, showCloseButton);
        intent.putExtra(EXTRA_SKIP, showSkipButton);
        intent.putExtra(EXTRA_GRAVITY, closeGravity);
        intent.putExtra(EXTRA_STATUS_BAR, showStatusBar);
        intent.putExtra(EXTRA_TITLE_BAR, showTitleBar);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (!intent.getBooleanExtra(EXTRA_TITLE_BAR, false)) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        if (!intent.getBooleanExtra(EXTRA_STATUS_BAR, false)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        sActivity = new WeakReference<Activity>(this);

        FrameLayout root = new FrameLayout(this);
        int width = intent.getIntExtra(EXTRA_WIDTH, 0);
        int height = intent.getIntExtra(EXTRA_HEIGHT, 0);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.Gravity.CENTER);

        String html = intent.getStringExtra(EXTRA_HTML);
        View content;
        if (html != null && html.startsWith("local:")) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoader2.load(html.substring("local:".length()), imageView);
            content = imageView;
        } else {
            WebView webView = new WebView(this);
            webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
            content = webView;
        }
        content.setId(R.id.sdk_interstitial_content);
        if (intent.getBooleanExtra(EXTRA_CLICK, true)) {
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InterstitialForwardingBroadcastReceiver.broadcastAction(TataInterstitialActivity.this,
                            InterstitialForwardingBroadcastReceiver.ACTION_INTERSTITIAL_CLICK);
                }
            });
        }
        root.addView(content, contentParams);

        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        if (intent.getBooleanExtra(EXTRA_CLOSE, false)) {
            Button close = new Button(this);
            close.setId(R.id.sdk_interstitial_close);
            close.setText(R.string.sdk_close);
            close.setOnClickListener(closeListener);
            root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, intent.getIntExtra(EXTRA_GRAVITY, ClosePosition.TOP_LEFT.getGravity())));
        }
        if (intent.getBooleanExtra(EXTRA_SKIP, false)) {
            Button skip = new Button(this);
            skip.setId(R.id.sdk_interstitial_skip);
            skip.setText(R.string.sdk_skip);
            skip.setOnClickListener(closeListener);
            root.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ClosePosition.TOP_RIGHT.getGravity()));
        }
        setContentView(root);
        InterstitialForwardingBroadcastReceiver.broadcastAction(this, InterstitialForwardingBroadcastReceiver.ACTION_INTERSTITIAL_SHOW);
    }

    @Override
    public void onBackPressed() {
        InterstitialForwardingBroadcastReceiver.broadcastAction(this, InterstitialForwardingBroadcastReceiver.ACTION_INTERSTITIAL_BACK_PRESSED);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (sActivity.get() == this) {
            sActivity.clear();
        }
        InterstitialForwardingBroadcastReceiver.broadcastAction(this, InterstitialForwardingBroadcastReceiver.ACTION_INTERSTITIAL_DISMISS);
        super.onDestroy();
    }
}
