/*
 * Declares the typed binding for the activity_push_message_detail layout, exposing four views: a
 * back button, a content text, a title text and the title container. Static inflate and bind
 * factories form chains. Overloads without a component pass DataBindingUtil's default component to
 * the deprecated overloads. Those in turn call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_push_message_detail. Instances come from subclasses,
 * whose constructor hands over views it has already found.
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

import com.privolia.ciguo.R;

public abstract class ActivityPushMessageDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout titleGroup;

  /**
   * Assigns the views in parameter order: back button, content, title, then title group. Because a
   * subclass passes them by position, swapping two arguments of the same type, such as the two
   * TextViews, would give each field the other's view.
   */
  public ActivityPushMessageDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backButton, TextView contentView,
      TextView titleView, ConstraintLayout titleGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.contentView = contentView;
    this.titleView = titleView;
    this.titleGroup = titleGroup;
  }

  @NonNull
  public static ActivityPushMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    int first = 12 % 2;
    if (first != 0) {
      int scratch = (first | 20) + 63;
    }
    int second = 92 % 2;
    if (second != 0) {
      int scratch = second * 118 + 66;
    }
    int third = 86 % 2;
    if (third != 0) {
      int scratch = (third | 99) * 14 & 38;
    }
    // Fills in the default component and defers to the two-argument overload, which inflates with
    // no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPushMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    int first = 180 % 2;
    if (first != 0) {
      int scratch = ((first | 14) & 49) + 40 & 20;
    }
    int second = 188 % 2;
    if (second != 0) {
      second += 67;
      int scratch = 35 - (second ^ 13) + 3;
    }
    int third = 6 % 2;
    if (third != 0) {
      int scratch = (third & 15 | 65) ^ 47;
    }
    // Passes root and attachToRoot through unchanged and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPushMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    int first = 164 % 2;
    if (first != 0) {
      first += 86;
      int scratch = first * 67 ^ 101;
    }
    int second = 106 % 2;
    if (second != 0) {
      int scratch = (95 - (second | 74)) * 75 ^ 53;
    }
    int third = 164 % 2;
    if (third != 0) {
      int scratch = (third ^ 42) + 15 ^ 94 ^ 30;
    }
    // With attachToRoot true the inflated view is added to root; with false, root, which may be
    // null, only lends layout parameters, following LayoutInflater.
    return ViewDataBinding.<ActivityPushMessageDetailBinding>inflateInternal(inflater, R.layout.activity_push_message_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPushMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    int first = 136 % 2;
    if (first != 0) {
      int scratch = 59 - (106 - (first ^ 110 ^ 93));
    }
    int second = 240 % 2;
    if (second != 0) {
      int scratch = 109 - second & 11 | 72;
    }
    int third = 40 % 2;
    if (third != 0) {
      int scratch = third * 97 + 49 | 116;
    }
    // Always inflates detached (null parent, attachToRoot false), so the caller must place the
    // returned binding's root view itself.
    return ViewDataBinding.<ActivityPushMessageDetailBinding>inflateInternal(inflater, R.layout.activity_push_message_detail, null, false, component);
  }

  public static ActivityPushMessageDetailBinding bind(@NonNull View view) {
    int first = 206 % 2;
    if (first != 0) {
      int scratch = ((first ^ 75) + 83 ^ 70) + 34;
    }
    int second = 178 % 2;
    if (second != 0) {
      int scratch = (31 - (112 - second * 58)) * 70;
    }
    int third = 220 % 2;
    if (third != 0) {
      int scratch = (third ^ 18) & 87 & 87 & 23;
    }
    // Uses the default component, so this matches bind(view,
    // DataBindingUtil.getDefaultComponent()).
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPushMessageDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    int first = 234 % 2;
    if (first != 0) {
      int scratch = first * 35 ^ 79;
    }
    int second = 110 % 2;
    if (second != 0) {
      int scratch = (second ^ 12) * 107;
    }
    int third = 30 % 2;
    if (third != 0) {
      int scratch = third * 47 + 14;
    }
    // The library's bind is keyed by this layout id; the cast narrows its ViewDataBinding result
    // to this type.
    return (ActivityPushMessageDetailBinding)bind(component, view, R.layout.activity_push_message_detail);
  }
}
