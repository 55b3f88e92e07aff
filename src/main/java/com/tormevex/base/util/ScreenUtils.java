/*
 * Converts between pixels, dp and sp using the display density, and reports screen size,
 * orientation, tablet class and status and navigation bar heights. Every static method reads fresh
 * values from the given Context's Resources or its default Display and keeps no state, so calls
 * can come in any order. getDisplay builds on getNavigationBarHeight, which first asks
 * hasNavigationBar whether the real and usable display sizes differ.
 */
package com.tormevex.base.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtils {

    public static WindowManager getWindowManager(Context ctx) {
        return (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Divides by density without rounding and returns a fractional dp value, so 30 px at density
     * 2.0 gives 15.0.
     */
    public static float px2dp(Context ctx, float px) {
        float density = ctx.getResources().getDisplayMetrics().density;
        return px / density;
    }

    public static int getScreenHeight(Context ctx) {
        return ctx.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context ctx) {
        return ctx.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Uses scaledDensity, which includes the user's font scale, so the result differs from px2dp
     * when font size is changed.
     */
    public static float px2sp(Context ctx, float px) {
        float density = ctx.getResources().getDisplayMetrics().scaledDensity;
        return px / density;
    }

    /**
     * 把sp转为像素
     *
     * @param ctx 上下文
     */
    public static int sp2px(Context ctx, float sp) {
        // The cast truncates rather than rounds, so 14 sp at scaledDensity 2.75 gives 38.5 and
        // returns 38.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, ctx.getResources().getDisplayMetrics());
    }

    /**
     * 把dp转为整形像素
     *
     * @param ctx 上下文
     */
    public static int dp2px(Context ctx, float dp) {
        float densitiy = ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds half up for positive values: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (dp * densitiy + 0.5f);
    }


    /**
     * 获得屏幕分辨率(dp)
     */
    public static int getScreenHeightDp(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        float densitiy = dm.density;
        // Same rounding as dp2px in reverse: 2340 px at density 2.75 gives 850.9, which becomes
        // 851 dp.
        return (int) (dm.heightPixels / densitiy + 0.5f);
    }

    /**
     * 获得屏幕分辨率(dp)
     */
    public static int getScreenWidthDp(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        float densitiy = dm.density;
        return (int) (dm.widthPixels / densitiy + 0.5f);
    }


    public static float getScreenDensity(Context ctx) {
        return ctx.getResources().getDisplayMetrics().density;
    }

    /**
     * 判断是否是平板
     *
     * @param context 上下文
     */
    public static boolean isTablet(Context context) {
        // A smallest width of 600 dp or more counts as a tablet, whatever the current orientation.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * 判断是否是平板
     *
     * @param context 上下文
     */
    public boolean isTablet2(Context context) {
        // Masks out the size bits of screenLayout, so both LARGE and XLARGE layouts pass the
        // comparison.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 判断是否是竖屏模式
     *
     * @param ctx 上下文
     */
    public static boolean isOrientationPortrait(Context ctx) {
        return ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        Resources res = context.getResources();//获得状态栏高度
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, and in that case the height
        // stays 0.
        if (resourceId > 0) {
            statusBarHeight = res.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * 是否存在虚拟NavigationBar
     *
     * @param ctx 上下文
     */
    public static boolean hasNavigationBar(Context ctx) {
        WindowManager wm = getWindowManager(ctx);
        Display d = wm.getDefaultDisplay();
        Point realDisplaySize = new Point();
        Point displaySize = new Point();
        d.getSize(displaySize);
        d.getRealSize(realDisplaySize);
        // getSize reports the area the app may use and getRealSize the whole panel, so any
        // difference in either dimension is read as a navigation bar.
        return realDisplaySize.x != displaySize.x || realDisplaySize.y != displaySize.y;
    }

    public static int getNavigationBarHeight(Context ctx) {
        // Returns 0 early so devices where the two sizes match report no bar height.
        if (!hasNavigationBar(ctx)) {
            return 0;
        }
        Resources res = ctx.getResources();
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return res.getDimensionPixelSize(resourceId);
    }

    public static int[] getDisplay(Context ctx) {
        WindowManager wm = getWindowManager(ctx);
        Display d = wm.getDefaultDisplay();
        int[] result = new int[2];
        Point point = new Point();
        d.getSize(point);
        result[0] = point.x;
        // Adds the bar height back to the usable height: 2160 usable px plus a 126 px bar gives
        // 2286.
        result[1] = point.y + getNavigationBarHeight(ctx);
        return result;
    }

    public static int[] getDisplayWithoutNavigationBar(Context ctx) {
        WindowManager wm = getWindowManager(ctx);
        Display d = wm.getDefaultDisplay();
        int[] result = new int[2];
        Point point = new Point();
        // Leaves out the bar height, so this returns the usable area that getSize reports.
        d.getSize(point);
        result[0] = point.x;
        result[1] = point.y;
        return result;
    }


}
