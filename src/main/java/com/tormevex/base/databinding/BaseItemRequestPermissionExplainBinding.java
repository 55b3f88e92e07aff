package com.tormevex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tormevex.base.R;

/**
 * Base binding for base_item_request_permission_explain.
 */
public abstract class BaseItemRequestPermissionExplainBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView explain;

  protected BaseItemRequestPermissionExplainBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, TextView explain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.explain = explain;
  }

  @NonNull
  public static BaseItemRequestPermissionExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BaseItemRequestPermissionExplainBinding>inflateInternal(inflater, R.layout.base_item_request_permission_explain, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseItemRequestPermissionExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BaseItemRequestPermissionExplainBinding bind(@NonNull View view) {
    return (BaseItemRequestPermissionExplainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.base_item_request_permission_explain);
  }
}
