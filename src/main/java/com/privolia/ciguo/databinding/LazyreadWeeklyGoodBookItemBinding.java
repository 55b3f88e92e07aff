/*
 * Declares the abstract binding for the lazyread_weekly_good_book_item layout, holding its
 * ConstraintLayout root and four child views, and provides static factories for it. Unlike
 * LazyreadWeeklyGoodBookBinding, the root is a field of this base class, so a subclass passes
 * bindings[0] into the constructor. The overloads without a component argument add
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which call
 * ViewDataBinding.bind or ViewDataBinding.inflateInternal with
 * R.layout.lazyread_weekly_good_book_item and cast the result to this type.
 */
package com.privolia.ciguo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.R;

public abstract class LazyreadWeeklyGoodBookItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView igListenBook;
    @NonNull
    public final android.widget.ImageView igVipFlag;
    @NonNull
    public final android.widget.ImageView mainimage;
    @NonNull
    public final android.widget.TextView title;

    /**
     * Views arrive as rootLayout followed by the children in name order, and each is stored
     * unchanged. _localFieldCount goes straight to ViewDataBinding.
     */
    public LazyreadWeeklyGoodBookItemBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.ImageView igListenBook
        , android.widget.ImageView igVipFlag, android.widget.ImageView mainimage, android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.igListenBook = igListenBook;
        this.igVipFlag = igVipFlag;
        this.mainimage = mainimage;
        this.title = title;
    }

    /**
     * Wraps a view already inflated from lazyread_weekly_good_book_item, using the default
     * component.
     */
    public static LazyreadWeeklyGoodBookItemBinding bind(@NonNull View view) {
        int opaque = 4 % 2;
        if (opaque != 0) {
            int decoy = (opaque | 0x1b) ^ 0x21 ^ 0x6a;
        }
        int opaque1 = 52 % 2;
        if (opaque1 != 0) {
            opaque1 += 115;
            int decoy1 = ((opaque1 ^ 0x76) & 0x62) * 11;
        }
        int opaque2 = 100 % 2;
        if (opaque2 != 0) {
            opaque2 += 105;
            int decoy2 = 112 - (opaque2 & 0x43) + 49;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, a non-null root still gives the inflated view its layout params,
     * but the view is not added to root. This fits list item views, which the list attaches
     * itself.
     */
    @NonNull
    public static LazyreadWeeklyGoodBookItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        int opaque = 138 % 2;
        if (opaque != 0) {
            int decoy = (opaque * 64 ^ 0x60) + 75 & 0x62;
        }
        int opaque1 = 2 % 2;
        if (opaque1 != 0) {
            int decoy1 = 81 - ((opaque1 * 20 | 0x66) + 79);
        }
        int opaque2 = 6 % 2;
        if (opaque2 != 0) {
            int decoy2 = opaque2 * 89 * 28;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind entry point that takes a component. The cast holds only if the binding registered for
     * this layout id is a subclass of this type.
     */
    @Deprecated
    public static LazyreadWeeklyGoodBookItemBinding bind(@NonNull View view, @Nullable java.lang.Object component) {
        int opaque = 148 % 2;
        if (opaque != 0) {
            int decoy = 38 - opaque * 108 | 0x69;
        }
        int opaque1 = 24 % 2;
        if (opaque1 != 0) {
            int decoy1 = (opaque1 ^ 0x4e) + 116;
        }
        int opaque2 = 184 % 2;
        if (opaque2 != 0) {
            int decoy2 = (opaque2 ^ 0x32) & 0x57 ^ 0x14;
        }
        return (LazyreadWeeklyGoodBookItemBinding) ViewDataBinding.bind(component, view, R.layout.lazyread_weekly_good_book_item);
    }

    /**
     * Inflates with no parent and no attachment by way of the two-argument overload.
     */
    @NonNull
    public static LazyreadWeeklyGoodBookItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        int opaque = 126 % 2;
        if (opaque != 0) {
            int decoy = (85 - opaque) * 50;
        }
        int opaque1 = 218 % 2;
        if (opaque1 != 0) {
            opaque1 += 18;
            int decoy1 = opaque1 ^ 0x1f ^ 0x4d;
        }
        int opaque2 = 2 % 2;
        if (opaque2 != 0) {
            int decoy2 = (78 - opaque2) * 90 | 0x63;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflater path with a parent ends here. With attachToRoot true, the item root is added
     * to root.
     */
    @Deprecated
    @NonNull
    public static LazyreadWeeklyGoodBookItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        int opaque = 74 % 2;
        if (opaque != 0) {
            int decoy = (opaque ^ 0x1a) * 67;
        }
        int opaque1 = 228 % 2;
        if (opaque1 != 0) {
            int decoy1 = opaque1 & 0x21 | 0x26;
        }
        int opaque2 = 212 % 2;
        if (opaque2 != 0) {
            opaque2 += 25;
            int decoy2 = (opaque2 ^ 0x56) & 0x51;
        }
        return (LazyreadWeeklyGoodBookItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.lazyread_weekly_good_book_item, root, attachToRoot, component);
    }

    /**
     * Same call as the four-argument overload, with a null parent and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static LazyreadWeeklyGoodBookItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        int opaque = 66 % 2;
        if (opaque != 0) {
            int decoy = (7 - opaque + 1 ^ 0x77) * 6;
        }
        int opaque1 = 66 % 2;
        if (opaque1 != 0) {
            int decoy1 = (opaque1 ^ 0x61) + 109 | 0x1f;
        }
        int opaque2 = 230 % 2;
        if (opaque2 != 0) {
            int decoy2 = (opaque2 & 0x2f | 0x75 | 0x5c) * 104;
        }
        return (LazyreadWeeklyGoodBookItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.lazyread_weekly_good_book_item, null, false, component);
    }
}
