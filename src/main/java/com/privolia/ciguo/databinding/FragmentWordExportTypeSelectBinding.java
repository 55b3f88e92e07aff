/*
 * Declares typed view fields for the export-type selection layout: PDF and TXT choice rows, plus
 * cancel and submit texts. It also holds the static entry points that create a binding. The
 * inflate overloads without a component fill in DataBindingUtil's default component and pass on to
 * deprecated overloads that inflate R.layout.fragment_word_export_type_select through the library.
 * bind does the same for a view that is already inflated. The constructor only stores the views it
 * is given, so a subclass decides which inflated view lands in each field.
 */
package com.privolia.ciguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.R;

public abstract class FragmentWordExportTypeSelectBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionGroup;

  @NonNull
  public final TextView cancel;

  /**
   * Declared as a plain View, as exportTxtChecked is, so only View-level calls such as visibility
   * changes work without a cast.
   */
  @NonNull
  public final View exportPdfChecked;

  @NonNull
  public final ConstraintLayout exportPdfGroup;

  @NonNull
  public final TextView exportPdfTitle;

  @NonNull
  public final View exportTxtChecked;

  @NonNull
  public final ConstraintLayout exportTxtGroup;

  @NonNull
  public final TextView exportTxtTitle;

  @NonNull
  public final LinearLayout selectGroup;

  @NonNull
  public final TextView submit;

  public FragmentWordExportTypeSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout actionGroup, TextView cancel, View exportPdfChecked,
      ConstraintLayout exportPdfGroup, TextView exportPdfTitle, View exportTxtChecked,
      ConstraintLayout exportTxtGroup, TextView exportTxtTitle, LinearLayout selectGroup,
      TextView submit) {
    // _localFieldCount sets how many observable fields the base class tracks; the subclass in this
    // package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionGroup = actionGroup;
    this.cancel = cancel;
    this.exportPdfChecked = exportPdfChecked;
    this.exportPdfGroup = exportPdfGroup;
    this.exportPdfTitle = exportPdfTitle;
    this.exportTxtChecked = exportTxtChecked;
    this.exportTxtGroup = exportTxtGroup;
    this.exportTxtTitle = exportTxtTitle;
    this.selectGroup = selectGroup;
    this.submit = submit;
  }

  @NonNull
  public static FragmentWordExportTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWordExportTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout parameters, and the inflated root is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWordExportTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_word_export_type_select, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentWordExportTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout_ attributes are not applied, so the caller must set
    // parameters when attaching the view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_word_export_type_select, null, false, component);
  }

  public static FragmentWordExportTypeSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWordExportTypeSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already the inflated root of this layout; the cast assumes the library
    // returns this type for that layout id.
    return (FragmentWordExportTypeSelectBinding)bind(component, view, R.layout.fragment_word_export_type_select);
  }
}
