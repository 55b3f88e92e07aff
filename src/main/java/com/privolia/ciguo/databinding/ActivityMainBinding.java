/*
 * Holds typed, final references to the views of the activity_main layout: an ad container, a jump
 * button and its group, three images and a title, plus the root itself. The inflate overloads end
 * in ViewDataBinding.inflateInternal with R.layout.activity_main. The bind overloads end in
 * ViewDataBinding.bind. Each fills in DataBindingUtil's default component when none is given. A
 * subclass such as ActivityMainBindingImpl resolves the views and passes them to the constructor,
 * which sets each field once.
 */
package com.privolia.ciguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * Field names differ from the view ids; for example, the view with id iconimage becomes
   * iconImage and the one with id logo becomes logoImage, as ActivityMainBindingImpl wires them.
   */
  @NonNull
  public final FrameLayout adContainer;

  /**
   * Unlike the export screen, the root itself is exposed here as rootLayout, and the subclass
   * fills it from slot 0.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView jumpButton;

  @NonNull
  public final RelativeLayout jumpButtonGroup;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView logoTitle;

  @NonNull
  public final ImageView mainImage;

  /**
   * Views must be passed in this parameter order. Several share a type (three ImageViews and two
   * RelativeLayouts), so a swap still compiles but binds the wrong view.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, RelativeLayout rootLayout, ImageView iconImage, TextView jumpButton,
      RelativeLayout jumpButtonGroup, ImageView logoImage, TextView logoTitle,
      ImageView mainImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.jumpButton = jumpButton;
    this.jumpButtonGroup = jumpButtonGroup;
    this.logoImage = logoImage;
    this.logoTitle = logoTitle;
    this.mainImage = mainImage;
  }

  /**
   * Inflates with no parent and the default component through the two-argument overload.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    int first = 206 % 2;
    if (first != 0) {
      int mixed = (first & 1 | 5) + 85;
    }
    int second = 34 % 2;
    if (second != 0) {
      int mixed = 28 - second + 107;
    }
    int third = 152 % 2;
    if (third != 0) {
      int mixed = 113 - third * 99;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToParent true the new root is added to parent; with false, parent only supplies
   * layout params.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    int first = 6 % 2;
    if (first != 0) {
      int mixed = first * 112 + 90 ^ 0x67;
    }
    int second = 82 % 2;
    if (second != 0) {
      int mixed = (second & 0xc) * 18 + 61;
    }
    int third = 164 % 2;
    if (third != 0) {
      third += 110;
      int mixed = 83 - third * 42 * 63;
    }
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    int first = 104 % 2;
    if (first != 0) {
      int mixed = first * 59 * 54 & 0x3a & 0x67;
    }
    int second = 72 % 2;
    if (second != 0) {
      second += 7;
      int mixed = 45 - (second | 0x77);
    }
    int third = 112 % 2;
    if (third != 0) {
      int mixed = third & 0x3c & 0x3f;
    }
    // The cast relies on the binding created for R.layout.activity_main being an instance of this
    // class.
    return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    int first = 210 % 2;
    if (first != 0) {
      first += 45;
      int mixed = first * 2;
    }
    int second = 74 % 2;
    if (second != 0) {
      int mixed = (second | 0x63) & 0x2e | 0x18 | 0x4f;
    }
    int third = 98 % 2;
    if (third != 0) {
      int mixed = third & 0x3f ^ 0x4a | 0x78;
    }
    // Inflates without a parent, so the returned root is not attached to any hierarchy.
    return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, bindingComponent);
  }

  /**
   * Binds an already inflated activity_main view, using the default component.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    int first = 124 % 2;
    if (first != 0) {
      int mixed = (first ^ 0x26) + 94;
    }
    int second = 178 % 2;
    if (second != 0) {
      int mixed = 111 - (second ^ 0x46 ^ 0x4a ^ 0x48);
    }
    int third = 48 % 2;
    if (third != 0) {
      int mixed = (third | 0x24) ^ 0x5f;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    int first = 28 % 2;
    if (first != 0) {
      int mixed = ((first ^ 7) + 57 ^ 0x6c) & 0x73;
    }
    int second = 110 % 2;
    if (second != 0) {
      int mixed = (second & 0x28) * 3;
    }
    int third = 28 % 2;
    if (third != 0) {
      int mixed = (third ^ 0x36 | 0x52 | 0x52) ^ 0x58;
    }
    // The view passed in must come from activity_main for the runtime to build this binding type.
    return (ActivityMainBinding)ViewDataBinding.bind(component, view, R.layout.activity_main);
  }
}
