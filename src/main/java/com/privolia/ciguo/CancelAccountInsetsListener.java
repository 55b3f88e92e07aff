package com.privolia.ciguo;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Insets of the cancel-account page's root: hands them to CancelAccountActivity.applyWindowInsets. */
class CancelAccountInsetsListener implements OnApplyWindowInsetsListener {

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return CancelAccountActivity.applyWindowInsets(v, insets);
    }
}
