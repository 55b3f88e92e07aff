/*
 * Runs the launch screen. On a first launch it shows an agreement dialog; after that it starts a
 * five-second skip countdown, loads ad configs, rolls over the daily usage counters and requests a
 * native splash ad. The countdown, the skip button, a tap on the splash image, a blank-ad check
 * and several one-second shortcuts all end in jumpToMain. The jumped flag lets jumpToMain run only
 * once; it opens the profile, home or login screen and then finishes this activity. The ad's load
 * callback reads extra keys from the response to set global UserConfig flags and to decide whether
 * to skip straight on or show a custom skip label. The timer thread only posts to the main-thread
 * handler, so every UI change runs on the main thread.
 */
package com.privolia.ciguo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewKt;
import androidx.core.view.WindowInsetsCompat;

import com.tormevex.agent.AgentUtils;
import com.tormevex.base.AdMgr;
import com.tormevex.base.ETActivity;
import com.tormevex.base.ETApplication;
import com.tormevex.base.SlotConfig;
import com.tormevex.base.UserConfig;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.http.SuperDataMan;
import com.tormevex.base.util.BehaviourLogUtils;
import com.tormevex.base.util.DeviceUtils;
import com.tormevex.base.util.StatusBarKtxKt;
import com.tormevex.base.util.StatusBarTextColor;
import com.tormevex.base.util.TimeUtil;
import com.tormevex.base.view.AgreementTipDialog;
import com.tormevex.base.view.TipDialog;
import com.tormevex.sdk.nativeads.NativeErrorCode;
import com.tormevex.sdk.nativeads.NativeResponse;
import com.tormevex.sdk.nativeads.TataNative;
import com.privolia.ciguo.databinding.ActivityMainBinding;
import com.privolia.ciguo.tools.InitConfig;
import com.privolia.ciguo.user.SysDataMan;
import com.privolia.ciguo.user.UserDataMan;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.message.PushAgent;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends ETActivity {
    public static final String EXTRA_IS_HANDLE_PUSH_MSG = "extra_is_handle_push_msg";
    public ImageView splashImage;
    /**
     * Created while the activity is constructed on the main thread, so every runnable posted here
     * runs on the UI thread.
     */
    public Handler handler = new Handler();
    public boolean paused = false;
    /**
     * Guards jumpToMain so navigation and finish happen at most once, even though the countdown,
     * the timeouts, taps and the blank check can all call it.
     */
    public boolean jumped = false;
    public Timer countdownTimer;
    public String backAdUnitId;
    public FrameLayout adContainer;
    public NativeResponse nativeResponse;
    public TataNative nativeAd;
    /**
     * Wall-clock start of the countdown in milliseconds; updateCountdownText derives the seconds
     * left from it.
     */
    public long countdownStartTime = 0;
    public TextView jumpButton;
    /**
     * Default skip label, replaced by the ad's "jumpbtn" extra when that is non-empty.
     */
    public String skipText = "跳过广告";
    /**
     * Read from the launch intent. With 0, jumpToMain opens a next screen; any other value only
     * finishes. A value of 1 also enables the no-splash shortcut in startCountdownTimer.
     */
    public int startType = 0;
    public boolean countdownStopped = false;
    public boolean pendingJump = false;
    public long lastCheckTime = 0;
    public int adRetryCount = 0;
    public ActivityMainBinding binding;

    // 是否已显示启动图标（为 true 时不再处理广告加载结果）
    public boolean splashShown = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // When the system relaunches this activity only to bring an existing task to the front, it
        // finishes at once instead of replaying the splash.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_main);
        // The binding is bound to the view that setContentView already added, not inflated again,
        // so onSetupStatusBar pads the views that are actually on screen.
        ViewGroup rootLayout = findViewById(android.R.id.content);
        View childView = rootLayout.getChildAt(0);
        binding = ActivityMainBinding.bind(childView);

        setSwipeBackEnable(false);

        startType = getIntent().getIntExtra("startType", 0);

        splashImage = findViewById(R.id.mainimage);
        adContainer = findViewById(R.id.adContainer);
        jumpButton = findViewById(R.id.jumpBtn);

        // A tap on the splash image skips only once an ad response has arrived and the countdown
        // is still running.
        splashImage.setOnClickListener(v -> {
            if (nativeResponse != null && !countdownStopped) {
                jumpToMain();
            }
        });

        jumpButton.setOnClickListener(v -> jumpToMain());

        // 启动后立即检查用户协议
        checkAgreementAndStart();
    }

    /**
     * 检查用户协议状态并启动应用
     */
    private void checkAgreementAndStart() {
        // The preference defaults to true, so the agreement shows until a commit button stores
        // false; after that, launches go straight to the countdown.
        if (SuperDataMan.getPref("isShowAgreement", true)) {
            showAgreementDialog();
        } else {
            startCountdownTimer();
            initApp();
        }
    }

    // 退出提示dialog
    private void showExitAgreementDialog() {
        AgreementTipDialog dialog = new AgreementTipDialog();
        dialog.setTitle(getString(R.string.app_user_tip_title));
        dialog.setContent(getString(R.string.app_tip_content2));
        dialog.setNegText(getString(R.string.app_neg_text));
        dialog.setPosText(getString(R.string.app_pos_text));
        // Declining in the second dialog stores true, so the agreement shows again on the next
        // launch, and closes the activity without initialising anything.
        dialog.setBtnCancelListener(v -> {
            SuperDataMan.savePref("isShowAgreement", true);
            dialog.dismiss();
            finish();
        });
        dialog.setBtnCommitListener(v -> {
            SuperDataMan.savePref("isShowAgreement", false);
            dialog.dismiss();
            // Application-level initialisation runs before the countdown and ad loading start, the
            // same order as in the first dialog.
            CiGuoApplication.getApp().initAfterAgreement();
            startCountdownTimer();
            initApp();
        });

        dialog.show(getSupportFragmentManager(), "exitTipDialog");
    }

    // 用户协议部分
    private void showAgreementDialog() {
        AgreementTipDialog dialog = new AgreementTipDialog();
        dialog.setTitle(getString(R.string.app_user_agreement_title));
        dialog.setContent(getString(R.string.app_tip_content));
        dialog.setPosText(getString(R.string.app_agreement_pos));
        // Cancelling the first dialog does not exit; it opens a second confirmation dialog
        // instead.
        dialog.setBtnCancelListener(v -> {
            dialog.dismiss();
            showExitAgreementDialog();
        });
        dialog.setBtnCommitListener(v -> {
            SuperDataMan.savePref("isShowAgreement", false);
            dialog.dismiss();
            CiGuoApplication.getApp().initAfterAgreement();
            startCountdownTimer();
            initApp();
        });

        dialog.show(getSupportFragmentManager(), "agreementTips");
    }

    /**
     * 广告是否还需要重试
     */
    public final boolean shouldRetryAd() {
        // A retry needs a backAdUnitId from an ad response, and it is allowed only while
        // adRetryCount is below 4: counts 0 to 3 return true and 4 returns false.
        if (backAdUnitId == null) {
            return false;
        }
        return adRetryCount < 4;
    }

    /**
     * 每日统计重置
     */
    public final void resetDailyStats() {
        String today = TimeUtil.getDate(System.currentTimeMillis());
        String day = SuperDataMan.getPref("today_date", "");
        // On a new calendar day, yesterday's three counters are sent as behaviour logs before
        // being reset. The stored date is written last, so the block runs once per day.
        if (!today.equals(day)) {
            // valueMap is a shared static map, cleared before each event so keys from the previous
            // log do not leak into the next one.
            ETActivity.valueMap.clear();
            ETActivity.valueMap.putValue("keyName", "用户数据-每日阅读完成文章数").put("num", SuperDataMan.getPref("day_complete_read_article", 0) + "");
            BehaviourLogUtils.sendBehaviourLog(mInstance, "-day-complete-read-article", ETActivity.valueMap);
            ETActivity.valueMap.clear();
            ETActivity.valueMap.putValue("keyName", "用户数据-每日学习时间数").put("num", SuperDataMan.getPref("day_complete_learn_second", 0) + "");
            BehaviourLogUtils.sendBehaviourLog(mInstance, "-day-complete-learn-second", ETActivity.valueMap);
            ETActivity.valueMap.clear();
            ETActivity.valueMap.putValue("keyName", "用户数据-每日学习章节ids").put("ids", SuperDataMan.getPref("day_complete_read_ids", ""));
            BehaviourLogUtils.sendBehaviourLog(mInstance, "-day-complete-read-ids", ETActivity.valueMap);
            // Counts the days the app was launched on; onNativeLoad uses it to limit closeBookTab
            // to the first such day.
            SuperDataMan.savePref("app_launch_date_num", SuperDataMan.getPref("app_launch_date_num", 0) + 1);
            SuperDataMan.savePref("day_complete_read_article", 0);
            SuperDataMan.savePref("day_complete_learn_second", 0);
            SuperDataMan.savePref("day_complete_read_ids", "");
            SuperDataMan.savePref("day_clock_complete", false);
            SuperDataMan.savePref("today_date", today);
            SuperDataMan.savePref("vip_analysis_free_num", 0);
            SuperDataMan.savePref("vip_difficulty_level_free_num", 0);
        }
    }

    public final void loadSplashAd() {
        String unit = SlotConfig.SPLASH_SLOT_KEY;
        // Creates nativeAd first, because showSplashAd calls makeRequest on it.
        loadNativeAd(unit);
        showSplashAd();
    }

    /**
     * 应用初始化
     */
    public final void initApp() {
        loadAdConfigs();
        resetDailyStats();
        loadSplashAd();
    }

    public final void showSplashAd() {
        boolean config = AgentUtils.isAgentChannel(this);
        // On agent channels, or while show_read_tips is true (its default), splashShown is set
        // before the request. onNativeLoad then skips its ad-driven branch and the bundled splash
        // drawable is shown, while the countdown keeps running.
        if (config || SuperDataMan.getPref("show_read_tips", true)) {
            splashShown = true;
            nativeAd.makeRequest();
            splashImage.setVisibility(View.VISIBLE);
            splashImage.setImageResource(R.drawable.lazyread_splash_icon);
        } else {
            nativeAd.makeRequest();
        }
    }

    public final void detectBlankAd(View view) {
        // Waits 2500 ms so the ad view has time to lay out and draw; a view with zero size has not
        // been laid out, so the check is skipped.
        view.postDelayed(() -> {
            int width = view.getWidth();
            int height = view.getHeight();
            if (width == 0 || height == 0) {
                Log.d("lazyread", "视图尺寸为0，无法检测");
                return;
            }
            view.setDrawingCacheEnabled(true);
            // Copies the drawing cache because the cache is released when it is disabled on the
            // next line; the copy is recycled after the check.
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);

            boolean isBlank = isUniformBitmap(bitmap);
            bitmap.recycle();
            if (isBlank) {
                Log.d("LMG", "广告出现异常(请求渲染成功但是无广告内容，页面卡住无倒计时回调)");
                jumpToMain();
            }
        }, 2500);
    }

    /**
     * Compares a grid of pixels, sampled every 20 px from the top-left corner, with the centre
     * pixel. For a 100x60 bitmap, x takes 0, 20, 40, 60 and 80 and y takes 0, 20 and 40, so 15
     * samples are read; any mismatch means the view is not blank.
     */
    public final boolean isUniformBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int firstPixel = bitmap.getPixel(width / 2, height / 2);
        int step = 20;
        for (int x = 0; x < width; x += step) {
            for (int y = 0; y < height; y += step) {
                if (bitmap.getPixel(x, y) != firstPixel) {
                    return false; // 不是空白图片
                }
            }
        }
        return true; // 空白区域
    }

    public final void loadAdConfigs() {
        // Both callbacks are empty, so neither success nor failure changes this screen's flow.
        AdMgr.getAdMgr().loadAdConfigsFromServer(new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object model, Object model2) {
            }

            @Override
            public void onFail(Object model, String error) {
            }
        });
    }

    public final void loadNativeAd(String adUnitId) {
        // Destroys the previous ad and clears the old response so the tap check and the event
        // callbacks never act on a stale ad.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeResponse = null;
        nativeAd = new TataNative(this, adUnitId, new TataNative.TataNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeResponse response) {
                nativeResponse = response;
                String channel = AnalyticsConfig.getChannel(ETApplication.getInstance());
                String closeBookTab = (String) response.getExtra("closeBookTab");
                // True only when the response's closeBookTab extra contains the install channel
                // and at most one launch day has been counted. It is written whether or not
                // splashShown is set.
                boolean closeBook = closeBookTab != null && closeBookTab.contains(channel)
                        && SuperDataMan.getPref("app_launch_date_num", 0) <= 1;
                UserConfig.closeBookTab = closeBook;
                if (!splashShown) {
                    // Stops if the activity is already finishing, so no flags or timers are
                    // touched for a closing screen.
                    if (splashImage == null || isFinishing()) return;
                    backAdUnitId = (String) response.getExtra("backAdUnitId");
                    String jumpButtonText = (String) response.getExtra("jumpbtn");
                    // 渠道广告显性开关
                    boolean openChannel = false;
                    String controlChannel = (String) response.getExtra("closeAdschannel");
                    String controlChannelAD = (String) response.getExtra("closeAdVersion");
                    // The channel ad switch turns on only when closeAdschannel names this channel
                    // and the closeAdVersion value passes InitConfig's version check.
                    if (!TextUtils.isEmpty(controlChannel)
                            && controlChannel.contains(channel)
                            && InitConfig.isVersionSupported(controlChannelAD)
                    ) {
                        openChannel = true;
                    }
                    UserConfig.closeFreeVIP = (String) response.getExtra("closeFreeVIP");
                    // 是否是VIP || 渠道广告显性开关
                    if (UserConfig.VIP_FLAG || openChannel) {
                        InitConfig.setSlotKeys(true);
                        handler.postDelayed(() -> {
                            countdownTimer.cancel();
                            jumpToMain();
                        }, 1000);
                    } else {
                        if (!TextUtils.isEmpty(jumpButtonText)) {
                            skipText = jumpButtonText;
                        }
                        updateCountdownText();
                    }
                }
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                Log.e("splash", errorCode.toString());
            }
        });

        nativeAd.setNativeEventListener(new TataNative.TataNativeEventListener() {
            @Override
            public void onNativeClick(View v, NativeResponse response) {
                response.getCreativeId();
                // Click and impression are recorded on the latest loaded response, and only when
                // one is held.
                if (nativeResponse != null) {
                    nativeResponse.recordClick(v);
                }
            }

            @Override
            public void onNativeImpression(View v, NativeResponse response) {
                response.getCreativeId();
                if (nativeResponse != null) {
                    nativeResponse.recordImpression(v);
                }
            }
        });
    }

    // 在1s后跳转首页
    public final void scheduleTimeoutJump() {
         // Cancels the countdown first so no further tick posts updateCountdownText after the
         // jump.
         handler.postDelayed(new Runnable() {
             @Override
             public void run() {
                 if (countdownTimer != null) {
                     countdownTimer.cancel();
                 }
                 jumpToMain();
             }
         }, 1000);
    }

    public void jumpToMain() {
        if (jumped) {
            return;
        }
        jumped = true;
        // Only startType 0 with a non-null mInstance opens a screen. The profile screen comes
        // first until its flag is set, then home for a logged-in user, otherwise login.
        if (startType == 0 && mInstance != null) {
            if (!SysDataMan.getDataMan().isProfileFlag()) {
                ForwardHelper.openProfile(mInstance);
            } else {
                if (UserDataMan.getUserDataMan().getUser() != null) {
                    ForwardHelper.openHome(mInstance);
                } else {
                    ForwardHelper.openLogin(this);
                }
            }
        }

        finish();
        // The fade transition is applied right after finish so the splash fades out instead of
        // sliding.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public final void updateCountdownText() {
        if (!countdownStopped) {
            long elapsedTime = System.currentTimeMillis() - countdownStartTime;
            // Integer division gives whole seconds, so 2300 ms elapsed shows 5 - 2 = 3 with the
            // label "跳过广告 3 ". At 5000 ms it shows 0 and jumps.
            int remainingTime = (int) (5 - elapsedTime / 1000);
            jumpButton.setText(skipText + " " + remainingTime + " ");

            if (remainingTime <= 0) {
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
                jumpToMain();
            }
        }
    }

    /**
     * Only the cancel button restarts the countdown; the commit button just dismisses the dialog.
     */
    public void showPermissionTip() {
        TipDialog dialog = new TipDialog();
        dialog.setSwitch(true);
        dialog.setContent(getString(R.string.permission_tips));
        dialog.setBtnCommitListener(v -> dialog.dismiss());
        dialog.setBtnCancelListener(v -> {
            dialog.dismiss();
            startCountdownTimer();
        });
        dialog.show(getSupportFragmentManager(), "showWarining");
    }

    public void startCountdownTimer() {
        PushAgent.getInstance(this).onAppStart();
        PushAgent.getInstance(this).setResourcePackageName(this.getPackageName());

        // VIP state is loaded from preferences, falling back to the current values, before the
        // shortcut check below reads VIP_FLAG.
        UserConfig.VIP_FLAG = SuperDataMan.getPref("VIP_FLAG", UserConfig.VIP_FLAG);
        UserConfig.VIP_EXPIRE_DAY = SuperDataMan.getPref("VIP_EXPIRE_DAY", UserConfig.VIP_EXPIRE_DAY);

        // Resets the flags and the start time so that a restart, for example from
        // showPermissionTip, counts down from 5 again.
        countdownStopped = false;
        pendingJump = false;
        countdownStartTime = System.currentTimeMillis();
        countdownTimer = new Timer();

        // First tick at 0 ms, then every 1000 ms. TimerTask runs on a background thread, so it
        // only posts the UI update to the handler.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(() -> updateCountdownText());
            }
        }, 0, 1000);
            // True when AdMgr holds no splash entries. The screen leaves after one second when
            // there is no network, when there are no entries and startType is 1, or when the user
            // is VIP.
            boolean isInAssets = AdMgr.getAdMgr().getSplash().size() < 1;
        if (!DeviceUtils.isNetworkAvailable(this)
            || (isInAssets && startType == 1)
            || UserConfig.VIP_FLAG
        ) {
            handler.postDelayed(() -> {
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
                jumpToMain();
            }, 1000);
        }


    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Returns true for Back and Home, consuming them so the splash cannot be left with those
        // keys; other keys get the default handling.
        return i == KeyEvent.KEYCODE_BACK || i == KeyEvent.KEYCODE_HOME || super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingJump) {
            jumpToMain();
            pendingJump = false;
        }
        paused = false;
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops ticks from being posted to the handler after the activity is
        // gone.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onSetupStatusBar() {
        // The status bar is transparent with dark text and the content drawn beneath it, so the
        // insets listener below has to add the padding.
        StatusBarKtxKt.setStatusBarBackgroundColor(this, 0);
        StatusBarKtxKt.setStatusBarTextColor(this, StatusBarTextColor.BLACK);
        StatusBarKtxKt.setContentExtendsToStatusBar(this, true, false);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat windowInsetsCompat) {
                Insets statusInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars());
                Insets navInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars());

                // The skip button group moves down by the status bar height, and the root layout
                // is lifted by the navigation bar height.
                ViewKt.updatePadding(binding.jumpButtonGroup, 0, statusInsets.top, 0, 0);
                ViewKt.updatePadding(binding.rootLayout, 0, 0, 0, navInsets.bottom);
                // Returns the insets unconsumed so child views still receive them.
                return windowInsetsCompat;
            }
        });
    }

}
