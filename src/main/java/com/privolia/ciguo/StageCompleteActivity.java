/*
 * Shows the completion screen after a study stage, filling its count, suffix, subtitle and two
 * buttons from Intent extras in onCreate and logging a page-view event. The primary button either
 * starts an activity named by class in the next-stage extra, starts share-card generation when its
 * label is the share label, or closes the page. The secondary button can reopen the player at the
 * next episode. Share-card inputs are copied from extras into fields in onCreate, then read by
 * startShareCardGeneration, which renders the card on a worker thread and passes it back to the UI
 * thread for showSharePreviewDialog, whose buttons call shareImage.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.tormevex.base.util.BehaviourLogUtils;
import com.tormevex.wxsdk.data.WXShareResult;
import com.tormevex.wxsdk.util.WXShareUtil;
import com.privolia.ciguo.share.ShareCardGenerator;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.io.InputStream;
import java.net.URL;

/**
 * 学习完成页
 */
public class StageCompleteActivity extends AppCompatActivity {

    /**
     * Extra keys callers use to configure the page; the digest, next-episode and share-card extras
     * are read with literal keys in onCreate instead.
     */
    public static final String EXTRA_COUNT = "count";
    public static final String EXTRA_SUFFIX = "suffix";
    public static final String EXTRA_SUBTITLE = "subtitle";
    public static final String EXTRA_PRIMARY_BTN = "primary_btn";
    public static final String EXTRA_SECONDARY_BTN = "secondary_btn";
    public static final String EXTRA_NEXT_STAGE = "next_stage";

    /**
     * Only checked for null when the secondary button is tapped; it decides whether the player is
     * opened but is not passed on to it.
     */
    public String digest;
    /**
     * Index the player should start at; -1, also the default when the extra is missing, means the
     * secondary button just closes the page.
     */
    public int nextEpisodeIndex = -1;

