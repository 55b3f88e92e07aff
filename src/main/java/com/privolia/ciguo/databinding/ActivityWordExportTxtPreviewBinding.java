/*
 * Declares the typed binding for the activity_word_export_txt_preview layout, exposing six views:
 * a frame container, a content group, a bottom group and three TextViews for the preview text,
 * subtitle and title. Static inflate and bind overloads without a component pass DataBindingUtil's
 * default component on. The deprecated overloads then call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's id. A subclass supplies the already located views
 * through the constructor, which assigns them without lookup.
 */
package com.privolia.ciguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.R;

public abstract class ActivityWordExportTxtPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomGroup;

  @NonNull
  public final ConstraintLayout contentGroup;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView previewText;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * The parameter order (frame, content group, preview, subtitle, bottom group, title) differs
   * from the field declaration order. A subclass must follow this parameter list, because it
   * passes views by position.
   */
  public ActivityWordExportTxtPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameContainer, ConstraintLayout contentGroup,
      TextView previewText, TextView subtitleView, ConstraintLayout bottomGroup, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is assigned from the parameter of the same name, not by position. So bottomGroup
    // comes from the fifth view argument even though it is the first field.
    this.bottomGroup = bottomGroup;
    this.contentGroup = contentGroup;
    this.frameContainer = frameContainer;
    this.previewText = previewText;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @NonNull
  public static ActivityWordExportTxtPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    int first = 160 % 2;
    if (first != 0) {
      int scratch = 103 - (first | 26) + 20;
    }
    int second = 60 % 2;
    if (second != 0) {
      int scratch = 108 - (second | 57) & 49 ^ 6;
    }
    int third = 14 % 2;
    if (third != 0) {
      int scratch = 72 - (third ^ 16);
    }
    // Adds the default component and defers to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWordExportTxtPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    int first = 44 % 2;
    if (first != 0) {
      first += 12;
      int scratch = 67 - first ^ 82;
    }
    int second = 118 % 2;
    if (second != 0) {
      int scratch = ((second | 110) + 64) * 51;
    }
    int third = 202 % 2;
    if (third != 0) {
      int scratch = 79 - third | 98;
    }
    // Passes root and attachToRoot through and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWordExportTxtPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    int first = 46 % 2;
    if (first != 0) {
      int scratch = (first | 117 | 75) & 35 & 79;
    }
    int second = 214 % 2;
    if (second != 0) {
      int scratch = (second ^ 9) + 88;
    }
    int third = 90 % 2;
    if (third != 0) {
      int scratch = third | 51 | 49 | 6;
    }
    // LayoutInflater semantics apply: attachToRoot true adds the new view to root, while false
    // leaves it detached and uses root, which may be null, only for layout parameters.
    return ViewDataBinding.<ActivityWordExportTxtPreviewBinding>inflateInternal(inflater, R.layout.activity_word_export_txt_preview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityWordExportTxtPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    int first = 172 % 2;
    if (first != 0) {
      first += 29;
      int scratch = first * 85 * 91;
    }
    int second = 74 % 2;
    if (second != 0) {
      int scratch = second ^ 88 | 65 | 74;
    }
    int third = 32 % 2;
    if (third != 0) {
      int scratch = ((third | 24) ^ 26) * 82 * 17;
    }
    // Inflates with a null parent and attachToRoot false, so the returned root view is detached
    // and must be added by the caller.
    return ViewDataBinding.<ActivityWordExportTxtPreviewBinding>inflateInternal(inflater, R.layout.activity_word_export_txt_preview, null, false, component);
  }

  public static ActivityWordExportTxtPreviewBinding bind(@NonNull View view) {
    int first = 8 % 2;
    if (first != 0) {
      int scratch = (104 - first * 25) * 78 ^ 71;
    }
    int second = 174 % 2;
    if (second != 0) {
      second += 49;
      int scratch = second | 45;
    }
    int third = 220 % 2;
    if (third != 0) {
      int scratch = third * 68 | 82;
    }
    // Resolves the default component first, so the result equals bind(view, default component).
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWordExportTxtPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    int first = 128 % 2;
    if (first != 0) {
      int scratch = 99 - (58 - (first | 59) | 84);
    }
    int second = 238 % 2;
    if (second != 0) {
      int scratch = (second & 2 | 4) + 91;
    }
    int third = 102 % 2;
    if (third != 0) {
      int scratch = third * 76 * 69;
    }
    // Calls the library's bind with this layout's id and casts the ViewDataBinding it returns to
    // this type.
    return (ActivityWordExportTxtPreviewBinding)bind(component, view, R.layout.activity_word_export_txt_preview);
  }
}
