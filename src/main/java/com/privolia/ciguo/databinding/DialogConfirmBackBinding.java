/*
 * Holds typed references to the fifteen views of the confirm-back dialog layout, ten of them
 * numbered option rows. The constructor stores each reference once, and a concrete subclass
 * supplies them already cast. Each static factory resolves to one of two base helpers with
 * R.layout.dialog_confirm_back: inflateInternal for new views or bind for an existing one. The
 * overloads without a component fill in DataBindingUtil's default before calling the deprecated
 * ones.
 */
package com.privolia.ciguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.R;

/**
 * The fields are public and final, so callers read views directly without looking them up by id.
 */
public abstract class DialogConfirmBackBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout optionLayout1;

  @NonNull
  public final LinearLayout optionLayout2;

  @NonNull
  public final LinearLayout optionLayout3;

  @NonNull
  public final LinearLayout optionLayout4;

  @NonNull
  public final LinearLayout optionLayout5;

  @NonNull
  public final LinearLayout optionLayout6;

  @NonNull
  public final LinearLayout optionLayout7;

  @NonNull
  public final LinearLayout optionLayout8;

  @NonNull
  public final LinearLayout optionLayout9;

  @NonNull
  public final LinearLayout optionLayout10;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Parameters map to fields by position; optionLayout1 through optionLayout10 are each stored
   * under the same name, so a swapped argument would swap rows without any error.
   */
  public DialogConfirmBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, ConstraintLayout rootLayout,
      LinearLayout optionLayout1, LinearLayout optionLayout2, LinearLayout optionLayout3,
      LinearLayout optionLayout4, LinearLayout optionLayout5, LinearLayout optionLayout6,
      LinearLayout optionLayout7, LinearLayout optionLayout8, LinearLayout optionLayout9,
      LinearLayout optionLayout10, ImageView iconView, LinearLayout footerLayout) {
    // Hands the root and field count to ViewDataBinding before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.rootLayout = rootLayout;
    this.optionLayout1 = optionLayout1;
    this.optionLayout2 = optionLayout2;
    this.optionLayout3 = optionLayout3;
    this.optionLayout4 = optionLayout4;
    this.optionLayout5 = optionLayout5;
    this.optionLayout6 = optionLayout6;
    this.optionLayout7 = optionLayout7;
    this.optionLayout8 = optionLayout8;
    this.optionLayout9 = optionLayout9;
    this.optionLayout10 = optionLayout10;
    this.iconView = iconView;
    this.footerLayout = footerLayout;
  }

  /**
   * Goes through the two-argument overload near the end of the class, which inflates with a null
   * parent and no attachment.
   */
  @NonNull
  public static DialogConfirmBackBinding inflate(@NonNull LayoutInflater inflater) {
    int first = 64 % 2;
    if (first != 0) {
      int mixed = 19 - (first * 64 ^ 0x5a) + 27;
    }
    int second = 84 % 2;
    if (second != 0) {
      int mixed = (second & 0xd | 0x2c) & 0x18;
    }
    int third = 54 % 2;
    if (third != 0) {
      third += 51;
      int mixed = (85 - (third ^ 0x27)) * 20;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both the three-argument overload and its callers end here when a parent is given.
   */
  @Deprecated
  @NonNull
  public static DialogConfirmBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    int first = 38 % 2;
    if (first != 0) {
      int mixed = 22 - (first | 0x59) + 57;
    }
    int second = 152 % 2;
    if (second != 0) {
      int mixed = 71 - second * 49;
    }
    int third = 116 % 2;
    if (third != 0) {
      third += 97;
      int mixed = third ^ 0x64;
    }
    // attachToRoot decides whether the inflated view is added to root; when root is not null, its
    // layout parameters are used either way.
    return ViewDataBinding.<DialogConfirmBackBinding>inflateInternal(inflater, R.layout.dialog_confirm_back, root, attachToRoot, component);
  }

  /**
   * For a view already inflated from dialog_confirm_back; adds the default component and
   * delegates.
   */
  public static DialogConfirmBackBinding bind(@NonNull View view) {
    int first = 74 % 2;
    if (first != 0) {
      int mixed = 95 - (28 - (first & 0x6a));
    }
    int second = 14 % 2;
    if (second != 0) {
      int mixed = (second * 24 + 4 & 0x16) * 81;
    }
    int third = 190 % 2;
    if (third != 0) {
      third += 90;
      int mixed = (third & 0x3b) * 39 * 12;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmBackBinding bind(@NonNull View view, @Nullable Object component) {
    int first = 120 % 2;
    if (first != 0) {
      int mixed = 36 - first | 0x75;
    }
    int second = 206 % 2;
    if (second != 0) {
      int mixed = ((second | 0x53) ^ 0x75) * 69;
    }
    int third = 234 % 2;
    if (third != 0) {
      int mixed = 97 - (70 - third + 47 ^ 0x53);
    }
    // The cast assumes the view's layout is dialog_confirm_back, matching the layout id passed
    // here.
    return (DialogConfirmBackBinding)bind(component, view, R.layout.dialog_confirm_back);
  }

  /**
   * Same as the four-argument overload with the default component filled in.
   */
  @NonNull
  public static DialogConfirmBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    int first = 208 % 2;
    if (first != 0) {
      int mixed = 76 - first * 109 | 0xe | 0x11;
    }
    int second = 114 % 2;
    if (second != 0) {
      second += 60;
      int mixed = (second & 0x20 | 0x31) + 11;
    }
    int third = 68 % 2;
    if (third != 0) {
      int mixed = 104 - (third ^ 0x70) | 0x1e;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConfirmBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    int first = 102 % 2;
    if (first != 0) {
      int mixed = ((first | 0x14) + 74 ^ 0x35) * 61;
    }
    int second = 68 % 2;
    if (second != 0) {
      second += 65;
      int mixed = (second | 0x56 | 0x15) ^ 0xf;
    }
    int third = 48 % 2;
    if (third != 0) {
      int mixed = 34 - (47 - third & 0x4f) | 0x74;
    }
    // A null parent with false yields a detached view without container layout parameters.
    return ViewDataBinding.<DialogConfirmBackBinding>inflateInternal(inflater, R.layout.dialog_confirm_back, null, false, component);
  }
}
