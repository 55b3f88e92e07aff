/*
 * Declares the typed handle for the collection search result layout: a list, an empty-data tips
 * view and a refresh layout, all final and set once by the constructor. Each static factory ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_collection_search_result. The shorter overloads only supply
 * DataBindingUtil.getDefaultComponent(). The subclass chooses which views from the layout fill the
 * three fields.
 */
package com.privolia.ciguo.databinding;

import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.R;

public abstract class FragmentCollectionSearchResultBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView collectionList;
    @androidx.annotation.NonNull
    public final android.widget.TextView emptyMarkDataTips;
    @androidx.annotation.NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

    /**
     * The three views must already be resolved; _localFieldCount goes unchanged to
     * ViewDataBinding.
     */
    public FragmentCollectionSearchResultBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView collectionList
        , android.widget.TextView emptyMarkDataTips
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
    ) {
        // The superclass must be set up before the final fields are assigned, and this is the only
        // place they can be set.
        super(_bindingComponent, _root, _localFieldCount);
        this.collectionList = collectionList;
        this.emptyMarkDataTips = emptyMarkDataTips;
        this.refreshLayout = refreshLayout;
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static FragmentCollectionSearchResultBinding inflateWithParent(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable java.lang.Object component) {
        // The cast assumes the layout's binding class extends this type. attachToRoot true adds
        // the view to root; false uses root only for layout parameters.
        return ((FragmentCollectionSearchResultBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_collection_search_result, root, attachToRoot, component));
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static FragmentCollectionSearchResultBinding inflateWithComponent(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable java.lang.Object component) {
        // With a null parent the returned view is detached and has no parent-derived layout
        // parameters.
        return ((FragmentCollectionSearchResultBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_collection_search_result, null, false, component));
    }

    public static FragmentCollectionSearchResultBinding bindView(@androidx.annotation.NonNull android.view.View view) {
        // Binds an existing view through the deprecated overload, passing the default component.
        return bindViewWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCollectionSearchResultBinding bindViewWithComponent(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable java.lang.Object component) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return ((FragmentCollectionSearchResultBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.fragment_collection_search_result));
    }

    @androidx.annotation.NonNull
    public static FragmentCollectionSearchResultBinding inflateDefault(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Parentless inflation using the default component.
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static FragmentCollectionSearchResultBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards to inflateWithParent with the default component filled in.
        return inflateWithParent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
