/*
 * Abstract binding type for layout lazyread_popular_novel, exposing its top title TextView, book
 * RecyclerView and more-books TextView as final fields. Callers obtain an instance through the
 * static inflate or bind overloads. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads, which call inflateInternal or
 * ViewDataBinding.bind with this layout id. A concrete subclass supplies the three views from its
 * bindings array through the constructor.
 */
package com.privolia.ciguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.privolia.ciguo.R;

/**
 * Each field is assigned once in the constructor and is never null, so callers can use the views
 * right after inflate or bind.
 */
public abstract class LazyreadPopularNovelBinding extends ViewDataBinding {

    @NonNull
    public final TextView moreBooks;

    @NonNull
    public final RecyclerView rvPopularBook;

    @NonNull
    public final TextView topTitle;


    /**
     * The views arrive already resolved from the inflated tree. _localFieldCount tells the base
     * class how many observable fields it must track.
     */
    public LazyreadPopularNovelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView moreBooks
        , RecyclerView rvPopularBook
        , TextView topTitle
        ) {
        // The base constructor has to run before the view fields are assigned, as Java requires.
        super(_bindingComponent, _root, _localFieldCount);
        this.moreBooks = moreBooks;
        this.rvPopularBook = rvPopularBook;
        this.topTitle = topTitle;
    }

    @NonNull
    public static LazyreadPopularNovelBinding inflate(@NonNull LayoutInflater inflater) {
        int first = 42 % 2;
        if (first != 0) {
            int mixed = (first | 0x6b) & 0x10;
        }

        int second = 174 % 2;
        if (second != 0) {
            int mixed = second * 56 ^ 0x77;
        }

        int third = 58 % 2;
        if (third != 0) {
            int mixed = (third * 32 ^ 1) & 0x48 | 0x72;
        }

        // Uses no parent and no attachment, as in the two-argument overload below, so the root's
        // XML layout params are not resolved against a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LazyreadPopularNovelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        int first = 222 % 2;
        if (first != 0) {
            int mixed = 15 - first & 0xb;
        }

        int second = 116 % 2;
        if (second != 0) {
            int mixed = (second ^ 0x1b | 0x17) * 37;
        }

        int third = 158 % 2;
        if (third != 0) {
            third += 41;
            int mixed = third * 100;
        }

        // Forwards to the deprecated overload with DataBindingUtil's default component, so both
        // overloads produce the same binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static LazyreadPopularNovelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        int first = 74 % 2;
        if (first != 0) {
            int mixed = ((first & 0x24) * 115 | 0x16) & 0x11;
        }

        int second = 240 % 2;
        if (second != 0) {
            int mixed = (second & 0x37 ^ 0x3c) + 98 + 1;
        }

        int third = 138 % 2;
        if (third != 0) {
            int mixed = ((third & 0x61) + 17 | 0x39) & 0x55;
        }

        // inflateInternal inflates R.layout.lazyread_popular_novel and returns its binding. The
        // cast relies on that layout producing a binding of this type.
        return (LazyreadPopularNovelBinding)inflateInternal(inflater, R.layout.lazyread_popular_novel, root, attachToRoot, component);
    }


    @Deprecated
    @NonNull
    public static LazyreadPopularNovelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        int first = 232 % 2;
        if (first != 0) {
            first += 72;
            int mixed = 79 - first + 116 | 0x33;
        }

        int second = 164 % 2;
        if (second != 0) {
            second += 14;
            int mixed = second ^ 0x6b | 0x58;
        }

        int third = 122 % 2;
        if (third != 0) {
            int mixed = ((third | 0x15) & 0x20 & 0x5f) + 24;
        }

        // Same as the four-argument overload with a null parent and attachToRoot false.
        return (LazyreadPopularNovelBinding)inflateInternal(inflater, R.layout.lazyread_popular_novel, null, false, component);
    }


    /**
     * Wraps a view that was already inflated from lazyread_popular_novel instead of inflating a
     * new one.
     */
    public static LazyreadPopularNovelBinding bind(@NonNull View view) {
        int first = 168 % 2;
        if (first != 0) {
            int mixed = (105 - first) * 71 + 94;
        }

        int second = 246 % 2;
        if (second != 0) {
            int mixed = second | 0x6a | 0x6e;
        }

        int third = 216 % 2;
        if (third != 0) {
            int mixed = third * 89 & 0x5d;
        }

        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LazyreadPopularNovelBinding bind(@NonNull View view, @Nullable Object component) {
        int first = 130 % 2;
        if (first != 0) {
            int mixed = (first | 0x33) + 119;
        }

        int second = 98 % 2;
        if (second != 0) {
            int mixed = 4 - (47 - (second ^ 0x26));
        }

        int third = 250 % 2;
        if (third != 0) {
            int mixed = 91 - (third ^ 0x63 ^ 0x62);
        }

        // ViewDataBinding.bind looks up or creates the binding for view using the layout id. As
        // with inflate, the result is cast to this type.
        return (LazyreadPopularNovelBinding)bind(component, view, R.layout.lazyread_popular_novel);
    }
}
