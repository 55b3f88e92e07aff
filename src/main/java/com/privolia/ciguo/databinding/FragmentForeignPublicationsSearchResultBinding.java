/*
 * Gives typed access to the two views of the fragment_foreign_publications_search_result layout, a
 * MagicIndicator and a ViewPager2, and creates such a binding by inflating that layout or by
 * binding a view already inflated from it. The factories without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and hand it to the component-taking overloads. Those
 * overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id and
 * cast the result to this type, so the framework must map this layout to a subclass of it.
 */
package com.privolia.ciguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.privolia.ciguo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentForeignPublicationsSearchResultBinding extends ViewDataBinding {
  /**
   * Final, so each binding keeps for its whole life the indicator instance passed to its
   * constructor.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Takes views the subclass has already located; _localFieldCount goes straight to
   * ViewDataBinding, and the Impl passes 0.
   */
  public FragmentForeignPublicationsSearchResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MagicIndicator magicIndicator, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.viewPager2 = viewPager2;
  }

  /**
   * For a view already inflated from this layout; the default component is forwarded to
   * bindViewWithComponent.
   */
  public static FragmentForeignPublicationsSearchResultBinding bindView(@NonNull View view) {
    // Each guard is an even number modulo 2, so the guarded blocks never run.
    int first = 240 % 2;
    if (first != 0) {
      int mixed = first & 0x27 ^ 0x2d ^ 0x54 ^ 0x10;
    }
    int second = 48 % 2;
    if (second != 0) {
      int mixed = 76 - (47 - (second & 0x2c));
    }
    int third = 166 % 2;
    if (third != 0) {
      int mixed = third * 90 + 101 | 0x1a;
    }
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * z is forwarded as the attach-to-parent flag, so with z true and a non-null viewGroup the
   * inflated root is added to viewGroup.
   */
  @NonNull
  public static FragmentForeignPublicationsSearchResultBinding inflate(
      @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
    int first = 224 % 2;
    if (first != 0) {
      first += 77;
      int mixed = first + 38 + 35 | 0x74;
    }
    int second = 156 % 2;
    if (second != 0) {
      second += 3;
      int mixed = 84 - second & 0x32;
    }
    int third = 160 % 2;
    if (third != 0) {
      int mixed = 23 - ((third & 0x32) + 112 ^ 0x2b);
    }
    return inflateWithComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
  }

  /**
   * obj is the binding component and may be null; the result of bind is cast to this class.
   */
  @Deprecated
  public static FragmentForeignPublicationsSearchResultBinding bindViewWithComponent(
      @NonNull View view, @Nullable Object obj) {
    int first = 86 % 2;
    if (first != 0) {
      int mixed = ((first | 0x5a) & 0x73 & 0x1e) * 106;
    }
    int second = 56 % 2;
    if (second != 0) {
      int mixed = 36 - (60 - second & 0x4b);
    }
    int third = 192 % 2;
    if (third != 0) {
      int mixed = ((third ^ 0x32) & 0x12) + 6 ^ 0x3d;
    }
    return (FragmentForeignPublicationsSearchResultBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_foreign_publications_search_result);
  }

  /**
   * Goes through the two-argument inflateWithComponent, which passes a null parent and false, so
   * the root is never attached to any group.
   */
  @NonNull
  public static FragmentForeignPublicationsSearchResultBinding inflateWithoutParent(
      @NonNull LayoutInflater layoutInflater) {
    int first = 46 % 2;
    if (first != 0) {
      int mixed = 104 - (19 - first);
    }
    int second = 74 % 2;
    if (second != 0) {
      second += 33;
      int mixed = second & 7 & 1;
    }
    int third = 14 % 2;
    if (third != 0) {
      int mixed = (43 - (third | 0x20)) * 33;
    }
    return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path in this class ends here or in the overload below, and each passes the same
   * layout id.
   */
  @Deprecated
  @NonNull
  public static FragmentForeignPublicationsSearchResultBinding inflateWithComponent(
      @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z,
      @Nullable Object obj) {
    int first = 100 % 2;
    if (first != 0) {
      int mixed = (first | 0x35) * 113;
    }
    int second = 74 % 2;
    if (second != 0) {
      int mixed = second & 7 ^ 0x57;
    }
    int third = 10 % 2;
    if (third != 0) {
      third += 40;
      int mixed = (third ^ 0x54) * 31 & 0x24;
    }
    return (FragmentForeignPublicationsSearchResultBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_foreign_publications_search_result, viewGroup, z, obj);
  }

  /**
   * Same as the four-argument overload, with the parent fixed to null and attaching fixed to
   * false.
   */
  @Deprecated
  @NonNull
  public static FragmentForeignPublicationsSearchResultBinding inflateWithComponent(
      @NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
    int first = 20 % 2;
    if (first != 0) {
      int mixed = (first | 0x2f) + 65 | 0x64 | 0x12;
    }
    int second = 174 % 2;
    if (second != 0) {
      second += 29;
      int mixed = second * 75;
    }
    int third = 90 % 2;
    if (third != 0) {
      int mixed = 20 - ((third ^ 0x61) + 80 + 4);
    }
    return (FragmentForeignPublicationsSearchResultBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_foreign_publications_search_result, null, false, obj);
  }
}
