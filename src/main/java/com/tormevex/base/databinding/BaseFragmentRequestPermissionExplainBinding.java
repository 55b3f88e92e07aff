package com.tormevex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tormevex.base.R;

/**
 * Base binding for base_fragment_request_permission_explain.
 */
public abstract class BaseFragmentRequestPermissionExplainBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView explainList;

  protected BaseFragmentRequestPermissionExplainBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView explainList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.explainList = explainList;
  }

  @NonNull
  public static BaseFragmentRequestPermissionExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BaseFragmentRequestPermissionExplainBinding>inflateInternal(inflater, R.layout.base_fragment_request_permission_explain, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseFragmentRequestPermissionExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BaseFragmentRequestPermissionExplainBinding bind(@NonNull View view) {
    return (BaseFragmentRequestPermissionExplainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.base_fragment_request_permission_explain);
  }
}
