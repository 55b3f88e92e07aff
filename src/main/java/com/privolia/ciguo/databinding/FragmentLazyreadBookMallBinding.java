/*
 * Declares the abstract data binding for the fragment_lazyread_book_mall layout. It holds four
 * final, non-null view references and static factories that either inflate the layout or bind a
 * view that is already inflated. Each factory without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes one. Those overloads call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id and cast the result
 * to this type. FragmentLazyreadBookMallBindingImpl fills the fields through the constructor, and
 * they are never reassigned after that.
 */
package com.privolia.ciguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privolia.ciguo.R;

public abstract class FragmentLazyreadBookMallBinding extends ViewDataBinding {
    /**
     * Each view field is final and set only in the constructor, so callers reach the layout's
     * views through these instead of looking them up by id.
     */
    @NonNull
    public final RecyclerView dataList;
    @NonNull
    public final ImageView igSearch;
    @NonNull
    public final RelativeLayout searchGroup;
    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    @NonNull
    public static FragmentLazyreadBookMallBinding inflate(@NonNull LayoutInflater layoutInflater) {
        int i = 182 % 2;
        if (i != 0) {
            int i1 = (i * 46 & 0x4b | 0x6c) & 0x6f;
        }
        int i1 = 128 % 2;
        if (i1 != 0) {
            int i2 = (93 - i1) * 10 | 0x46;
        }
        int i2 = 78 % 2;
        if (i2 != 0) {
            int i3 = (i2 * 116 | 0x3b) + 93 | 0x24;
        }
        // Delegates to the deprecated inflate(LayoutInflater, Object) overload, which inflates
        // with a null parent and no attachment, so the caller must add the returned root view to a
        // hierarchy itself.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates fragment_lazyread_book_mall; when viewGroup is non-null its layout params apply to
     * the root, and z decides whether the root is also attached to it. The result is cast to this
     * type, so the layout must map to a subclass of it.
     */
    @Deprecated
    @NonNull
    public static FragmentLazyreadBookMallBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        int i = 34 % 2;
        if (i != 0) {
            int i1 = (23 - (i & 0x2f)) * 27;
        }
        int i1 = 132 % 2;
        if (i1 != 0) {
            int i2 = 102 - ((i1 ^ 0x75) + 104) & 0x20;
        }
        int i2 = 246 % 2;
        if (i2 != 0) {
            int i3 = 29 - i2 + 105 ^ 0x72;
        }
        return (FragmentLazyreadBookMallBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_lazyread_book_mall, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static FragmentLazyreadBookMallBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        int i = 220 % 2;
        if (i != 0) {
            int i1 = 90 - i + 7;
        }
        int i1 = 238 % 2;
        if (i1 != 0) {
            int i2 = i1 * 38 + 115;
        }
        int i2 = 152 % 2;
        if (i2 != 0) {
            int i3 = (i2 & 0xf) * 53;
        }
        // A null parent with false means no parent layout params are applied and nothing is
        // attached.
        return (FragmentLazyreadBookMallBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_lazyread_book_mall, (ViewGroup) null, false, obj);
    }

    /**
     * Binds a view already inflated from fragment_lazyread_book_mall, using the default component;
     * the view should be that layout's root.
     */
    public static FragmentLazyreadBookMallBinding bind(@NonNull View view) {
        int i = 252 % 2;
        if (i != 0) {
            int i1 = 84 - ((i ^ 0x2d | 9) ^ 0x63);
        }
        int i1 = 40 % 2;
        if (i1 != 0) {
            int i2 = (9 - i1 | 0x30) & 0x3b;
        }
        int i2 = 182 % 2;
        if (i2 != 0) {
            int i3 = i2 * 116 ^ 0x37;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the four-argument overload, but it always supplies the default binding component.
     */
    @NonNull
    public static FragmentLazyreadBookMallBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        int i = 252 % 2;
        if (i != 0) {
            int i1 = (28 - i ^ 0x1a) * 111 & 0x51;
        }
        int i1 = 242 % 2;
        if (i1 != 0) {
            int i2 = 97 - (i1 ^ 0x54) & 0x49 & 0x4f;
        }
        int i2 = 106 % 2;
        if (i2 != 0) {
            int i3 = i2 & 0x59 & 0x2d | 0x66 | 0x4d;
        }
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLazyreadBookMallBinding bind(@NonNull View view, @Nullable Object obj) {
        int i = 188 % 2;
        if (i != 0) {
            int i1 = ((i ^ 0x5d) * 54 + 69) * 32;
        }
        int i1 = 174 % 2;
        if (i1 != 0) {
            int i2 = i1 * 96 & 0x43 ^ 0x63;
        }
        int i2 = 126 % 2;
        if (i2 != 0) {
            int i3 = 43 - i2 | 0x74;
        }
        // Hands the root view and layout id to ViewDataBinding.bind, which builds the binding for
        // that layout; the cast requires the layout to map to this type.
        return (FragmentLazyreadBookMallBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_lazyread_book_mall);
    }

    /**
     * The int i goes straight to ViewDataBinding as its count of local observable fields;
     * FragmentLazyreadBookMallBindingImpl passes 0.
     */
    public FragmentLazyreadBookMallBinding(Object obj, View view, int i, RecyclerView recyclerView, ImageView imageView, RelativeLayout relativeLayout, SwipeRefreshLayout swipeRefreshLayout) {
        super(obj, view, i);
        this.dataList = recyclerView;
        this.igSearch = imageView;
        this.searchGroup = relativeLayout;
        this.swipeContainer = swipeRefreshLayout;
    }
}
