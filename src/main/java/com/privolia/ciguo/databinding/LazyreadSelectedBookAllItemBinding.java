/*
 * Gives typed access to the six views of the lazyread_selected_book_all_item layout (three images
 * and three text views) and creates or attaches a binding for that layout. The non-deprecated
 * inflate and bind overloads fill in DataBindingUtil's default component and forward to deprecated
 * overloads that take the component explicitly. Those overloads call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout's resource id and cast
 * the result to this type. A concrete subclass finds the views and passes them to the constructor,
 * so the fields are fixed once the binding is built.
 */
package com.privolia.ciguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.R;

public abstract class LazyreadSelectedBookAllItemBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and never reassigned, so it refers to the
   * same view for the binding's whole life.
   */
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView readText;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView titleText;

  /**
   * Called by a subclass after it has found the views. _localFieldCount is the number of
   * observable fields the subclass tracks, and the view arguments are stored exactly as given.
   */
  public LazyreadSelectedBookAllItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImage, TextView infoText, TextView readText, ImageView secondImage,
      ImageView thirdImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.infoText = infoText;
    this.readText = readText;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.titleText = titleText;
  }

  /**
   * Inflates with a null parent and attachToRoot false, by way of the two-argument overload that
   * takes a component.
   */
  @NonNull
  public static LazyreadSelectedBookAllItemBinding inflate(@NonNull LayoutInflater inflater) {
    int n = 234 % 2;
    if (n != 0) {
      int n2 = (10 - n & 0x39) * 49;
    }
    int n3 = 16 % 2;
    if (n3 != 0) {
      int n4 = (116 - n3) * 81 * 56 & 0x24;
    }
    int n5 = 102 % 2;
    if (n5 != 0) {
      int n6 = (115 - n5 | 0x3B) ^ 0x1A | 0x5F;
    }
    return LazyreadSelectedBookAllItemBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot pass through unchanged. With true, the inflated views are added to root;
   * with false, root only supplies layout parameters.
   */
  @NonNull
  public static LazyreadSelectedBookAllItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    int n = 168 % 2;
    if (n != 0) {
      int n2 = n & 0x21 ^ 0x4C;
    }
    int n3 = 244 % 2;
    if (n3 != 0) {
      int n4 = (8 - n3 + 14) * 60 ^ 0x49;
    }
    int n5 = 178 % 2;
    if (n5 != 0) {
      int n6 = 83 - (n5 ^ 0x35) + 58 ^ 0x69;
    }
    return LazyreadSelectedBookAllItemBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LazyreadSelectedBookAllItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    int n = 20 % 2;
    if (n != 0) {
      int n2 = 45 - n + 42;
    }
    int n3 = 102 % 2;
    if (n3 != 0) {
      int n4 = (44 - (n3 & 0x34)) * 63;
    }
    int n5 = 240 % 2;
    if (n5 != 0) {
      int n6 = (n5 += 114) & 0x24;
    }
    // The cast assumes the binding mapper returns this class's type for this layout id; any other
    // binding type would throw ClassCastException here.
    return (LazyreadSelectedBookAllItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.lazyread_selected_book_all_item, root, attachToRoot, component);
  }

  /**
   * Behaves like the four-argument overload with root null and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static LazyreadSelectedBookAllItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    int n = 144 % 2;
    if (n != 0) {
      int n2 = n * 48 + 54 + 14;
    }
    int n3 = 120 % 2;
    if (n3 != 0) {
      int n4 = 106 - (n3 ^ 0x40);
    }
    int n5 = 28 % 2;
    if (n5 != 0) {
      int n6 = (n5 & 0x69) * 119 & 1;
    }
    return (LazyreadSelectedBookAllItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.lazyread_selected_book_all_item, null, false, component);
  }

  /**
   * Wraps views that are already inflated from this layout instead of creating new ones, using the
   * default component.
   */
  public static LazyreadSelectedBookAllItemBinding bind(@NonNull View root) {
    int n = 26 % 2;
    if (n != 0) {
      int n2 = (n | 0x21) * 97 + 11 ^ 0x47;
    }
    int n3 = 112 % 2;
    if (n3 != 0) {
      int n4 = (87 - n3 ^ 0x46) + 72 ^ 0x1B;
    }
    int n5 = 56 % 2;
    if (n5 != 0) {
      int n6 = ((n5 ^ 0x4F) * 48 ^ 0x38) * 50;
    }
    return LazyreadSelectedBookAllItemBinding.bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LazyreadSelectedBookAllItemBinding bind(@NonNull View root,
      @Nullable Object component) {
    int n = 236 % 2;
    if (n != 0) {
      int n2 = (n | 0x36) * 69;
    }
    int n3 = 106 % 2;
    if (n3 != 0) {
      int n4 = (n3 ^ 5) * 10 + 32 | 0x34;
    }
    int n5 = 24 % 2;
    if (n5 != 0) {
      int n6 = (n5 & 0x6C) * 20;
    }
    // ViewDataBinding.bind looks up the generated binding for the layout id and builds it over the
    // existing view tree.
    return (LazyreadSelectedBookAllItemBinding)ViewDataBinding.bind(component, root, R.layout.lazyread_selected_book_all_item);
  }
}
