/*
 * Declares the typed binding for the activity_my_note layout, with six public final fields for the
 * views callers reach by name: two image buttons, a title, the title container, a MagicIndicator
 * and a ViewPager2. Static factories either inflate that layout or attach to a view already
 * inflated from it. Each overload without an explicit component fills in DataBindingUtil's default
 * component and delegates. As a result, every inflation ends in ViewDataBinding.inflateInternal
 * and every bind in ViewDataBinding.bind, both keyed by R.layout.activity_my_note. The class is
 * abstract, and its constructor only stores views a subclass has already located.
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
import androidx.viewpager2.widget.ViewPager2;

import com.privolia.ciguo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityMyNoteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout titleGroup;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the views exactly as passed, matched by position, so a subclass must supply them in
   * this parameter order. _localFieldCount tells the base class how many observable fields to
   * track; the Impl in this package passes 0.
   */
  public ActivityMyNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, ImageView editButton, MagicIndicator magicIndicator,
      TextView titleView, ConstraintLayout titleGroup, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.editButton = editButton;
    this.magicIndicator = magicIndicator;
    this.titleView = titleView;
    this.titleGroup = titleGroup;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMyNoteBinding inflate(@NonNull LayoutInflater inflater) {
    int first = 102 % 2;
    if (first != 0) {
      int scratch = 91 - (first & 51);
    }
    int second = 60 % 2;
    if (second != 0) {
      int scratch = 78 - (second ^ 8) | 109;
    }
    int third = 70 % 2;
    if (third != 0) {
      int scratch = (third * 28 & 56) * 83 * 47;
    }
    // Supplying DataBindingUtil's default component makes this call equal to the two-argument
    // overload with that component given explicitly.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    int first = 204 % 2;
    if (first != 0) {
      int scratch = 70 - (64 - (first * 82 & 33));
    }
    int second = 50 % 2;
    if (second != 0) {
      second += 105;
      int scratch = (second ^ 29) + 74;
    }
    int third = 130 % 2;
    if (third != 0) {
      third += 6;
      int scratch = 81 - third & 108 | 41;
    }
    // Keeps the caller's root and attachToRoot unchanged and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    int first = 100 % 2;
    if (first != 0) {
      first += 68;
      int scratch = first + 69;
    }
    int second = 18 % 2;
    if (second != 0) {
      second += 98;
      int scratch = second + 67 ^ 25;
    }
    int third = 164 % 2;
    if (third != 0) {
      int scratch = 113 - (third & 39) + 107;
    }
    // root may be null. Following LayoutInflater's contract, when attachToRoot is false the new
    // view is not added to root, and root only supplies layout parameters.
    return ViewDataBinding.<ActivityMyNoteBinding>inflateInternal(inflater, R.layout.activity_my_note, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMyNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    int first = 178 % 2;
    if (first != 0) {
      first += 26;
      int scratch = first * 52 * 50 ^ 97;
    }
    int second = 220 % 2;
    if (second != 0) {
      second += 78;
      int scratch = 95 - second;
    }
    int third = 174 % 2;
    if (third != 0) {
      int scratch = ((third ^ 26) & 41 & 108) + 87;
    }
    // Inflates with no parent and without attaching, so the caller must add the returned binding's
    // root view to a hierarchy itself.
    return ViewDataBinding.<ActivityMyNoteBinding>inflateInternal(inflater, R.layout.activity_my_note, null, false, component);
  }

  public static ActivityMyNoteBinding bind(@NonNull View view) {
    int first = 132 % 2;
    if (first != 0) {
      int scratch = 26 - first + 53 & 1 ^ 51;
    }
    int second = 242 % 2;
    if (second != 0) {
      int scratch = 13 - second | 115 | 8;
    }
    int third = 190 % 2;
    if (third != 0) {
      int scratch = ((third ^ 94) & 61) * 68;
    }
    // Resolves the default component first, so bind(view) gives the same result as bind(view,
    // default component).
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyNoteBinding bind(@NonNull View view, @Nullable Object component) {
    int first = 104 % 2;
    if (first != 0) {
      int scratch = (first ^ 9 | 53) ^ 14;
    }
    int second = 126 % 2;
    if (second != 0) {
      int scratch = (second | 16) & 31;
    }
    int third = 30 % 2;
    if (third != 0) {
      int scratch = third ^ 96 | 12 | 2;
    }
    // Delegates to the library's bind with this layout's id; the cast narrows the returned
    // ViewDataBinding to this type.
    return (ActivityMyNoteBinding)bind(component, view, R.layout.activity_my_note);
  }
}