    /**
     * Share-card inputs filled once in onCreate and copied into ShareCardGenerator.Data later; the
     * counts default to 0 when their extras are absent.
     */
    public String dramaTitle;
    public String episodeText;
    public int totalCount;
    public int wordCount;
    public int clozeCount;
    public int listenCount;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stage_complete);

        // Defaults to 10 when the caller omits it; the same value becomes totalCount on the share
        // card.
        int count = getIntent().getIntExtra(EXTRA_COUNT, 10);
        String suffix = getIntent().getStringExtra(EXTRA_SUFFIX);
        String subtitle = getIntent().getStringExtra(EXTRA_SUBTITLE);
        final String primaryBtn = getIntent().getStringExtra(EXTRA_PRIMARY_BTN);
        String secondaryBtn = getIntent().getStringExtra(EXTRA_SECONDARY_BTN);
        final String nextStage = getIntent().getStringExtra(EXTRA_NEXT_STAGE);
        digest = getIntent().getStringExtra("digest");
        nextEpisodeIndex = getIntent().getIntExtra("next_episode_index", -1);

        // 分享图数据
        dramaTitle = getIntent().getStringExtra("share_drama_title");
        episodeText = getIntent().getStringExtra("share_episode_text");
        wordCount = getIntent().getIntExtra("share_word_count", 0);
        clozeCount = getIntent().getIntExtra("share_cloze_count", 0);
        listenCount = getIntent().getIntExtra("share_listen_count", 0);
        totalCount = count;

        TextView tvCount = findViewById(R.id.tvCompleteCount);
        TextView tvSuffix = findViewById(R.id.tvCompleteSuffix);
        TextView tvSubtitle = findViewById(R.id.tvCompleteSubtitle);
        final TextView btnPrimary = findViewById(R.id.btnPrimary);
        TextView btnSecondary = findViewById(R.id.btnSecondary);

        tvCount.setText(String.valueOf(count));
        tvSuffix.setText(" " + suffix);
        tvSubtitle.setText(subtitle);

        // The fallback label only affects display: the share check below compares the raw extra,
        // so a missing label never starts sharing.
        btnPrimary.setText(primaryBtn != null ? primaryBtn : "继续学习");
        // The secondary button is shown only when a label is supplied; otherwise its visibility
        // stays as the layout sets it.
        if (secondaryBtn != null) {
            btnSecondary.setVisibility(View.VISIBLE);
            btnSecondary.setText(secondaryBtn);
        }

        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override 
            public void onClick(View v) {
                finish();
            }
        });

        btnPrimary.setOnClickListener(new View.OnClickListener() {
            @Override 
            public void onClick(View v) {
                // A next-stage class name takes priority over the share label; any failure to load
                // or start it is only printed, and the page still finishes below.
                if (nextStage != null) {
                    try {
                        Class<?> cls = Class.forName(nextStage);
                        Intent intent = new Intent(StageCompleteActivity.this, cls);
                        startActivity(intent);
                    } catch (Exception e) { 
                        e.printStackTrace();
                    }
                } else if ("立即晒一下".equals(primaryBtn)) {
                    // 分享图需要 User（头像/昵称），在子线程中生成
                    startShareCardGeneration();
                    return; // 不 finish，停留在本页
                }
                // Reached after the next-stage branch, whether or not it succeeded, and when no
                // branch applies, so an ordinary tap closes the page.
                finish();
            }
        });

        btnSecondary.setOnClickListener(new View.OnClickListener() {
            @Override 
            public void onClick(View v) {
                // Both a digest and a non-negative index are needed to reopen the player; the page
                // finishes either way.
                if (digest != null && nextEpisodeIndex >= 0) {
                    Intent intent = new Intent(StageCompleteActivity.this, com.privolia.ciguo.PlayerActivity.class);
                    intent.putExtra("start_index", nextEpisodeIndex);
                    // CLEAR_TOP closes activities above an existing PlayerActivity in the task, so
                    // the player is returned to rather than stacked above this page.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                finish();
            }
        });

        // 数据埋点：页面曝光
        SharedPreferences prefs = getSharedPreferences("app_version_prefs", Context.MODE_PRIVATE);
        // Falls back to 1.0.0 when no version has been stored in these preferences.
        String currentVersion = prefs.getString("current_version", "1.0.0");
        BehaviourLogUtils.sendBehaviourLog(this, "page_view", BehaviourLogUtils.getValueMap()
                .putValue("keyName", "页面曝光")
                .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                .putValue("page_name", "学习完成页")
                .putValue("platform", "Android")
                .putValue("app_version", currentVersion));
    }


    /**
     * 启动分享图生成
     */
    public final void startShareCardGeneration() {
        // Built on the UI thread from the onCreate fields; the worker thread only adds the avatar
        // bitmap.
        final ShareCardGenerator.Data data = new ShareCardGenerator.Data();
        data.dramaTitle = dramaTitle;
        data.episodeText = episodeText;
        data.totalCount = totalCount;
        data.wordCount = wordCount;
        data.clozeCount = clozeCount;
        data.listenCount = listenCount;

        // Without a user the card gets neither a nickname nor an avatar.
        final User user = UserDataMan.getUserDataMan().getUser();
        if (user != null) {
            data.userName = user.getNickname();
        }

        Toast.makeText(this, "正在生成分享图…", Toast.LENGTH_SHORT).show();

        // The avatar download is network access, which must stay off the main thread, so it and
        // the rendering both run here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 加载头像
                if (user != null && user.getHeadImgUrl() != null && !user.getHeadImgUrl().isEmpty()) {
                    // A failed avatar load is only logged, and generation continues with
                    // userAvatarBmp left unset.
                    try {
                        InputStream stream = new URL(user.getHeadImgUrl()).openStream();
                        data.userAvatarBmp = BitmapFactory.decodeStream(stream);
                        stream.close();
                    } catch (Exception e) {
                        Log.w("SHARE_CARD", "load avatar failed: " + e.getMessage());
                    }
                }
                final Bitmap bitmap;
                // Catching Throwable also covers errors such as running out of memory while
                // rendering, turning them into a toast instead of a crashed worker thread.
                try {
                    bitmap = new ShareCardGenerator(StageCompleteActivity.this).generate(data);
                } catch (Throwable e) {
                    Log.e("SHARE_CARD", "generate failed", e);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The activity may be closing when the worker finishes, so the toast
                            // and the dialog are skipped then.
                            if (!isFinishing()) {
                                Toast.makeText(StageCompleteActivity.this, "分享图生成失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        showSharePreviewDialog(bitmap);
                    }
                });
            }
        }).start();
    }


    /**
     * 显示分享预览弹窗
     * 布局：标题"分享预览" + 分享图预览(60%屏幕) + 取消 + 好友分享 + 朋友圈分享
     */
    public final void showSharePreviewDialog(final Bitmap bitmap) {
        // Sizes are written in dp and multiplied by density; at density 3, pad16 is 48 px and
        // btnHeight is 132 px.
        float density = getResources().getDisplayMetrics().density;
        int pad16 = (int) (16 * density);
        int btnHeight = (int) (44 * density);

        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        container.setPadding(pad16, pad16, pad16, pad16);

        // 标题
        TextView tvTitle = new TextView(this);
        tvTitle.setText("分享预览");
        tvTitle.setTextColor(0xFF2C2C2A);
        tvTitle.setTextSize(16);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(0, 0, 0, pad16 / 2);
        container.addView(tvTitle, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 分享图预览 ImageView
        ImageView ivPreview = new ImageView(this);
        ivPreview.setImageBitmap(bitmap);
        ivPreview.setAdjustViewBounds(true);
        ivPreview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // The preview box is 60% of screen height, e.g. 1440 px on a 2400 px screen, and
        // FIT_CENTER scales the card to fit inside it.
        int previewHeight = (int) (screenHeight * 0.60f);
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, previewHeight);
        imgParams.bottomMargin = pad16;
        container.addView(ivPreview, imgParams);

        // 按钮行
        LinearLayout btnRow = new LinearLayout(this);
        btnRow.setOrientation(LinearLayout.HORIZONTAL);

        // 取消按钮（灰色）
        TextView btnCancel = new TextView(this);
        btnCancel.setText("取消");
        btnCancel.setTextColor(0xFF5F5E5A);
        btnCancel.setTextSize(14);
        btnCancel.setGravity(Gravity.CENTER);
        btnCancel.setBackground(createRoundedBg(0xFFF1EFE8, density));
        // Width 0 with weights 1, 1.5 and 1.5 splits the row's free width so cancel gets a quarter
        // and each share button three eighths.
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                0, btnHeight, 1);
        cancelParams.rightMargin = pad16 / 2;
        btnRow.addView(btnCancel, cancelParams);

        // 好友分享按钮（绿色）
        TextView btnFriend = new TextView(this);
        btnFriend.setText("微信好友");
        btnFriend.setTextColor(0xFFFFFFFF);
        btnFriend.setTextSize(14);
        btnFriend.setGravity(Gravity.CENTER);
        btnFriend.setBackground(createRoundedBg(0xFF1D9E75, density));
        LinearLayout.LayoutParams friendParams = new LinearLayout.LayoutParams(
                0, btnHeight, 1.5f);
        friendParams.rightMargin = pad16 / 2;
        btnRow.addView(btnFriend, friendParams);

        // 朋友圈按钮（绿色）
        TextView btnMoments = new TextView(this);
        btnMoments.setText("朋友圈");
        btnMoments.setTextColor(0xFFFFFFFF);
        btnMoments.setTextSize(14);
        btnMoments.setGravity(Gravity.CENTER);
        btnMoments.setBackground(createRoundedBg(0xFF1D9E75, density));
        LinearLayout.LayoutParams momentsParams = new LinearLayout.LayoutParams(
                0, btnHeight, 1.5f);
        btnRow.addView(btnMoments, momentsParams);

        container.addView(btnRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 创建弹窗
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(container)
                .setCancelable(true)
                .create();

        // Replaces the window's default background with a rounded white one so the dialog's
        // corners appear rounded.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(createRoundedBg(0xFFFFFFFF, density));
        }

        // 按钮事件
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { dialog.dismiss(); }
        });
        btnFriend.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The dialog closes before sharing; false targets a chat, while the moments button
                // passes true for the timeline.
                dialog.dismiss();
                shareImage(bitmap, false);
            }
        });
        btnMoments.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
                shareImage(bitmap, true);
            }
        });

        dialog.show();
    }

    /**
     * 创建圆角背景的 Drawable
     */
    public final GradientDrawable createRoundedBg(int color, float density) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        // An 8 dp radius, e.g. 16 px at density 2, on all four corners.
        bg.setCornerRadius(8 * density);
        return bg;
    }

    /**
     * 微信分享图片（包装 WXShareUtil，结果只记录日志）
     */
    public final void shareImage(Bitmap bitmap, boolean isTimeline) {
        // Skips sharing once the activity is finishing; the callback only logs the result and
        // leaves the page unchanged.
        if (isFinishing()) return;

        WXShareUtil.shareBitmapWithCallback(this, bitmap, isTimeline,
                new WXShareUtil.OnWXShareResultListener() {
                    @Override
                    public void onShareResult(WXShareResult result) {
                        Log.d("SHARE_CARD", "share result: " + result);
                    }
                });
    }

}
