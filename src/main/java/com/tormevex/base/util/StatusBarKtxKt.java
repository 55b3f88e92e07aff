package com.tormevex.base.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Status bar settings of an activity's window.
 */
public class StatusBarKtxKt {

    /** Paints the status bar with the colour (0 = transparent). */
    public static void setStatusBarBackgroundColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Dark (BLACK) or light (WHITE) status bar icons and text. */
    public static void setStatusBarTextColor(Activity activity, StatusBarTextColor color) {
        Window window = activity.getWindow();
        new WindowInsetsControllerCompat(window, window.getDecorView())
                .setAppearanceLightStatusBars(color == StatusBarTextColor.BLACK);
    }

    /**
     * Lets the content draw under the status bar (extendsStatusBar) and under the navigation bar
     * (extendsNavigationBar); false for both gives the normal layout back.
     */
    public static void setContentExtendsToStatusBar(Activity activity, boolean extendsStatusBar, boolean extendsNavigationBar) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        if (extendsStatusBar || extendsNavigationBar) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (extendsStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (extendsNavigationBar) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        decor.setSystemUiVisibility(flags);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.layoutInDisplayCutoutMode = extendsStatusBar
                    ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            activity.getWindow().setAttributes(attrs);
        }
    }
}
