/*
 * Drops a view's clicks that come too soon after the last accepted click. Both overloads keep the
 * time of the accepted click in the same view tag, so they share one debounce window per view. The
 * second overload first asks a condition and only runs the timing check when that condition
 * returns false.
 */
package com.tormevex.base.util

import android.view.View
import com.tormevex.base.R

// 用于标记 View 的点击时间的 Tag ID
private val TAG_VIEW_LAST_CLICK_TIME = R.id.base_tag_view_last_click_time

/**
 * 防抖点击，先获取上次点击时间戳，并对比时间间隔，如果不小于最小间隔，则调用 listener 处理事件
 */
fun View.setDebounceClickListener(delay: Long = 500, listener: (View) -> Unit) {
    this.setOnClickListener { view ->
        val lastClickTime = (getTag(TAG_VIEW_LAST_CLICK_TIME) as? Long) ?: 0
        val nowTimestamp = System.currentTimeMillis()
        // A missing tag counts as time 0, so the first click always passes. With delay 500 and a
        // last accepted click at 1000 ms, a click at 1200 ms is dropped because 500 > 200, and the
        // tag stays at 1000.
        if (delay > nowTimestamp - lastClickTime) return@setOnClickListener
        setTag(TAG_VIEW_LAST_CLICK_TIME, nowTimestamp)
        listener(view)
    }
}

/**
 * 条件防抖
 * @param delay: 防抖间隔，如果前置条件返回false，并且时间间隔在防抖间隔内，则不处理点击
 * @param performClickCondition: 执行点击的前置操作，如果此条件返回true，则不触发 listener
 * @param listener: 前置条件返回false，并且时间间隔过了防抖间隔，则触发该点击
 */
fun View.setDebounceClickListener(
    delay: Long = 1000,
    performClickCondition: (view: View) -> Boolean,
    listener: (View) -> Unit
) {
    this.setOnClickListener { view ->
        val should = performClickCondition(view)
        // A true result swallows the click and leaves the stored timestamp untouched.
        if (!should) {
            val lastClickTime = (getTag(TAG_VIEW_LAST_CLICK_TIME) as? Long) ?: 0
            val nowTimestamp = System.currentTimeMillis()
            if (delay > nowTimestamp - lastClickTime) return@setOnClickListener
            setTag(TAG_VIEW_LAST_CLICK_TIME, nowTimestamp)
            listener(view)
        }
    }
}
