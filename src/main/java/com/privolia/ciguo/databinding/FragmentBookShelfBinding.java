/*
 * Declares the typed handle for the book shelf fragment layout: six final view fields set once by
 * the constructor, plus static factories that inflate or bind that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_book_shelf. The
 * factories not marked deprecated only add DataBindingUtil.getDefaultComponent() as the component.
 * The concrete subclass decides which view from the layout fills each field.
 */
package com.privolia.ciguo.databinding;

import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.R;

public abstract class FragmentBookShelfBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final android.view.View dividerBottom1;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rlRecommend;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout titleBar;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvEmpty;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvRecommend;

    /**
     * The views arrive already resolved by the subclass; _localFieldCount is passed unchanged to
     * ViewDataBinding as the number of observed fields.
     */
    public FragmentBookShelfBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.view.View dividerBottom1
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.RelativeLayout rlRecommend
        , android.widget.RelativeLayout titleBar
        , android.widget.TextView tvEmpty
        , android.widget.TextView tvRecommend
    ) {
        // super must run before the final view fields can be assigned, and each field can be set
        // only here.
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerBottom1 = dividerBottom1;
        this.recyclerView = recyclerView;
        this.rlRecommend = rlRecommend;
        this.titleBar = titleBar;
        this.tvEmpty = tvEmpty;
        this.tvRecommend = tvRecommend;
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static FragmentBookShelfBinding inflateWithParent(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable java.lang.Object component) {
        // The cast holds only if this layout's binding class extends this type. With attachToRoot
        // true the view is added to root; with false, root only supplies layout parameters.
        return ((FragmentBookShelfBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_book_shelf, root, attachToRoot, component));
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static FragmentBookShelfBinding inflateWithComponent(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable java.lang.Object component) {
        // A null parent with false returns a detached view with no layout parameters taken from a
        // parent.
        return ((FragmentBookShelfBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_book_shelf, null, false, component));
    }

    @Deprecated
    public static FragmentBookShelfBinding bindViewWithComponent(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable java.lang.Object component) {
        // Wraps a view already inflated from fragment_book_shelf instead of inflating a new one.
        return ((FragmentBookShelfBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.fragment_book_shelf));
    }

    @androidx.annotation.NonNull
    public static FragmentBookShelfBinding inflateDefault(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Shortcut for parentless inflation with the default component.
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBookShelfBinding bindView(@androidx.annotation.NonNull android.view.View view) {
        // Binds an existing view using the default component.
        return bindViewWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static FragmentBookShelfBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as inflateWithParent, with the default component filled in.
        return inflateWithParent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
