package com.privolia.ciguo.util;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Insets listener of InsetUtils.preserveTopPadding: top padding = left offset + status bar + the view's first top padding. */
class PaddingTopListener implements OnApplyWindowInsetsListener {

    public final int initialPaddingTop;
    public final int paddingLeftPx;

    public PaddingTopListener(int initialPaddingTop, int paddingLeftPx) {
        this.initialPaddingTop = initialPaddingTop;
        this.paddingLeftPx = paddingLeftPx;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return InsetUtils.applyTopInset(paddingLeftPx, initialPaddingTop, v, insets);
    }
}
