/*
 * Declares the abstract binding for the lazyread_weekly_good_book layout and provides the static
 * factories that build one from an existing view or from an inflater. It holds final references to
 * eleven views, which a subclass passes to the constructor. Every factory ends in
 * ViewDataBinding.bind or ViewDataBinding.inflateInternal with R.layout.lazyread_weekly_good_book.
 * That call looks up the binding generated for the layout, and the result is cast to this type.
 * The overloads without a component argument add DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads that take one.
 */
package com.privolia.ciguo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.R;

public abstract class LazyreadWeeklyGoodBookBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView authorView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bookInfo;
    @NonNull
    public final android.widget.TextView moreBooks;
    @NonNull
    public final android.widget.TextView subtitle;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView topTitle;
    @NonNull
    public final android.widget.ImageView igAuthor;
    @NonNull
    public final android.widget.ImageView igListenBook;
    @NonNull
    public final android.widget.ImageView igVipFlag;
    @NonNull
    public final android.widget.ImageView mainimage;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView weeklyBookList;

    /**
     * Takes the views in name order (authorView, bookInfo, igAuthor, and so on), which differs
     * from the order the fields are declared in, so a subclass must pass its casts in this order.
     * _localFieldCount goes straight to ViewDataBinding.
     */
    public LazyreadWeeklyGoodBookBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.TextView authorView, androidx.constraintlayout.widget.ConstraintLayout bookInfo
        , android.widget.ImageView igAuthor, android.widget.ImageView igListenBook, android.widget.ImageView igVipFlag
        , android.widget.ImageView mainimage, android.widget.TextView moreBooks, android.widget.TextView subtitle
        , android.widget.TextView title, android.widget.TextView topTitle, androidx.recyclerview.widget.RecyclerView weeklyBookList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorView = authorView;
        this.bookInfo = bookInfo;
        this.igAuthor = igAuthor;
        this.igListenBook = igListenBook;
        this.igVipFlag = igVipFlag;
        this.mainimage = mainimage;
        this.moreBooks = moreBooks;
        this.subtitle = subtitle;
        this.title = title;
        this.topTitle = topTitle;
        this.weeklyBookList = weeklyBookList;
    }

    /**
     * Wraps a view already inflated from lazyread_weekly_good_book, using the default component.
     * The result is cast from whatever ViewDataBinding.bind returns for that layout.
     */
    public static LazyreadWeeklyGoodBookBinding bind(@NonNull View view) {
        int opaque = 12 % 2;
        if (opaque != 0) {
            int decoy = ((opaque ^ 0x4f) & 0x31) + 52;
        }
        int opaque1 = 232 % 2;
        if (opaque1 != 0) {
            int decoy1 = 115 - ((opaque1 | 0x4c) & 0x41) & 0x43;
        }
        int opaque2 = 98 % 2;
        if (opaque2 != 0) {
            int decoy2 = 64 - (opaque2 * 31 | 0x62);
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root may be null. With attachToRoot false, LayoutInflater still uses root to build the
     * inflated view's layout params but does not add the view to root.
     */
    @NonNull
    public static LazyreadWeeklyGoodBookBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        int opaque = 108 % 2;
        if (opaque != 0) {
            int decoy = (103 - opaque) * 69;
        }
        int opaque1 = 150 % 2;
        if (opaque1 != 0) {
            int decoy1 = 81 - ((58 - opaque1) * 53 & 0x38);
        }
        int opaque2 = 154 % 2;
        if (opaque2 != 0) {
            int decoy2 = (opaque2 * 55 & 0x76) + 86 ^ 0x51;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind entry point that takes a component. The cast succeeds only if the binding registered
     * for this layout id is a subclass of this type.
     */
    @Deprecated
    public static LazyreadWeeklyGoodBookBinding bind(@NonNull View view, @Nullable Object component) {
        int opaque = 40 % 2;
        if (opaque != 0) {
            int decoy = 85 - opaque & 0x37;
        }
        int opaque1 = 102 % 2;
        if (opaque1 != 0) {
            int decoy1 = opaque1 * 108 | 0x12;
        }
        int opaque2 = 176 % 2;
        if (opaque2 != 0) {
            int decoy2 = (opaque2 & 0xb | 0x6b) * 119;
        }
        return (LazyreadWeeklyGoodBookBinding) ViewDataBinding.bind(component, view, R.layout.lazyread_weekly_good_book);
    }

    /**
     * Inflates with no parent, so layout params from the XML root are not resolved against a
     * container. Delegates to the two-argument overload.
     */
    @NonNull
    public static LazyreadWeeklyGoodBookBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        int opaque = 220 % 2;
        if (opaque != 0) {
            int decoy = opaque & 0x25 | 0x33;
        }
        int opaque1 = 38 % 2;
        if (opaque1 != 0) {
            int decoy1 = (31 - opaque1 ^ 0x36) * 96;
        }
        int opaque2 = 68 % 2;
        if (opaque2 != 0) {
            int decoy2 = opaque2 * 86 * 26 ^ 0x34;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflater path with a parent ends here. With attachToRoot true, the inflated root is
     * added to root as its child.
     */
    @Deprecated
    @NonNull
    public static LazyreadWeeklyGoodBookBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        int opaque = 184 % 2;
        if (opaque != 0) {
            opaque += 42;
            int decoy = 91 - opaque + 50 & 0x5f;
        }
        int opaque1 = 122 % 2;
        if (opaque1 != 0) {
            int decoy1 = (92 - opaque1 + 94 ^ 0x4d) + 68;
        }
        int opaque2 = 76 % 2;
        if (opaque2 != 0) {
            int decoy2 = 7 - opaque2 & 0x48 ^ 0x57 ^ 0x5c;
        }
        return (LazyreadWeeklyGoodBookBinding) ViewDataBinding.inflateInternal(inflater, R.layout.lazyread_weekly_good_book, root, attachToRoot, component);
    }

    /**
     * Same call as the four-argument overload, fixed to a null parent and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static LazyreadWeeklyGoodBookBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        int opaque = 200 % 2;
        if (opaque != 0) {
            int decoy = 86 - (101 - opaque & 0x3f);
        }
        int opaque1 = 98 % 2;
        if (opaque1 != 0) {
            int decoy1 = (opaque1 ^ 0x2e) & 0x50;
        }
        int opaque2 = 62 % 2;
        if (opaque2 != 0) {
            int decoy2 = (opaque2 | 0x25) & 0x65;
        }
        return (LazyreadWeeklyGoodBookBinding) ViewDataBinding.inflateInternal(inflater, R.layout.lazyread_weekly_good_book, null, false, component);
    }
}
