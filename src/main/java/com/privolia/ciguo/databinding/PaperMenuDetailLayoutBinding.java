/*
 * Holds typed references to the views of the paper_menu_detail_layout layout and offers static
 * factories that build a binding either by inflating that layout or by wrapping a view that
 * already exists. Every public factory goes through AndroidX ViewDataBinding. inflate and
 * inflateWithoutParent pass DataBindingUtil's default component to the component-taking variants,
 * which call inflateInternal. bind passes the default component to bindWithComponent, which calls
 * ViewDataBinding.bind. The view fields are final and set once in the constructor, so a binding
 * instance keeps pointing at the view tree it was created for.
 */
package com.privolia.ciguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.privolia.ciguo.R;

/**
 * Abstract so that a concrete subclass can find the views in the inflated tree and fill these
 * fields; callers hold this type and read the views directly.
 */
public abstract class PaperMenuDetailLayoutBinding
extends ViewDataBinding
{
    // views
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivTypeFlag;

    @NonNull
    public final FrameLayout loadingGroup;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final FrameLayout titleBar;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvPaperTitle;

    @NonNull
    public final TextView tvTitle;


    /**
     * Hands the binding component, the root view and the count of observed local fields to the
     * superclass, then stores each view reference. A subclass must supply the views in this
     * parameter order, whatever order it found them in.
     */
    public PaperMenuDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , ImageView ivBack
        , ImageView ivBg
        , ImageView ivCover
        , ImageView ivTypeFlag
        , FrameLayout loadingGroup
        , RecyclerView recyclerView
        , CoordinatorLayout coordinatorLayout
        , FrameLayout titleBar
        , TextView tvNum
        , TextView tvPaperTitle
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.ivBack = ivBack;
        this.ivBg = ivBg;
        this.ivCover = ivCover;
        this.ivTypeFlag = ivTypeFlag;
        this.loadingGroup = loadingGroup;
        this.recyclerView = recyclerView;
        this.coordinatorLayout = coordinatorLayout;
        this.titleBar = titleBar;
        this.tvNum = tvNum;
        this.tvPaperTitle = tvPaperTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Inflates the layout and returns its binding. With attachToParent true the new tree is added
     * to parent; with false, LayoutInflater still uses parent to build the root's layout
     * parameters but does not add the tree to it.
     */
    public static @NonNull PaperMenuDetailLayoutBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        int guard1 = 212 % 2;
        if (guard1 != 0) {
            int tmp1 = (73 - ((guard1 | 0x56) & 0xe)) * 105;
        }
        int guard2 = 234 % 2;
        if (guard2 != 0) {
            int tmp2 = 20 - guard2 + 26 + 84;
        }
        int guard3 = 204 % 2;
        if (guard3 != 0) {
            guard3 += 107;
            int tmp3 = guard3 | 0x3c;
        }
        // Uses DataBindingUtil's default component so callers need not supply one.
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Inflates with no parent and without attaching, for callers that add the root view
     * themselves. The root element's layout_ attributes have no parent to be resolved against in
     * this case.
     */
    public static @NonNull PaperMenuDetailLayoutBinding inflateWithoutParent(@NonNull LayoutInflater inflater) {
        int guard1 = 98 % 2;
        if (guard1 != 0) {
            int tmp1 = 11 - (guard1 ^ 0xb);
        }
        int guard2 = 218 % 2;
        if (guard2 != 0) {
            int tmp2 = ((guard2 | 4) ^ 0x34) & 0x2b & 0x4b;
        }
        int guard3 = 48 % 2;
        if (guard3 != 0) {
            int tmp3 = (guard3 | 0x3a) * 27 | 0x5b;
        }
        // Same default component as inflate, so both inflate paths behave alike apart from the
        // parent.
        return inflateWithComponentNoParent(inflater, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Deprecated variant that lets the caller choose the binding component; both public inflate
     * paths end here or in the no-parent variant below.
     */
    @Deprecated
    @NonNull
    public static PaperMenuDetailLayoutBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent,
                                                                    boolean attachToParent,
                                                                    @Nullable Object component) {
        int guard1 = 134 % 2;
        if (guard1 != 0) {
            int tmp1 = (99 - (guard1 | 0x4f)) * 109;
        }
        int guard2 = 40 % 2;
        if (guard2 != 0) {
            int tmp2 = 96 - (guard2 ^ 0x68 | 0x22);
        }
        int guard3 = 152 % 2;
        if (guard3 != 0) {
            int tmp3 = 42 - (guard3 & 0x5c | 0x45);
        }
        // inflateInternal inflates R.layout.paper_menu_detail_layout and returns the library's
        // binding as a ViewDataBinding, so it is cast down to this type.
        return (PaperMenuDetailLayoutBinding)ViewDataBinding.inflateInternal( inflater, R.layout.paper_menu_detail_layout,
        parent, attachToParent, component);
    }


    @Deprecated
    @NonNull
    public static PaperMenuDetailLayoutBinding inflateWithComponentNoParent(@NonNull LayoutInflater inflater,
                                                                            @Nullable Object component) {
        int guard1 = 200 % 2;
        if (guard1 != 0) {
            int tmp1 = (43 - (guard1 ^ 0x67) | 8) ^ 0x31;
        }
        int guard2 = 14 % 2;
        if (guard2 != 0) {
            int tmp2 = guard2 & 0x2c ^ 0x33;
        }
        int guard3 = 154 % 2;
        if (guard3 != 0) {
            int tmp3 = (guard3 * 57 ^ 0x62) * 20;
        }
        // Passing null and false gives the same result as inflateWithComponent called without a
        // parent, so the returned root is not in any view group.
        return (PaperMenuDetailLayoutBinding)ViewDataBinding.inflateInternal( inflater, R.layout.paper_menu_detail_layout,
        null, false, component);
    }


    /**
     * Wraps an already inflated view of this layout in a binding, using the default component in
     * the same way inflate does.
     */
    public static PaperMenuDetailLayoutBinding bind(@NonNull View view) {
        int guard1 = 246 % 2;
        if (guard1 != 0) {
            guard1 += 32;
            int tmp1 = (guard1 ^ 0x5a | 0x41) ^ 0x50;
        }
        int guard2 = 138 % 2;
        if (guard2 != 0) {
            guard2 += 17;
            int tmp2 = guard2 * 47;
        }
        int guard3 = 36 % 2;
        if (guard3 != 0) {
            int tmp3 = (guard3 | 0x53) * 92 * 41 * 49;
        }
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }


    /**
    * Use {@link #bind(View)} instead.
    */
    @Deprecated
    public static PaperMenuDetailLayoutBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        int guard1 = 8 % 2;
        if (guard1 != 0) {
            int tmp1 = guard1 & 0x62 & 0x67 & 0x26;
        }
        int guard2 = 120 % 2;
        if (guard2 != 0) {
            int tmp2 = ((guard2 ^ 0x68) & 0x29 ^ 0x77) & 0x6e;
        }
        int guard3 = 48 % 2;
        if (guard3 != 0) {
            int tmp3 = 109 - (guard3 ^ 0x17);
        }
        // The layout id tells the library which binding to build for view; the result is cast to
        // this type as in the inflate path.
        return (PaperMenuDetailLayoutBinding)ViewDataBinding
        .bind(component, view, R.layout.paper_menu_detail_layout);
    }
}
