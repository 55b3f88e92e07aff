/*
 * Holds typed, final references to the views of the activity_export_pdf layout, and offers static
 * factories that create a binding or attach one to an existing view. The inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.activity_export_pdf. The bind overloads end in
 * ViewDataBinding.bind. Both fill in DataBindingUtil's default component when the caller gives
 * none. A concrete subclass such as ActivityExportPdfBindingImpl resolves each view and passes it
 * to the constructor, so every field is set once and never changes afterwards.
 */
package com.privolia.ciguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.privolia.ciguo.R;

/**
 * Abstract, so a binding only exists through a subclass that has resolved the views; callers go
 * through the static factories rather than constructing it.
 */
public abstract class ActivityExportPdfBinding extends ViewDataBinding {
  /**
   * Each field below is assigned exactly once, in the constructor, from the view the subclass
   * resolved for it.
   */
  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final ConstraintLayout bottomActionGroup;

  /**
   * Typed as plain View, so only View methods are available without a cast; the same holds for the
   * other two switches, moreSettingsBtnGroup and the four vip views.
   */
  @NonNull
  public final View collectedWordsSwitch;

  @NonNull
  public final LinearLayout collectedWordsSwitchGroup;

  @NonNull
  public final TextView collectedWordsSwitchTitle;

  @NonNull
  public final LinearLayout exportPdfGroup;

  @NonNull
  public final View markWordsSwitch;

  @NonNull
  public final LinearLayout markWordsSwitchGroup;

  @NonNull
  public final TextView markWordsSwitchTitle;

  @NonNull
  public final View moreSettingsBtnGroup;

  @NonNull
  public final ConstraintLayout moreSettingsGroup;

  @NonNull
  public final RelativeLayout rl0;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final LinearLayout shareToQqGroup;

  @NonNull
  public final LinearLayout shareToWxGroup;

  @NonNull
  public final LinearLayout shareToWxMomentGroup;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleGroup;

  @NonNull
  public final View translationSwitch;

  @NonNull
  public final LinearLayout translationSwitchGroup;

  @NonNull
  public final TextView translationSwitchTitle;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final ConstraintLayout typeTab;

