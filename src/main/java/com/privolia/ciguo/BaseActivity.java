/*
 * Base activity that makes the status and navigation bars transparent, lets content draw beneath
 * the status bar when it is created, offers a helper to push a view below the status bar, and adds
 * slide animations when it starts another page or finishes.
 */
package com.privolia.ciguo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import javax.annotation.Nullable;

/**
 * 基类 Activity：负责透明状态栏（Edge-to-Edge）与页面左右滑动过渡动画。
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
    }

    /** 状态栏与导航栏透明，布局延伸至状态栏下方，系统栏使用深色图标。 */
    public void setTransparentStatusBar() {
        // The two layout flags let content extend under the status bar, and the light flag asks
        // for dark status-bar icons.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // The light navigation-bar flag exists only from API 26, so older devices keep the default
        // icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
    }

    /** 为 view 加状态栏高度 paddingTop，避免内容被状态栏遮挡。 */
    public void applyStatusBarPadding(View view) {
        if (view == null) return;
        int top = getStatusBarHeight();
        // The status-bar height is added to the view's current padding, so calling this twice on
        // one view adds it twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + top,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public int getStatusBarHeight() {
        // An identifier of 0 means the system dimension was not found.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            return getResources().getDimensionPixelSize(resId);
        }
        // The fallback is 24dp, for example 72px at density 3.
        return (int) (24 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void startActivity(android.content.Intent intent) {
        // Only this one-argument form gets the slide animation; other ways of starting an activity
        // that do not route through it keep the default transition.
        super.startActivity(intent);
        // 进入下一页：从右侧滑入，旧页左滑出
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void finish() {
        super.finish();
        // 返回：从左侧滑入上一页，当前页右滑出
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
