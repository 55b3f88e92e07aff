/*
 * Abstract binding for the word-explain settings dialog. It holds one final reference per view and
 * offers static inflate and bind factories. The overloads without a component fetch the default
 * component from DataBindingUtil and forward to the deprecated overloads. Those pass the fixed
 * dialog_word_explain_setting layout id to ViewDataBinding.inflateInternal or to the inherited
 * bind, and type the result as this class. A subclass maps the inflated views and hands them to
 * the constructor.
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

public abstract class DialogWordExplainSettingBinding extends ViewDataBinding {
  /**
   * Each view field is assigned exactly once, in the constructor, and is marked non-null, so
   * callers may use it without checks.
   */
  @NonNull
  public final ImageView ivMore1;

  @NonNull
  public final ImageView ivMore2;

  @NonNull
  public final ImageView ivMore3;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final ConstraintLayout llExplain1;

  @NonNull
  public final ConstraintLayout llExplain2;

  @NonNull
  public final ConstraintLayout llExplain3;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  /**
   * Parameters are assigned to the same-named fields. rootLayout comes before llExplain1 in the
   * parameter list even though it is declared after llExplain3, so subclasses must pass views in
   * this parameter order.
   */
  public DialogWordExplainSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivMore1, ImageView ivMore2, ImageView ivMore3, View line2,
      View line3, View line4, View line5, ConstraintLayout rootLayout,
      ConstraintLayout llExplain1, ConstraintLayout llExplain2, ConstraintLayout llExplain3,
      TextView title1, TextView title2, TextView title3, TextView tvCancel, TextView tvSure) {
    // _localFieldCount tells the base class how many observable fields it must track.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMore1 = ivMore1;
    this.ivMore2 = ivMore2;
    this.ivMore3 = ivMore3;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.rootLayout = rootLayout;
    this.llExplain1 = llExplain1;
    this.llExplain2 = llExplain2;
    this.llExplain3 = llExplain3;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @NonNull
  public static DialogWordExplainSettingBinding inflate(@NonNull LayoutInflater inflater) {
    int parity = 142 % 2;
    if (parity != 0) {
      int mask = ((parity & 0x72) + 112) * 106;
    }
    int shift = 140 % 2;
    if (shift != 0) {
      int bits = 41 - (shift ^ 0x62) + 10;
    }
    int flags = 160 % 2;
    if (flags != 0) {
      int code = (flags | 0x59) ^ 0x55;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWordExplainSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    int parity = 48 % 2;
    if (parity != 0) {
      parity += 119;
      int mask = parity & 0x6a;
    }
    int shift = 208 % 2;
    if (shift != 0) {
      int bits = shift * 13 | 0x68;
    }
    int flags = 230 % 2;
    if (flags != 0) {
      int code = (flags & 0x5b | 0x3a) ^ 0x48;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Creates the binding through inflateInternal with the fixed layout id. A null component is
   * passed on as is.
   */
  @Deprecated
  @NonNull
  public static DialogWordExplainSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    int parity = 188 % 2;
    if (parity != 0) {
      int mask = parity | 0x17 | 0x62;
    }
    int shift = 4 % 2;
    if (shift != 0) {
      int bits = 116 - (shift ^ 0x78 ^ 0x70 ^ 0x2f);
    }
    int flags = 216 % 2;
    if (flags != 0) {
      int code = 51 - (flags & 0x41 & 0x65 | 0x29);
    }
    return ViewDataBinding.<DialogWordExplainSettingBinding>inflateInternal(inflater, R.layout.dialog_word_explain_setting, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static DialogWordExplainSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    int parity = 228 % 2;
    if (parity != 0) {
      int mask = 55 - parity * 80 & 0x68 ^ 0x39;
    }
    int shift = 126 % 2;
    if (shift != 0) {
      int bits = 13 - (shift ^ 0x74) & 0x49;
    }
    int flags = 132 % 2;
    if (flags != 0) {
      int code = 29 - flags ^ 0x1f;
    }
    return ViewDataBinding.<DialogWordExplainSettingBinding>inflateInternal(inflater, R.layout.dialog_word_explain_setting, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout, using the default component.
   */
  public static DialogWordExplainSettingBinding bind(@NonNull View view) {
    int parity = 218 % 2;
    if (parity != 0) {
      int mask = 80 - parity + 11 ^ 0x60;
    }
    int shift = 204 % 2;
    if (shift != 0) {
      int bits = ((shift ^ 0x35) + 88 + 16) * 80;
    }
    int flags = 96 % 2;
    if (flags != 0) {
      int code = (flags | 0x6c) & 0x73;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from dialog_word_explain_setting, because the inherited
   * bind looks up the binding by that layout id.
   */
  @Deprecated
  public static DialogWordExplainSettingBinding bind(@NonNull View view, @Nullable Object component) {
    int parity = 18 % 2;
    if (parity != 0) {
      int mask = (parity | 0x55 | 0x3e) + 38;
    }
    int shift = 252 % 2;
    if (shift != 0) {
      shift += 28;
      int bits = (shift & 0x31) * 69;
    }
    int flags = 214 % 2;
    if (flags != 0) {
      int code = 108 - (flags & 9) ^ 0x18;
    }
    return (DialogWordExplainSettingBinding)bind(component, view, R.layout.dialog_word_explain_setting);
  }
}
