/*
 * Gives typed access to the lazyread_selected_book layout's two text views and its RecyclerView,
 * and creates or attaches a binding for that layout. The convenience inflate and bind overloads
 * supply DataBindingUtil's default component and delegate to deprecated overloads that take it
 * explicitly. Those overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.lazyread_selected_book and cast the result. This class only stores the RecyclerView
 * reference; nothing here sets its adapter or layout manager.
 */
package com.privolia.ciguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.privolia.ciguo.R;

public abstract class LazyreadSelectedBookBinding extends ViewDataBinding {
  /**
   * allBooksLabel is filled from the view with id all_books_list, which the Impl subclass casts to
   * TextView.
   */
  @NonNull
  public final TextView allBooksLabel;

  @NonNull
  public final RecyclerView selectedBookList;

  @NonNull
  public final TextView topTitle;

  /**
   * A subclass passes the views it found, in the order label, list, title. They are stored without
   * checks, and _localFieldCount goes straight to ViewDataBinding.
   */
  public LazyreadSelectedBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allBooksLabel, RecyclerView selectedBookList, TextView topTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allBooksLabel = allBooksLabel;
    this.selectedBookList = selectedBookList;
    this.topTitle = topTitle;
  }

  /**
   * Inflates with a null parent and attachToRoot false, through the overload that takes a
   * component.
   */
  @NonNull
  public static LazyreadSelectedBookBinding inflate(@NonNull LayoutInflater inflater) {
    int n = 14 % 2;
    if (n != 0) {
      int n2 = (n | 0x55 | 0xA) ^ 9;
    }
    int n3 = 212 % 2;
    if (n3 != 0) {
      int n4 = n3 | 0x66 | 0x68 | 0x5D;
    }
    int n5 = 58 % 2;
    if (n5 != 0) {
      int n6 = n5 * 23 * 13;
    }
    return LazyreadSelectedBookBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add
   * binding.getRoot() itself.
   */
  @NonNull
  public static LazyreadSelectedBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    int n = 186 % 2;
    if (n != 0) {
      n += 98;
      int n2 = n * 98;
    }
    int n3 = 154 % 2;
    if (n3 != 0) {
      int n4 = n3 * 74 ^ 1;
    }
    int n5 = 70 % 2;
    if (n5 != 0) {
      int n6 = (n5 ^ 0x59) + 40 + 32;
    }
    return LazyreadSelectedBookBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LazyreadSelectedBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    int n = 144 % 2;
    if (n != 0) {
      int n2 = (n | 0x5A) * 41;
    }
    int n3 = 148 % 2;
    if (n3 != 0) {
      int n4 = 80 - n3 & 0x62 & 0x30;
    }
    int n5 = 168 % 2;
    if (n5 != 0) {
      int n6 = (n5 | 0x14) + 66;
    }
    // The cast to this abstract type succeeds only if the mapper produces a subclass of it for
    // this layout id; otherwise ClassCastException is thrown.
    return (LazyreadSelectedBookBinding)ViewDataBinding.inflateInternal(inflater, R.layout.lazyread_selected_book, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument overload with no parent and no attachment.
   */
  @Deprecated
  @NonNull
  public static LazyreadSelectedBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    int n = 96 % 2;
    if (n != 0) {
      n += 21;
      int n2 = n & 0xF;
    }
    int n3 = 196 % 2;
    if (n3 != 0) {
      n3 += 85;
      int n4 = (n3 + 81) * 36;
    }
    int n5 = 234 % 2;
    if (n5 != 0) {
      int n6 = (n5 ^ 9) & 0x14 ^ 0x57;
    }
    return (LazyreadSelectedBookBinding)ViewDataBinding.inflateInternal(inflater, R.layout.lazyread_selected_book, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout, using the default component.
   */
  public static LazyreadSelectedBookBinding bind(@NonNull View root) {
    int n = 126 % 2;
    if (n != 0) {
      int n2 = (11 + n * 15) * 58;
    }
    int n3 = 12 % 2;
    if (n3 != 0) {
      int n4 = 102 - ((n3 & 0x10) + 29);
    }
    int n5 = 240 % 2;
    if (n5 != 0) {
      int n6 = (9 - (n5 & 0x52) ^ 0x6C) + 48;
    }
    return LazyreadSelectedBookBinding.bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LazyreadSelectedBookBinding bind(@NonNull View root, @Nullable Object component) {
    int n = 134 % 2;
    if (n != 0) {
      int n2 = ((n | 0x64) & 0x6F) * 109 * 67;
    }
    int n3 = 200 % 2;
    if (n3 != 0) {
      int n4 = 14 - (n3 | 0x1F) & 0xB;
    }
    int n5 = 188 % 2;
    if (n5 != 0) {
      int n6 = 87 - (31 - n5);
    }
    // Builds the binding over the existing views for R.layout.lazyread_selected_book instead of
    // inflating new ones.
    return (LazyreadSelectedBookBinding)ViewDataBinding.bind(component, root, R.layout.lazyread_selected_book);
  }
}
