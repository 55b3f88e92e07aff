/*
 * A ViewPager whose drag paging is gated by swipeEnabled, which starts off. When it is off, both
 * touch hooks return false, so drags never turn pages and events go to children or back up to the
 * parent.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 主页专用 ViewPager
 * 功能与作用：可开关左右滑动，关闭时不拦截也不处理触摸事件
 */
public class HomeViewPager extends ViewPager {

    public boolean swipeEnabled = false;

    public HomeViewPager(Context context) {
        super(context);
    }

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 拦截滑动事件
     * 允许滑动时交给父类处理，否则不拦截
     * @param ev 触摸事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swipeEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Not intercepting leaves the whole gesture with the child views.
            return false;
        }
    }

    /**
     * @param ev 同上
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev){
        if (swipeEnabled) {
            return super.onTouchEvent(ev);
        } else {
            // Not consuming the event lets it travel back up to the parent.
            return false;
        }
    }

    /**
     * Besides the public field, this is the only setter for swipeEnabled.
     */
    public void setResult(boolean result) {
        swipeEnabled = result;
    }

    /**
     * 函数作用：获取是否允许滑动
     * @return 是否允许滑动
     */
    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }
}
