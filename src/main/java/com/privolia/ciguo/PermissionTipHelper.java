/*
 * Builds a rounded, non-interactive tip bar in code and shows it as a PopupWindow pinned near the
 * top of the screen, just below the status bar, taken down by a timer or on request. At most one
 * tip is tracked at a time, through the shared static popupWindow field, and a new showTip
 * dismisses the old tip before it builds its own. Showing and dismissing share one main-thread
 * handler and one runnable, so a pending timer can always be cancelled by removing that runnable.
 * showTipInActivity only picks the decor view as the anchor and hands off to showTip.
 */
package com.privolia.ciguo;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 权限提示工具类。
 *
 * 使用 PopupWindow 在状态栏下方显示权限提示条，12 秒后自动关闭。
 * 提示条不可交互，触摸会穿透到下层。
 *
 * 支持两种调用方式：
 *   - 有 anchor View 的场景：直接在 View 上显示。
 *   - 无 anchor View 的场景：自动使用 Activity 的 DecorView。
 */
public final class PermissionTipHelper {

    /**
     * Bound to the main looper, so the delayed dismiss always runs on the UI thread, where the
     * popup may be touched.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static PopupWindow popupWindow;

    /**
     * Kept as a single shared instance so removeCallbacks can find and cancel the timer posted by
     * an earlier tip.
     */
    public static final Runnable dismissRunnable = () -> {
        dismissTip();
    };

    /**
     * 在指定 anchor View 上显示权限提示条。
     *
     * @param activity 当前 Activity
     * @param anchor   用于定位的 View
     * @param title    标题
     * @param subtitle 说明文本
     */
    public static void showTip(Activity activity, View anchor, String title, String subtitle) {
        // Returns quietly when there is nothing to attach to. It does not check title or subtitle.
        if (activity == null || activity.isFinishing() || anchor == null) return;

        // 先关闭旧的弹窗
        dismissTip();

        float density = activity.getResources().getDisplayMetrics().density;
        int horizontalMarginDp = 16;
        int verticalMarginDp = 8;
        int paddingHoriDp = 18;
        int paddingVertiDp = 14;

        // 构建提示条 View
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(
                dp2px(density, paddingHoriDp),
                dp2px(density, paddingVertiDp),
                dp2px(density, paddingHoriDp),
                dp2px(density, paddingVertiDp));

        // 圆角背景
        float radius = 12f * density;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFC79A3E);
        bg.setCornerRadius(radius);
        layout.setBackground(bg);

        // 标题
        TextView titleTv = new TextView(activity);
        titleTv.setText(title);
        titleTv.setTextColor(0xFFFFFFFF);
        titleTv.setTextSize(16);
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        layout.addView(titleTv);

        // 副标题
        TextView subtitleTv = new TextView(activity);
        subtitleTv.setText(subtitle);
        subtitleTv.setTextColor(0xE6FFFFFF);
        subtitleTv.setTextSize(13);
        LinearLayout.LayoutParams subParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        subParams.topMargin = dp2px(density, 6);
        subtitleTv.setLayoutParams(subParams);
        layout.addView(subtitleTv);

        // 构造 PopupWindow：宽度为屏幕宽度减去左右 margin
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Subtracts both side margins. For example, a 1080 px screen at density 3 loses 96 px,
        // giving a 984 px bar with 48 px on each side once centred.
        int popupW = dm.widthPixels - dp2px(density, horizontalMarginDp * 2);

        // Not focusable, so the bar does not take key or input focus away from the activity
        // beneath it.
        popupWindow = new PopupWindow(layout, popupW, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setTouchable(false); // 不可交互，让用户操作穿透到下层
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(null);

        try {
            // 计算 Y 偏移：从状态栏下方开始
            int statusBarHeight = getStatusBarHeight(activity, density);
            // For example, a 72 px status bar plus 8 dp at density 3 (24 px) puts the bar's top
            // edge 96 px down.
            int yOffset = statusBarHeight + dp2px(density, verticalMarginDp);

            // The anchor is used only to find the window to attach to. Position comes from the
            // gravity and offsets, so any attached view in the activity works.
            popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        } catch (Exception e) {
            // 忽略 WindowManager 异常（如 Activity 正在销毁）
        }

        // 自动关闭
        handler.removeCallbacks(dismissRunnable);
        // The timer is posted even if showing failed. The later dismissTip still clears the field.
        handler.postDelayed(dismissRunnable, 12000); // 12 秒后自动关闭
    }

    /**
     * 在当前 Activity 的根布局上显示权限提示条。
     */
    public static void showTipInActivity(Activity activity, String title, String subtitle) {
        if (activity == null || activity.getWindow() == null) return;
        // The decor view is attached whenever the window exists, so it serves as an anchor when
        // the caller has no view of its own.
        View decorView = activity.getWindow().getDecorView();
        showTip(activity, decorView, title, subtitle);
    }

    /**
     * 关闭当前显示的权限提示条。
     */
    public static void dismissTip() {
        // Cancelled first so that an old timer cannot later close a tip shown after this call.
        handler.removeCallbacks(dismissRunnable);
        if (popupWindow != null) {
            try {
                popupWindow.dismiss();
            } catch (Exception ignored) {
            }
            // Clearing the field makes repeated calls, including the timer firing after a manual
            // dismiss, do nothing.
            popupWindow = null;
        }
    }

    public static int dp2px(float density, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values. For
        // example, 6 dp at density 2.75 gives 16.5 + 0.5 = 17.
        return (int) (dp * density + 0.5f);
    }

    public static int getStatusBarHeight(Activity activity, float density) {
        int result = 0;
        // A lookup of the platform's own dimension by name. An id of 0 means it was not found.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        // Also covers a resource that resolves to zero. The 24 dp fallback is 72 px at density 3.
        if (result <= 0) {
            // 默认 24dp
            result = dp2px(density, 24);
        }
        return result;
    }
}
