/*
 * Adapts QuickAuthHelper's callback interface to QuickLoginActivity. Each interface method posts
 * its work onto the activity's UI thread, where a private static helper acts on the held activity.
 * A verify token is handed to loginWithVerifyToken, failure and back-to-login lead to the phone
 * login screen, an SMS-page request opens LoginActivity, and cancel only finishes the screen.
 * Every helper except the verify-token one clears authInProgress, since loginWithVerifyToken
 * clears it itself.
 */
package com.privolia.ciguo;

import android.content.Intent;

import com.privolia.ciguo.util.QuickAuthHelper;

/**
 * 一键登录认证回调：在主线程把认证结果交给 QuickLoginActivity 处理。
 */
class QuickLoginAuthCallback implements QuickAuthHelper.AuthCallback {
    /**
     * Holds a strong reference to the activity for as long as QuickAuthHelper keeps this callback.
     */
    public final QuickLoginActivity activity;

    public QuickLoginAuthCallback(QuickLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerifyToken(String verifyToken) {
        // 直接使用 verifyToken 调用登录接口
        this.activity.runOnUiThread(() -> onVerifyToken(this, verifyToken));
    }

    @Override
    public void onFail(String msg) {
        this.activity.runOnUiThread(() -> onAuthFallback(this));
    }

    @Override
    public void onBackToLogin() {
        this.activity.runOnUiThread(() -> onPhoneLoginFallback(this));
    }

    @Override
    public void onSmsPageRequested() {
        this.activity.runOnUiThread(() -> openLoginScreen(this));
    }

    @Override
    public void onCancel() {
        this.activity.runOnUiThread(() -> dismissAuth(this));
    }

    private static void onAuthFallback(QuickLoginAuthCallback callback) {
        callback.activity.authInProgress = false;
        callback.activity.fallbackToPhoneLogin();
    }

    private static void onVerifyToken(QuickLoginAuthCallback callback, String verifyToken) {
        callback.activity.loginWithVerifyToken(verifyToken);
    }

    private static void onPhoneLoginFallback(QuickLoginAuthCallback callback) {
        callback.activity.authInProgress = false;
        callback.activity.startPhoneLogin();
    }

    private static void openLoginScreen(QuickLoginAuthCallback callback) {
        callback.activity.authInProgress = false;
        Intent intent = new Intent(callback.activity, LoginActivity.class);
        // With CLEAR_TOP and SINGLE_TOP together, an existing LoginActivity in the task has the
        // activities above it cleared and receives the intent itself instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        callback.activity.startActivity(intent);
        // The isFinishing check avoids calling finish a second time on an activity that is already
        // closing.
        if (!callback.activity.isFinishing()) {
            callback.activity.finish();
        }
    }

    private static void dismissAuth(QuickLoginAuthCallback callback) {
        callback.activity.authInProgress = false;
        if (!callback.activity.isFinishing()) {
            callback.activity.finish();
        }
    }
}
