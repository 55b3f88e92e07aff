package com.privolia.ciguo.util;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Insets listener of InsetUtils.preserveTopPadding: top padding = extra top offset + status bar + the view's first top padding. */
class PaddingTopListener implements OnApplyWindowInsetsListener {

    public final int initialPaddingTop;
    public final int extraTopPx;

    public PaddingTopListener(int initialPaddingTop, int extraTopPx) {
        this.initialPaddingTop = initialPaddingTop;
        this.extraTopPx = extraTopPx;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return InsetUtils.applyTopInset(extraTopPx, initialPaddingTop, v, insets);
    }
}
