/*
 * A PopupWindow subclass that forwards each constructor to the matching PopupWindow constructor
 * and adds no fields or behaviour of its own; its dismiss override simply calls the superclass.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public class NewsPopupWindow extends PopupWindow {
    public NewsPopupWindow() {
    }

    public NewsPopupWindow(Context context) {
        super(context);
    }

    public NewsPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NewsPopupWindow(int width, int height) {
        super(width, height);
    }

    public NewsPopupWindow(View contentView) {
        super(contentView);
    }

    public NewsPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
    /**
     * Only delegates, so dismissal and any registered OnDismissListener behave exactly as in
     * PopupWindow.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
