/*
 * Gives typed access to sixteen views of the fragment_home_layout layout. These are three
 * dividers, four icons, the MagicIndicator, three container layouts, four TextViews and a
 * ViewPager. The factories without a component fetch DataBindingUtil.getDefaultComponent() and
 * delegate to the component-taking overloads. Those overloads call ViewDataBinding.inflateInternal
 * or bind with this layout id and cast the result to this type. Every field is final and set once
 * in the constructor, so a binding keeps the view instances it was built with.
 */
package com.privolia.ciguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.privolia.ciguo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentHomeLayoutBinding extends ViewDataBinding {
  /**
   * Held as a plain View; the Impl fills divider1, divider2 and divider3 from slots 5, 9 and 7,
   * the slots of divider_bottom1, divider_bottom2 and divider_bottom3.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * Filled from slot 13, the foreign_publications_search_icon id.
   */
  @NonNull
  public final ImageView foreignPublicationsSearchIcon;

  @NonNull
  public final ImageView listenQueryIcon;

  @NonNull
  public final ImageView moreLevelIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * A ConstraintLayout filled from slot 1, the id rl_bar.
   */
  @NonNull
  public final ConstraintLayout barLayout;

  /**
   * A LinearLayout filled from slot 11, the id rl_difficult_level.
   */
  @NonNull
  public final LinearLayout difficultLevelLayout;

  /**
   * Filled from slot 3, the id rl_recommend.
   */
  @NonNull
  public final RelativeLayout recommendLayout;

  /**
   * The four TextViews come from slots 4, 8, 6 and 10, the ids tv_base, tv_paper, tv_recommend and
   * tv_special.
   */
  @NonNull
  public final TextView baseText;

  @NonNull
  public final TextView paperText;

  @NonNull
  public final TextView recommendText;

  @NonNull
  public final TextView specialText;

  /**
   * The only view in slot 16, the last slot in the Impl's array.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameter order must match the Impl's super call argument by argument; the Impl casts each
   * slot to the declared parameter type, so reordering one side without the other either swaps
   * views or throws ClassCastException.
   */
  public FragmentHomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider1, View divider2, View divider3, ImageView foreignPublicationsSearchIcon,
      ImageView listenQueryIcon, ImageView moreLevelIcon, ImageView playIcon,
      MagicIndicator magicIndicator, ConstraintLayout barLayout, LinearLayout difficultLevelLayout,
      RelativeLayout recommendLayout, TextView baseText, TextView paperText,
      TextView recommendText, TextView specialText, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.foreignPublicationsSearchIcon = foreignPublicationsSearchIcon;
    this.listenQueryIcon = listenQueryIcon;
    this.moreLevelIcon = moreLevelIcon;
    this.playIcon = playIcon;
    this.magicIndicator = magicIndicator;
    this.barLayout = barLayout;
    this.difficultLevelLayout = difficultLevelLayout;
    this.recommendLayout = recommendLayout;
    this.baseText = baseText;
    this.paperText = paperText;
    this.recommendText = recommendText;
    this.specialText = specialText;
    this.viewPager = viewPager;
  }

  /**
   * For a view already inflated from fragment_home_layout; the default component is forwarded to
   * bindViewWithComponent.
   */
  public static FragmentHomeLayoutBinding bindView(@NonNull View view) {
    // Each guard is an even number modulo 2, so the guarded blocks never run.
    int first = 76 % 2;
    if (first != 0) {
      int mixed = (first | 0x1f | 0x71) ^ 0x58 ^ 0x65;
    }
    int second = 100 % 2;
    if (second != 0) {
      int mixed = second * 27 + 46 + 103;
    }
    int third = 24 % 2;
    if (third != 0) {
      int mixed = (1 - third) * 39 | 1;
    }
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * z is passed on as the attach-to-parent flag, so the root joins viewGroup only when z is true
   * and viewGroup is non-null.
   */
  @NonNull
  public static FragmentHomeLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean z) {
    int first = 10 % 2;
    if (first != 0) {
      int mixed = first & 0x59 ^ 0x3a;
    }
    int second = 152 % 2;
    if (second != 0) {
      int mixed = 81 - ((second ^ 0x72) + 79);
    }
    int third = 72 % 2;
    if (third != 0) {
      int mixed = (third | 0x64) + 33;
    }
    return inflateWithComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
  }

  /**
   * obj is the binding component and may be null; whatever bind returns for this layout is cast to
   * FragmentHomeLayoutBinding.
   */
  @Deprecated
  public static FragmentHomeLayoutBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object obj) {
    int first = 198 % 2;
    if (first != 0) {
      int mixed = 49 - first * 44;
    }
    int second = 60 % 2;
    if (second != 0) {
      second += 54;
      int mixed = second + 34;
    }
    int third = 200 % 2;
    if (third != 0) {
      int mixed = (15 - (third | 0x6c)) * 28 * 2;
    }
    return (FragmentHomeLayoutBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_home_layout);
  }

  /**
   * Reaches the two-argument inflateWithComponent, which passes a null parent and false, so the
   * result is never attached.
   */
  @NonNull
  public static FragmentHomeLayoutBinding inflateWithoutParent(@NonNull LayoutInflater layoutInflater) {
    int first = 138 % 2;
    if (first != 0) {
      int mixed = (first ^ 0x6f) + 99 ^ 0x35;
    }
    int second = 162 % 2;
    if (second != 0) {
      second += 84;
      int mixed = 7 - second ^ 3;
    }
    int third = 6 % 2;
    if (third != 0) {
      third += 96;
      int mixed = third | 0x3f;
    }
    return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate paths end here or in the next overload; both use R.layout.fragment_home_layout.
   */
  @Deprecated
  @NonNull
  public static FragmentHomeLayoutBinding inflateWithComponent(
      @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z,
      @Nullable Object obj) {
    int first = 234 % 2;
    if (first != 0) {
      int mixed = first * 51 * 68 + 69;
    }
    int second = 134 % 2;
    if (second != 0) {
      second += 18;
      int mixed = second * 79 * 79;
    }
    int third = 248 % 2;
    if (third != 0) {
      int mixed = (94 - third) * 105 + 69 | 0xc;
    }
    return (FragmentHomeLayoutBinding) ViewDataBinding.
            inflateInternal(layoutInflater, R.layout.fragment_home_layout, viewGroup, z, obj);
  }

  /**
   * Equivalent to the four-argument overload with the parent null and attaching false.
   */
  @Deprecated
  @NonNull
  public static FragmentHomeLayoutBinding inflateWithComponent(
      @NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
    int first = 56 % 2;
    if (first != 0) {
      int mixed = (first ^ 0x50 ^ 0x4e ^ 0x2f) * 55;
    }
    int second = 34 % 2;
    if (second != 0) {
      int mixed = (second * 114 + 10 ^ 0x3d) & 0x4e;
    }
    int third = 236 % 2;
    if (third != 0) {
      int mixed = 93 - third + 72;
    }
    return (FragmentHomeLayoutBinding) ViewDataBinding.
            inflateInternal(layoutInflater, R.layout.fragment_home_layout, null, false, obj);
  }
}
