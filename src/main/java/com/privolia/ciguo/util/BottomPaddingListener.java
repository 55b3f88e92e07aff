package com.privolia.ciguo.util;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Insets listener of InsetUtils.preserveBottomPadding: bottom padding = the view's first bottom padding + system bars. */
class BottomPaddingListener implements OnApplyWindowInsetsListener {

    public final int initialPaddingBottom;

    public BottomPaddingListener(int initialPaddingBottom) {
        this.initialPaddingBottom = initialPaddingBottom;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return InsetUtils.applyBottomInset(initialPaddingBottom, v, insets);
    }
}
