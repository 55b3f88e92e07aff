package com.privolia.ciguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.R;

/**
 * Binding for R.layout.lazyread_classify_reading_title_item: a heading row holding one title
 * TextView (id title_name).
 */
public abstract class LazyreadClassifyReadingTitleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleName;

  public LazyreadClassifyReadingTitleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleName = titleName;
  }

  @NonNull
  public static LazyreadClassifyReadingTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LazyreadClassifyReadingTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LazyreadClassifyReadingTitleItemBinding>inflateInternal(inflater, R.layout.lazyread_classify_reading_title_item, root, attachToRoot, component);
  }

  @NonNull
  public static LazyreadClassifyReadingTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LazyreadClassifyReadingTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LazyreadClassifyReadingTitleItemBinding>inflateInternal(inflater, R.layout.lazyread_classify_reading_title_item, null, false, component);
  }

  public static LazyreadClassifyReadingTitleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LazyreadClassifyReadingTitleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LazyreadClassifyReadingTitleItemBinding)bind(component, view, R.layout.lazyread_classify_reading_title_item);
  }
}