  /**
   * Only exposed here; no adapter or page callback is set on it in this class.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View vip0;

  @NonNull
  public final View vip1;

  @NonNull
  public final View vip2;

  @NonNull
  public final View vip3;

  /**
   * Passes the binding component, root view and count of observed local fields straight through to
   * ViewDataBinding, then takes one view per field in declaration order. Many parameters share a
   * type, such as the four RelativeLayouts or the several TextViews, so a caller that swaps two of
   * them still compiles but binds the wrong view.
   */
  public ActivityExportPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout backFrame, ConstraintLayout bottomActionGroup, View collectedWordsSwitch,
      LinearLayout collectedWordsSwitchGroup, TextView collectedWordsSwitchTitle,
      LinearLayout exportPdfGroup, View markWordsSwitch, LinearLayout markWordsSwitchGroup,
      TextView markWordsSwitchTitle, View moreSettingsBtnGroup, ConstraintLayout moreSettingsGroup,
      RelativeLayout rl0, RelativeLayout rl1, RelativeLayout rl2, RelativeLayout rl3,
      LinearLayout shareToQqGroup, LinearLayout shareToWxGroup, LinearLayout shareToWxMomentGroup,
      TextView title, ConstraintLayout titleGroup, View translationSwitch,
      LinearLayout translationSwitchGroup, TextView translationSwitchTitle, TextView tv0,
      TextView tv1, TextView tv2, TextView tv3, ConstraintLayout typeTab, ViewPager2 viewPager,
      View vip0, View vip1, View vip2, View vip3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backFrame = backFrame;
    this.bottomActionGroup = bottomActionGroup;
    this.collectedWordsSwitch = collectedWordsSwitch;
    this.collectedWordsSwitchGroup = collectedWordsSwitchGroup;
    this.collectedWordsSwitchTitle = collectedWordsSwitchTitle;
    this.exportPdfGroup = exportPdfGroup;
    this.markWordsSwitch = markWordsSwitch;
    this.markWordsSwitchGroup = markWordsSwitchGroup;
    this.markWordsSwitchTitle = markWordsSwitchTitle;
    this.moreSettingsBtnGroup = moreSettingsBtnGroup;
    this.moreSettingsGroup = moreSettingsGroup;
    this.rl0 = rl0;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.shareToQqGroup = shareToQqGroup;
    this.shareToWxGroup = shareToWxGroup;
    this.shareToWxMomentGroup = shareToWxMomentGroup;
    this.title = title;
    this.titleGroup = titleGroup;
    this.translationSwitch = translationSwitch;
    this.translationSwitchGroup = translationSwitchGroup;
    this.translationSwitchTitle = translationSwitchTitle;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.typeTab = typeTab;
    this.viewPager = viewPager;
    this.vip0 = vip0;
    this.vip1 = vip1;
    this.vip2 = vip2;
    this.vip3 = vip3;
  }

  /**
   * Inflates with no parent and the default component by way of the two-argument overload, which
   * reaches inflateInternal with parent null and attachToParent false.
   */
  @NonNull
  public static ActivityExportPdfBinding inflate(@NonNull LayoutInflater inflater) {
    int first = 136 % 2;
    if (first != 0) {
      int mixed = 70 - (first & 0x56);
    }
    int second = 66 % 2;
    if (second != 0) {
      int mixed = 68 - second + 10;
    }
    int third = 4 % 2;
    if (third != 0) {
      int mixed = 120 - (third & 0x56);
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToParent true the inflated root is added to parent; with false, parent is only used
   * to build the root's layout params.
   */
  @NonNull
  public static ActivityExportPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    int first = 60 % 2;
    if (first != 0) {
      int mixed = 8 - ((first * 17 | 0x3d) ^ 0x52);
    }
    int second = 54 % 2;
    if (second != 0) {
      int mixed = second * 34 * 63;
    }
    int third = 56 % 2;
    if (third != 0) {
      int mixed = (third ^ 9 ^ 0x43) & 0x30;
    }
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Accepts an explicit binding component; the three-argument form calls it with
   * DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static ActivityExportPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    int first = 22 % 2;
    if (first != 0) {
      first += 48;
      int mixed = first * 67 ^ 0x20;
    }
    int second = 120 % 2;
    if (second != 0) {
      int mixed = (second * 98 ^ 5) + 109 & 0x6c;
    }
    int third = 204 % 2;
    if (third != 0) {
      third += 28;
      int mixed = third & 0x77;
    }
    // The cast relies on the binding created for R.layout.activity_export_pdf being an instance of
    // this class, such as ActivityExportPdfBindingImpl.
    return (ActivityExportPdfBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_export_pdf, parent, attachToParent, bindingComponent);
  }

  /**
   * Accepts an explicit binding component and inflates without a parent.
   */
  @Deprecated
  @NonNull
  public static ActivityExportPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    int first = 46 % 2;
    if (first != 0) {
      int mixed = 80 - first ^ 3 | 1;
    }
    int second = 26 % 2;
    if (second != 0) {
      int mixed = 94 - (34 - (second | 0x3f)) & 0x4f;
    }
    int third = 228 % 2;
    if (third != 0) {
      third += 59;
      int mixed = 100 - third;
    }
    // Because parent is null and attachToParent is false, the returned root is not yet part of any
    // view hierarchy.
    return (ActivityExportPdfBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_export_pdf, null, false, bindingComponent);
  }

  /**
   * Binds to a view already inflated from activity_export_pdf, using the default component.
   */
  public static ActivityExportPdfBinding bind(@NonNull View view) {
    int first = 244 % 2;
    if (first != 0) {
      int mixed = (first | 0xd | 0x43) + 119 | 0x63;
    }
    int second = 162 % 2;
    if (second != 0) {
      int mixed = 84 - (second & 0x3d) & 0x32 | 0x6b;
    }
    int third = 164 % 2;
    if (third != 0) {
      third += 50;
      int mixed = third + 80;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExportPdfBinding bind(@NonNull View view, @Nullable Object component) {
    int first = 62 % 2;
    if (first != 0) {
      first += 80;
      int mixed = first * 96;
    }
    int second = 232 % 2;
    if (second != 0) {
      int mixed = (second & 0x27) + 30 & 0x1a;
    }
    int third = 56 % 2;
    if (third != 0) {
      int mixed = 59 - (41 - third);
    }
    // The view must come from this layout for the runtime to produce a binding of this type.
    return (ActivityExportPdfBinding)ViewDataBinding.bind(component, view, R.layout.activity_export_pdf);
  }
}
