/*
 * Holds typed references to the seven views of the word print preview layout, set once by the
 * constructor that a concrete subclass calls. The static inflate and bind overloads all end in the
 * base ViewDataBinding helpers with R.layout.activity_word_print_preview. The shorter overloads
 * fill in the default component from DataBindingUtil and pass to the deprecated overloads, which
 * take the component as an Object.
 */
package com.privolia.ciguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.privolia.ciguo.R;

public abstract class ActivityWordPrintPreviewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final ImageView actionBarBack;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final TextView export;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager vpWordList;

  /**
   * Views arrive already resolved and cast by the subclass; the local field count tells the base
   * class how many observable fields it watches.
   */
  public ActivityWordPrintPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout actionBar, ImageView actionBarBack, TextView actionBarTitle,
      ConstraintLayout bottomBar, TextView export, TabLayout tabLayout, ViewPager vpWordList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.actionBarBack = actionBarBack;
    this.actionBarTitle = actionBarTitle;
    this.bottomBar = bottomBar;
    this.export = export;
    this.tabLayout = tabLayout;
    this.vpWordList = vpWordList;
  }

  /**
   * Uses root for layout parameters; attachToRoot decides whether the new view is also added to
   * root.
   */
  @NonNull
  public static ActivityWordPrintPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    int first = 136 % 2;
    if (first != 0) {
      first += 43;
      int mixed = first * 42;
    }
    int second = 70 % 2;
    if (second != 0) {
      int mixed = 39 - (second | 0x3a);
    }
    int third = 180 % 2;
    if (third != 0) {
      int mixed = (99 - third | 0x6f) & 0x24;
    }
    // Fills in the default component and goes through the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static ActivityWordPrintPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    int first = 194 % 2;
    if (first != 0) {
      int mixed = first & 0x37 & 0xf ^ 7;
    }
    int second = 146 % 2;
    if (second != 0) {
      int mixed = second * 57 * 70 ^ 0x57;
    }
    int third = 30 % 2;
    if (third != 0) {
      int mixed = 9 - third ^ 0x76 | 5;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWordPrintPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    int first = 96 % 2;
    if (first != 0) {
      int mixed = (first ^ 0xd) * 77 * 12 | 7;
    }
    int second = 140 % 2;
    if (second != 0) {
      int mixed = (second ^ 0x73) & 0x43;
    }
    int third = 128 % 2;
    if (third != 0) {
      int mixed = 63 - (third ^ 0x12) + 85 ^ 0x40;
    }
    // The base helper inflates the layout and returns the binding created for it, cast by the type
    // argument.
    return ViewDataBinding.<ActivityWordPrintPreviewBinding>inflateInternal(inflater, R.layout.activity_word_print_preview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWordPrintPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    int first = 16 % 2;
    if (first != 0) {
      int mixed = (50 - first) * 14 ^ 0x4e ^ 0x2c;
    }
    int second = 252 % 2;
    if (second != 0) {
      second += 44;
      int mixed = second * 120;
    }
    int third = 58 % 2;
    if (third != 0) {
      int mixed = third * 30 * 25 * 42;
    }
    // Passes a null parent and false, the same as the one-argument overload ends up doing.
    return ViewDataBinding.<ActivityWordPrintPreviewBinding>inflateInternal(inflater, R.layout.activity_word_print_preview, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivityWordPrintPreviewBinding bind(@NonNull View view) {
    int first = 108 % 2;
    if (first != 0) {
      int mixed = 69 - first ^ 0x2a | 0x45;
    }
    int second = 172 % 2;
    if (second != 0) {
      int mixed = (second | 0x5a) + 77;
    }
    int third = 178 % 2;
    if (third != 0) {
      int mixed = (third * 117 ^ 0x27) + 44 & 1;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWordPrintPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    int first = 14 % 2;
    if (first != 0) {
      int mixed = (119 - (first ^ 0x6e ^ 0x30)) * 105;
    }
    int second = 4 % 2;
    if (second != 0) {
      int mixed = (second ^ 0x43) + 98 ^ 0x20 | 0x5f;
    }
    int third = 12 % 2;
    if (third != 0) {
      int mixed = (third * 96 | 0x38) * 90;
    }
    // The cast relies on the view coming from activity_word_print_preview, whose layout id is
    // passed along.
    return (ActivityWordPrintPreviewBinding)bind(component, view, R.layout.activity_word_print_preview);
  }
}
