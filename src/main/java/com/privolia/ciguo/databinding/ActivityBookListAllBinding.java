/*
 * Abstract binding for the book-list activity layout. It exposes the top bar group, back icon,
 * title text and book RecyclerView as final fields, set once in the constructor. The static bind
 * and inflate methods pass this layout resource to the library's inflateInternal or bind and cast
 * the result to this type. The overloads without a component argument pass DataBindingUtil's
 * default component to the deprecated overloads.
 */
package com.privolia.ciguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.privolia.ciguo.R;

/**
 * Binding for R.layout.activity_book_list_all, holding the views that have IDs.
 */
public abstract class ActivityBookListAllBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout groupTop;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final RecyclerView rvBookListAll;
  @NonNull
  public final TextView tvTitle;

  public ActivityBookListAllBinding(Object component, View root, int localFieldCount,
      ConstraintLayout groupTop, ImageView ivBack, RecyclerView rvBookListAll, TextView tvTitle) {
    // The fields are assigned after the base constructor has received the root view and the count
    // of observed fields.
    super(component, root, localFieldCount);
    this.groupTop = groupTop;
    this.ivBack = ivBack;
    this.rvBookListAll = rvBookListAll;
    this.tvTitle = tvTitle;
  }

  /**
   * Binds an already inflated R.layout.activity_book_list_all using the default component.
   */
  public static ActivityBookListAllBinding bind(@NonNull View rootView) {
        return bind(rootView, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates and binds R.layout.activity_book_list_all using the default component.
   */
  public static @NonNull ActivityBookListAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToRoot) {
        return inflate(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates and binds R.layout.activity_book_list_all without a parent, using the default component.
   */
  public static @NonNull ActivityBookListAllBinding inflateDefault(@NonNull LayoutInflater inflater) {
        return inflateNoParent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull ActivityBookListAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only if the layout resource resolves to a binding of this class; any
        // other binding type makes it throw ClassCastException.
        return (ActivityBookListAllBinding)ViewDataBinding.inflateInternal(inflater,
                                        R.layout.activity_book_list_all,
                                        container,
                                        attachToRoot,
                                        component);
  }

  @Deprecated
  public static @NonNull ActivityBookListAllBinding inflateNoParent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot set to false, the inflated root gets no parent
        // layout params and is not attached to anything.
        return (ActivityBookListAllBinding)ViewDataBinding.inflateInternal(inflater,
                                        R.layout.activity_book_list_all,
                                        null,
                                        false,
                                        component);
  }

  @Deprecated
  public static ActivityBookListAllBinding bind(@NonNull View rootView,
      @Nullable Object component) {
        // This builds the binding from a view hierarchy that is already inflated, instead of
        // inflating the layout again.
        return (ActivityBookListAllBinding)ViewDataBinding.bind(component, rootView, R.layout.activity_book_list_all);
  }
}
