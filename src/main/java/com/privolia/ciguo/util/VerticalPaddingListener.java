package com.privolia.ciguo.util;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Insets listener of InsetUtils.preserveVerticalPadding: the view's first top/bottom padding + system bars. */
class VerticalPaddingListener implements OnApplyWindowInsetsListener {

    public final int initialPaddingTop;
    public final int initialPaddingBottom;

    public VerticalPaddingListener(int initialPaddingTop, int initialPaddingBottom) {
        this.initialPaddingTop = initialPaddingTop;
        this.initialPaddingBottom = initialPaddingBottom;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return InsetUtils.applyTopAndBottomInset(initialPaddingTop, initialPaddingBottom, v, insets);
    }
}
