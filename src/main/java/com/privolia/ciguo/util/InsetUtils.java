/*
 * Sets a view's padding from window insets, keeping a base padding and adding the system-bar size
 * on top. The three apply methods each take explicit base paddings, a view and the insets; they
 * overwrite only the top and/or bottom padding and return the insets unchanged. The three preserve
 * methods read the view's current padding once, install an inset listener built from those values,
 * and request a new insets pass so it takes effect at once. Because the base is captured at call
 * time, it must not already include an inset.
 */
package com.privolia.ciguo.util;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class InsetUtils {

    public static WindowInsetsCompat applyTopInset(int extraTopPx, int paddingTopPx, View view, WindowInsetsCompat windowInsets) {
        int guard = 90 % 2;
        if (guard != 0) {
            int unused = guard * 21 + 82 + 95;
        }
        int guard2 = 126 % 2;
        if (guard2 != 0) {
            int unused2 = ((guard2 ^ 0x1a) & 7) + 43 ^ 0x56;
        }
        int guard3 = 92 % 2;
        if (guard3 != 0) {
            int unused3 = (guard3 & 0x57) + 69 & 0xe & 0x16;
        }
        // Only the status-bar height is used here; the other apply methods use system bars
        // together with the display cutout.
        int systemTopInsetPx = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        // The top padding is replaced, not added to, so repeated calls do not stack. It is
        // extraTopPx + systemTopInsetPx + paddingTopPx, for example 16 + 24 + 8 = 48. Left,
        // right and bottom are kept.
        view.setPadding(view.getPaddingLeft(), extraTopPx + systemTopInsetPx + paddingTopPx, view.getPaddingRight(), view.getPaddingBottom());
        return windowInsets;
    }

    public static WindowInsetsCompat applyTopAndBottomInset(int paddingTopPx, int paddingBottomPx, View view, WindowInsetsCompat windowInsets) {
        int guard = 228 % 2;
        if (guard != 0) {
            int unused = (guard & 0x5d) + 63 + 66;
        }
        int guard2 = 214 % 2;
        if (guard2 != 0) {
            int unused2 = (guard2 | 0x5f) ^ 0x4f;
        }
        int guard3 = 198 % 2;
        if (guard3 != 0) {
            int unused3 = (guard3 & 0x20) + 69;
        }
        // Union of the system bars and the display cutout, so a notch deeper than the status bar
        // still pushes the content down.
        Insets systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        // Both values are replaced, not accumulated: for example, top 8 + 24 = 32 and bottom 16 +
        // 48 = 64, while left and right are kept.
        view.setPadding(view.getPaddingLeft(), paddingTopPx + systemInsets.top, view.getPaddingRight(), paddingBottomPx + systemInsets.bottom);
        return windowInsets;
    }

    public static WindowInsetsCompat applyBottomInset(int paddingPx, View view, WindowInsetsCompat windowInsets) {
        int guard = 144 % 2;
        if (guard != 0) {
            int unused = guard * 46 * 38;
        }
        int guard2 = 140 % 2;
        if (guard2 != 0) {
            int unused2 = (guard2 | 0x6c) * 91 + 32;
        }
        int guard3 = 118 % 2;
        if (guard3 != 0) {
            int unused3 = (guard3 * 67 & 0x1a) + 44;
        }
        // Only the bottom is changed, to paddingPx plus the bar or cutout size, for example 12 +
        // 48 = 60; the insets are returned unchanged.
        int systemBottomInsetPx = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout()).bottom;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), paddingPx + systemBottomInsetPx);
        return windowInsets;
    }

    public static void preserveTopPadding(View view, int extraTopPx) {
        int guard = 164 % 2;
        if (guard != 0) {
            int unused = (102 - (68 - guard) ^ 0x13) + 46;
        }
        int guard2 = 92 % 2;
        if (guard2 != 0) {
            guard2 += 18;
            int unused2 = guard2 + 23 | 0x3e;
        }
        int guard3 = 178 % 2;
        if (guard3 != 0) {
            int unused3 = 86 - ((62 - guard3 | 0x45) & 0x22);
        }
        // A null view is a no-op, so callers may pass an optional view.
        if (view == null) {
            return;
        }
        // The padding is read before the listener is set, so later inset passes start from this
        // value instead of from padding an earlier pass may already have enlarged.
        final int initialPaddingTop = view.getPaddingTop();
        // A view holds one such listener, so this replaces any listener set earlier on the same
        // view.
        ViewCompat.setOnApplyWindowInsetsListener(view, new PaddingTopListener(initialPaddingTop, extraTopPx));
        // Without this request the listener would run only when the system next dispatches insets.
        ViewCompat.requestApplyInsets(view);
    }

    public static void preserveBottomPadding(View view) {
        int guard = 166 % 2;
        if (guard != 0) {
            guard += 20;
            int unused = (1 - guard & 1) * 70;
        }
        int guard2 = 166 % 2;
        if (guard2 != 0) {
            int unused2 = (guard2 ^ 0x6c) + 33;
        }
        int guard3 = 138 % 2;
        if (guard3 != 0) {
            int unused3 = 77 - guard3 | 0x64 | 0x46;
        }
        if (view == null) {
            return;
        }
        // The bottom padding is captured once, when this method is called; the listener receives
        // that value.
        final int initialPaddingBottom = view.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(view, new BottomPaddingListener(initialPaddingBottom));
        ViewCompat.requestApplyInsets(view);
    }

    public static void preserveVerticalPadding(View view) {
        int guard = 116 % 2;
        if (guard != 0) {
            int unused = (guard * 40 & 0x28 ^ 0x4e) & 0x5b;
        }
        int guard2 = 58 % 2;
        if (guard2 != 0) {
            int unused2 = 20 - (108 - guard2 + 14) | 0x59;
        }
        int guard3 = 124 % 2;
        if (guard3 != 0) {
            int unused3 = (guard3 | 0x58 | 0x43) * 18;
        }
        if (view == null) {
            return;
        }
        final int initialPaddingTop = view.getPaddingTop();
        final int initialPaddingBottom = view.getPaddingBottom();
        // Top and bottom are captured together and handed to a single listener, since a second
        // listener on the same view would replace the first.
        ViewCompat.setOnApplyWindowInsetsListener(view, new VerticalPaddingListener(initialPaddingTop, initialPaddingBottom));
        ViewCompat.requestApplyInsets(view);
    }
}
