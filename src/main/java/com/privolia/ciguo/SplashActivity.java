/*
 * Runs the launch screen: it either waits a fixed delay and then routes the user, or, on first
 * run, holds the screen behind a chain of consent dialogs before routing. onCreate posts
 * onSplashDone on the main-thread handler. checkAgreement then cancels that post whenever the
 * stored isShowAgreement flag is still true and opens the user-agreement dialog, whose buttons
 * lead to the exit-tip dialog or the youth-agreement step. Every path that proceeds ends in
 * navigateToNext, which the hasNavigated flag lets run only once; it either hands off to a
 * logged-in screen or opens login before finishing this activity.
 */
package com.privolia.ciguo;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.tormevex.base.http.SuperDataMan;
import com.tormevex.base.util.StatusBarKtxKt;
import com.tormevex.base.util.StatusBarTextColor;
import com.tormevex.base.view.AgreementTipDialog;
import com.privolia.ciguo.dialog.YouthAgreementDialog;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SplashActivity extends AppCompatActivity {
    /**
     * Delay before onSplashDone fires; it only takes effect when checkAgreement leaves the posted
     * callback in place, that is, when the agreement was already accepted.
     */
    public static final long SPLASH_DURATION_MS = 2000L;
    public static final Log logger = LogFactory.getLog(SplashActivity.class);
    // Login forwarding is only done while this is zero
    public int forwardMode = 0;
    /**
     * Set on the first navigateToNext call so any later call returns at once instead of opening a
     * second screen.
     */
    public boolean hasNavigated = false;
    public long startTime = 0L;
    /**
     * Bound to the main looper so the delayed onSplashDone runs on the UI thread;
     * removeCallbacksAndMessages(null) elsewhere clears every pending post on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * With forwardMode 0, a missing user goes straight to login, and a stored user is passed to
     * ForwardHelper.navigateIfLoggedIn; if that returns false, the user is logged out before login
     * opens. With any other mode nothing is started, yet the activity still finishes with a fade.
     */
    public void navigateToNext() {
        if (hasNavigated) {
            return;
        }
        hasNavigated = true;
        if (forwardMode == 0) {
            User user = UserDataMan.getUserDataMan().getUser();
            if (user == null || !ForwardHelper.navigateIfLoggedIn(this)) {
                if (user != null) {
                    UserDataMan.getUserDataMan().unLogin();
                }
                ForwardHelper.openLogin(this);
            }
        }
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onSetupStatusBar();
        setContentView(R.layout.activity_splash);
        // Posted before checkAgreement runs, because checkAgreement decides whether to keep this
        // timer or remove it while dialogs are shown.
        handler.postDelayed(this::onSplashDone, SPLASH_DURATION_MS);
        checkAgreement();
    }

    /**
     * An unset isShowAgreement reads as true, so a fresh install cancels the splash timer and
     * shows the dialog; otherwise post-consent setup runs here and the timer later navigates.
     */
    public final void checkAgreement() {
        if (SuperDataMan.getPref("isShowAgreement", true)) {
            handler.removeCallbacksAndMessages(null);
            showAgreementDialog();
        } else {
            if (CiGuoApplication.getInstance() != null) {
                CiGuoApplication.getInstance().initAfterAgreement();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending onSplashDone so it cannot run on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void onSetupStatusBar() {
        StatusBarKtxKt.setStatusBarBackgroundColor(this, Color.TRANSPARENT);
        StatusBarKtxKt.setStatusBarTextColor(this, StatusBarTextColor.BLACK);
        StatusBarKtxKt.setContentExtendsToStatusBar(this, true, false);
        // The listener returns the insets unchanged, so the content view gets no padding from
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                insets.getInsets(WindowInsetsCompat.Type.statusBars());
                insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                return insets;
            }
        });
    }

    /**
     * 显示用户协议对话框
     *
     */

    public final void showAgreementDialog() {
        AgreementTipDialog tipDialog = new AgreementTipDialog();
        tipDialog.setTitle(getString(R.string.app_user_agreement_title));
        tipDialog.setContent(getString(R.string.app_tip_content));
        tipDialog.setPosText(getString(R.string.app_agreement_pos));
        tipDialog.setBtnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
                showExitTipDialog();
            }
        });
        tipDialog.setBtnCommitListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SuperDataMan.savePref("isShowAgreement", false);
                tipDialog.dismiss();
                showYouthAgreementDialog();
            }
        });
        tipDialog.show(getSupportFragmentManager(), "agreementTips");
    }

    /**
     * 显示提示弹框
     */
    public final void showExitTipDialog() {
        AgreementTipDialog tipDialog = new AgreementTipDialog();
        tipDialog.setTitle(getString(R.string.app_user_tip_title));
        tipDialog.setContent(getString(R.string.app_tip_content2));
        tipDialog.setNegText(getString(R.string.app_neg_text));
        tipDialog.setPosText(getString(R.string.app_pos_text));

        tipDialog.setBtnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining stores true again so the agreement is asked on the next launch, then
                // finishes without navigating.
                SuperDataMan.savePref("isShowAgreement", true);
                tipDialog.dismiss();
                SplashActivity.this.finish();
            }
        });

        tipDialog.setBtnCommitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuperDataMan.savePref("isShowAgreement", false);
                tipDialog.dismiss();
                showYouthAgreementDialog();
            }
        });
        tipDialog.show(getSupportFragmentManager(), "exitTipDialog");
    }

    /**
     * 显示青少年协议弹窗
     */
    public final void showYouthAgreementDialog() {
        boolean isShowAgreement = SuperDataMan.getPref("isShowYouthAgreement", true);

        if (isShowAgreement) {
            YouthAgreementDialog dialog = YouthAgreementDialog.newInstance("", "");
            dialog.setOnAgreeListener(new YouthAgreementDialog.OnAgreeListener() {
                // Both callbacks do the same thing. The chosen mode and type are not used here.
                @Override
                public void onAgree() {
                    CiGuoApplication.getInstance().initAfterAgreement();
                    navigateToNext();
                }

                @Override
                public void onConfirm(String mode, String type) {
                    CiGuoApplication.getInstance().initAfterAgreement();
                    navigateToNext();
                }

            });
            // The flag is cleared before the dialog shows, so it is not shown again on a later
            // run, whatever happens in it.
            SuperDataMan.savePref("isShowYouthAgreement", false);
            dialog.show(getSupportFragmentManager(), "youthAgreement");
        } else {
            // Already seen: run post-consent setup and route at once.
            CiGuoApplication.getInstance().initAfterAgreement();
            navigateToNext();
        }
    }

    /**
     * Timer target; the finish and fade here also run when navigateToNext returned early because
     * hasNavigated was already set.
     */
    public final void onSplashDone() {
        navigateToNext();
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
