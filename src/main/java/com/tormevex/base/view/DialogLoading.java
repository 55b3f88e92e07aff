/*
 * Builds a full-screen loading popup whose label shows either a default text or a caller-supplied
 * title, then lets the caller show it at a position and dismiss it. The constructor inflates and
 * configures the popup once, so showShare and dismiss only act on that prepared window.
 */
package com.tormevex.base.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tormevex.base.NewsPopupWindow;
import com.tormevex.base.R;

public class DialogLoading {
    private Context context;
    private NewsPopupWindow popupWindow;
    private String title = "正在加载";

    public DialogLoading(Context context) {
        this.context = context;
        initView();
    }

    public DialogLoading(Context context, String title) {
        this.context = context;
        this.title = title;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView mTvLoading = view.findViewById(R.id.tv_loading);
        mTvLoading.setText(title);
        // Full-screen and focusable, so the popup covers the host and takes input while loading.
        popupWindow = new NewsPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置弹框的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 设置弹框出现的动画效果
        popupWindow.setAnimationStyle(R.style.default_dialog_show);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false); // 设置是否点击外部区域关闭弹框
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Gravity 0 means no gravity, so x and y are offsets within rootView's window; the focus and
     * outside-touch flags are set again and update() applies them to the popup now showing.
     */
    public void showShare(View rootView, int x, int y, int reserved) {
        // 设置弹框在屏幕中的位置
        popupWindow.showAtLocation(rootView, 0, x, y);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false); // 设置是否点击外部区域关闭弹框
        popupWindow.update();
    }
}
