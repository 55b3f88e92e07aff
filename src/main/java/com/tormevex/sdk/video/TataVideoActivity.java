package com.tormevex.sdk.video;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.tormevex.base.R;
import com.tormevex.sdk.other.VideoCacheManager;

/**
 * Plays a video ad full screen (extras "videourl" and "creativeid", the key under which
 * VideoCacheManager holds the ad), then shows its end card. Closing reports the close tracker.
 */
public class TataVideoActivity extends Activity {
    private NativeVideoAd ad;
    private FrameLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = VideoCacheManager.getInstance().get(getIntent().getStringExtra("creativeid"));
        if (ad == null || ad.getNativeResponse() == null) {
            finish();
            return;
        }
        root = new FrameLayout(this);
        MediaView mediaView = new MediaView(this, ad, new Runnable() {
            @Override
            public void run() {
                showEndcard();
            }
        });
        root.addView(mediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Button close = new Button(this);
        close.setId(R.id.sdk_video_close);
        close.setText(R.string.sdk_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
        setContentView(root);
        ad.getNativeResponse().recordImpression(mediaView);
    }

    private void showEndcard() {
        if (isFinishing()) {
            return;
        }
        WebView endcard = new WebView(this);
        endcard.setId(R.id.sdk_video_endcard);
        if (!TextUtils.isEmpty(ad.getEndcardHtml()) && !TextUtils.isEmpty(ad.getEndcardHtml().trim())) {
            endcard.loadDataWithBaseURL(null, ad.getEndcardHtml(), "text/html", "utf-8", null);
        } else if (!TextUtils.isEmpty(ad.getEndcardUrl())) {
            endcard.loadUrl(ad.getEndcardUrl());
        }
        root.addView(endcard, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.removeViewAt(1);
        Button cta = new Button(this);
        cta.setId(R.id.sdk_video_cta);
        cta.setText(R.string.sdk_video_cta);
        cta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.recordEndcardclick(TataVideoActivity.this);
                ad.getNativeResponse().handleCta(v);
            }
        });
        root.addView(cta, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        ad.recordEndcardview(this);
    }

    private void close() {
        ad.recordVideoclose(this);
        VideoEventBroadcastReceiver.broadcast(this, VideoEventBroadcastReceiver.ACTION_CLOSE + ad.getNativeResponse().getAdUnitId(), 0);
        finish();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    protected void onDestroy() {
        if (ad != null && ad.getNativeResponse() != null) {
            MediaView.stopPlayback(this);
            ad.getNativeResponse().removeVideoCache();
        }
        super.onDestroy();
    }
}
