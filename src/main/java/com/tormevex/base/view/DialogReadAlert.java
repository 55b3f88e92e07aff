/*
 * Shows a full-screen alert popup as soon as it is constructed, anchored at the top-left of the
 * root view's window. It closes when its ok view is tapped or, since outside touches are enabled,
 * when the user touches outside its content.
 */
package com.tormevex.base.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tormevex.base.NewsPopupWindow;
import com.tormevex.base.R;

public class DialogReadAlert {
    private Context context;
    private NewsPopupWindow popupWindow;

    public DialogReadAlert(View rootView, Context context) {
        this.context = context;
        initView();
        // The constructor itself shows the alert, so creating an instance is enough; all offsets
        // are zero.
        showShare(rootView, 0, 0, 0);
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_read_alert, null);
        popupWindow = new NewsPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置弹框的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 设置弹框出现的动画效果
        popupWindow.setAnimationStyle(R.style.default_dialog_show);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true); // 设置是否点击外部区域关闭弹框

        // Tapping the ok view goes through dismiss(), the same path callers use to close the
        // alert.
        view.findViewById(R.id.okText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void showShare(View rootView, int x, int y, int reserved) {
        // 设置弹框在屏幕中的位置
        popupWindow.showAtLocation(rootView, 0, x, y);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true); // 设置是否点击外部区域关闭弹框
        popupWindow.update();
    }

}
