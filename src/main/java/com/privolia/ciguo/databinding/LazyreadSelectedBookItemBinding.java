/*
 * Gives typed access to the six views of the lazyread_selected_book_item layout and creates or
 * attaches a binding for that layout. Its fields and constructor order match
 * LazyreadSelectedBookAllItemBinding, but every factory here uses
 * R.layout.lazyread_selected_book_item. Convenience overloads add DataBindingUtil's default
 * component and delegate to deprecated overloads that call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind and cast the result to this type.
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

public abstract class LazyreadSelectedBookItemBinding extends ViewDataBinding {
  /**
   * The view fields are final and set only by the constructor, so a binding always refers to the
   * views it was built with.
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
   * Arguments arrive in the order first image, info, read, second image, third image, title, and
   * are stored as given; _localFieldCount is forwarded to ViewDataBinding.
   */
  public LazyreadSelectedBookItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * Creates a detached item view (null parent, attachToRoot false) through the component-taking
   * overload.
   */
  @NonNull
  public static LazyreadSelectedBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    int n = 86 % 2;
    if (n != 0) {
      n += 18;
      int n2 = 119 - (n | 0x19);
    }
    int n3 = 46 % 2;
    if (n3 != 0) {
      int n4 = 112 - (n3 & 3 | 0xD) | 0x4B;
    }
    int n5 = 162 % 2;
    if (n5 != 0) {
      int n6 = 67 - (60 - (n5 | 0x69));
    }
    return LazyreadSelectedBookItemBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards root and attachToRoot unchanged. When inflating into a list container, passing the
   * container with false keeps the item's layout parameters without adding the view.
   */
  @NonNull
  public static LazyreadSelectedBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    int n = 72 % 2;
    if (n != 0) {
      int n2 = 52 - ((n ^ 7) * 105 ^ 0x1E);
    }
    int n3 = 2 % 2;
    if (n3 != 0) {
      int n4 = (n3 ^ 0x54) * 63 & 0x61;
    }
    int n5 = 222 % 2;
    if (n5 != 0) {
      n5 += 32;
      int n6 = n5 ^ 0x23;
    }
    return LazyreadSelectedBookItemBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LazyreadSelectedBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    int n = 168 % 2;
    if (n != 0) {
      int n2 = 40 - n * 6;
    }
    int n3 = 158 % 2;
    if (n3 != 0) {
      int n4 = (n3 | 1) + 106;
    }
    int n5 = 112 % 2;
    if (n5 != 0) {
      int n6 = 32 - n5 ^ 0x15 | 0x23;
    }
    // The cast needs the mapper to return a subclass of this type for lazyread_selected_book_item;
    // a different binding type throws ClassCastException.
    return (LazyreadSelectedBookItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.lazyread_selected_book_item, root, attachToRoot, component);
  }

  /**
   * Equivalent to the four-argument overload with root null and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static LazyreadSelectedBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    int n = 170 % 2;
    if (n != 0) {
      int n2 = ((n & 0x52 ^ 0x16) & 0x28) + 3;
    }
    int n3 = 220 % 2;
    if (n3 != 0) {
      int n4 = (n3 & 9) * 46;
    }
    int n5 = 164 % 2;
    if (n5 != 0) {
      int n6 = (n5 ^ 0x6B) * 104 | 0x2F;
    }
    return (LazyreadSelectedBookItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.lazyread_selected_book_item, null, false, component);
  }

  /**
   * Attaches to an item view that has already been inflated, for example one reused by a list,
   * using the default component.
   */
  public static LazyreadSelectedBookItemBinding bind(@NonNull View root) {
    int n = 38 % 2;
    if (n != 0) {
      int n2 = n * 98 | 9;
    }
    int n3 = 42 % 2;
    if (n3 != 0) {
      int n4 = (n3 * 14 | 0x3B) ^ 4;
    }
    int n5 = 108 % 2;
    if (n5 != 0) {
      int n6 = (n5 | 0x2C) + 58;
    }
    return LazyreadSelectedBookItemBinding.bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LazyreadSelectedBookItemBinding bind(@NonNull View root, @Nullable Object component) {
    int n = 114 % 2;
    if (n != 0) {
      int n2 = 115 - n * 80 + 114 + 5;
    }
    int n3 = 86 % 2;
    if (n3 != 0) {
      int n4 = 85 - (n3 | 0x2A) ^ 0x30;
    }
    int n5 = 68 % 2;
    if (n5 != 0) {
      int n6 = n5 * 62 | 0x4C | 0x65;
    }
    // Looks up the generated binding for this layout id and builds it over the given view tree
    // instead of inflating a new one.
    return (LazyreadSelectedBookItemBinding)ViewDataBinding.bind(component, root, R.layout.lazyread_selected_book_item);
  }
}
