/*
 * Declares an abstract data-binding class that holds typed references to views of the wo layout,
 * one final field per exposed view. The static inflate methods build the view tree from
 * R.layout.wo through ViewDataBinding.inflateInternal, and the bind methods wrap a tree that is
 * already inflated. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() on to a deprecated overload that takes one, so every path
 * ends in inflateInternal or in ViewDataBinding's bind with the same layout id. A concrete
 * subclass finds the views and passes them to the constructor, which forwards the first three
 * arguments to ViewDataBinding and stores the rest.
 */
package com.privolia.ciguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.R;

/**
 * Callers get instances only through inflate or bind; the returned object is the generated
 * subclass cast to this type, so code can reach the views without findViewById.
 */
public abstract class WoBinding extends ViewDataBinding {
  /**
   * Every view field is final, assigned once in the constructor and annotated non-null; its
   * declared type must match the widget in the layout, because the subclass casts each found view
   * to this type before passing it in.
   */
  @NonNull
  public final TextView appText;

  @NonNull
  public final RelativeLayout favorDownloadBtn;

  @NonNull
  public final RelativeLayout feedBtn;

  @NonNull
  public final RelativeLayout historyBtn;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageVip;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView ivCommentMore;

  @NonNull
  public final ImageView ivVipStatus;

  @NonNull
  public final RelativeLayout marketBtn;

  @NonNull
  public final TextView minuteLearnText;

  @NonNull
  public final LinearLayout myCollectionGroup;

  @NonNull
  public final LinearLayout myNoteGroup;

  @NonNull
  public final LinearLayout myStudyReport;

  @NonNull
  public final LinearLayout myWordbookGroup;

  @NonNull
  public final TextView newLoginText;

  @NonNull
  public final RelativeLayout reportBtn;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final ConstraintLayout rlVipBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout settingItemBtn;

  @NonNull
  public final RelativeLayout shareBtn;

  @NonNull
  public final TextView signInDayText;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final RelativeLayout timerBtn;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView clockText;

  @NonNull
  public final TextView learnArticleNum;

  @NonNull
  public final TextView learnTimeMinuteText;

  @NonNull
  public final TextView learnMinuteText;

  @NonNull
  public final TextView moreDataText;

  @NonNull
  public final TextView signInDayValue;

  @NonNull
  public final TextView storeText;

  @NonNull
  public final TextView vipAlterText;

  @NonNull
  public final TextView wordLevelText;

  @NonNull
  public final TextView wordNumText;

  @NonNull
  public final RelativeLayout vipGroupBtn;

  @NonNull
  public final ImageView woVipImg;

  @NonNull
  public final ConstraintLayout wordTestBtn;

  @NonNull
  public final LinearLayout wordbookGroup;

  /**
   * Arguments are matched by position, so the view parameters must come in the same order as the
   * subclass's casts. For example, the fourth argument lands in historyBtn no matter which view
   * was actually cast there. _localFieldCount is the number of observable fields the subclass
   * tracks, and WoBindingImpl passes 0.
   */
  public WoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appText, RelativeLayout favorDownloadBtn, RelativeLayout feedBtn,
      RelativeLayout historyBtn, ImageView imageView3, ImageView imageVip, ImageView imgAvatar,
      ImageView ivCommentMore, ImageView ivVipStatus, RelativeLayout marketBtn,
      TextView minuteLearnText, LinearLayout myCollectionGroup, LinearLayout myNoteGroup,
      LinearLayout myStudyReport, LinearLayout myWordbookGroup, TextView newLoginText,
      RelativeLayout reportBtn, RelativeLayout rl1, ConstraintLayout rlVipBar,
      ScrollView scrollView, RelativeLayout settingItemBtn, RelativeLayout shareBtn,
      TextView signInDayText, TextView textView2, RelativeLayout timerBtn, TextView timerText,
      RelativeLayout titleBar, TextView titleText, TextView clockText, TextView learnArticleNum,
      TextView learnTimeMinuteText, TextView learnMinuteText, TextView moreDataText,
      TextView signInDayValue, TextView storeText, TextView vipAlterText, TextView wordLevelText,
      TextView wordNumText, RelativeLayout vipGroupBtn, ImageView woVipImg,
      ConstraintLayout wordTestBtn, LinearLayout wordbookGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appText = appText;
    this.favorDownloadBtn = favorDownloadBtn;
    this.feedBtn = feedBtn;
    this.historyBtn = historyBtn;
    this.imageView3 = imageView3;
    this.imageVip = imageVip;
    this.imgAvatar = imgAvatar;
    this.ivCommentMore = ivCommentMore;
    this.ivVipStatus = ivVipStatus;
    this.marketBtn = marketBtn;
    this.minuteLearnText = minuteLearnText;
    this.myCollectionGroup = myCollectionGroup;
    this.myNoteGroup = myNoteGroup;
    this.myStudyReport = myStudyReport;
    this.myWordbookGroup = myWordbookGroup;
    this.newLoginText = newLoginText;
    this.reportBtn = reportBtn;
    this.rl1 = rl1;
    this.rlVipBar = rlVipBar;
    this.scrollView = scrollView;
    this.settingItemBtn = settingItemBtn;
    this.shareBtn = shareBtn;
    this.signInDayText = signInDayText;
    this.textView2 = textView2;
    this.timerBtn = timerBtn;
    this.timerText = timerText;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.clockText = clockText;
    this.learnArticleNum = learnArticleNum;
    this.learnTimeMinuteText = learnTimeMinuteText;
    this.learnMinuteText = learnMinuteText;
    this.moreDataText = moreDataText;
    this.signInDayValue = signInDayValue;
    this.storeText = storeText;
    this.vipAlterText = vipAlterText;
    this.wordLevelText = wordLevelText;
    this.wordNumText = wordNumText;
    this.vipGroupBtn = vipGroupBtn;
    this.woVipImg = woVipImg;
    this.wordTestBtn = wordTestBtn;
    this.wordbookGroup = wordbookGroup;
  }

  /**
   * Inflates with no parent and the default component by going through the overload that takes a
   * component, which calls inflateInternal with a null root and attachToRoot false.
   */
  @NonNull
  public static WoBinding inflate(@NonNull LayoutInflater inflater) {
    int b = 148 % 2;
    if (b != 0) {
      int a = (b & 0x14 | 0x51 | 9) + 105;
    }
    int c = 30 % 2;
    if (c != 0) {
      int a = 11 - (c | 0x21);
    }
    int d = 94 % 2;
    if (d != 0) {
      d += 44;
      int a = (d ^ 0x72) + 53;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Follows LayoutInflater rules: root, if given, supplies layout parameters for the new tree, and
   * when attachToRoot is true the tree is also added to root.
   */
  @NonNull
  public static WoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    int b = 244 % 2;
    if (b != 0) {
      int a = ((b | 0x63) + 74 ^ 0x46) + 78;
    }
    int c = 228 % 2;
    if (c != 0) {
      int a = ((c ^ 0x31) & 0x5a) + 96;
    }
    int d = 170 % 2;
    if (d != 0) {
      int a = (d & 0x60 & 0x3b) + 52;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a tree inflated from R.layout.wo, because the lookup is made with
   * that layout id and the result is cast to this class.
   */
  public static WoBinding bind(@NonNull View view) {
    int b = 252 % 2;
    if (b != 0) {
      int a = (b | 0x20) * 81 | 6;
    }
    int c = 52 % 2;
    if (c != 0) {
      int a = c * 55 & 0x74 | 0x40 | 2;
    }
    int d = 124 % 2;
    if (d != 0) {
      int a = 91 - ((d * 28 ^ 0x75) + 26);
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Component may be null. inflateInternal inflates R.layout.wo and returns the binding made for
   * it; the cast expects that binding to be a WoBinding subclass.
   */
  @Deprecated
  @NonNull
  public static WoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    int b = 240 % 2;
    if (b != 0) {
      int a = (b * 114 | 0x76) & 0x1c ^ 0x54;
    }
    int c = 8 % 2;
    if (c != 0) {
      int a = 49 - (c ^ 0x24 ^ 0x12);
    }
    int d = 44 % 2;
    if (d != 0) {
      d += 118;
      int a = (d | 0x45) * 82 & 0x3b;
    }
    return (WoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wo, root, attachToRoot, component);
  }

  /**
   * Delegates to ViewDataBinding's static bind with this class's layout id, then casts the result
   * the same way the inflate overloads do.
   */
  @Deprecated
  public static WoBinding bind(@NonNull View view, @Nullable Object component) {
    int b = 28 % 2;
    if (b != 0) {
      int a = (99 - b * 61) * 104 + 99;
    }
    int c = 12 % 2;
    if (c != 0) {
      int a = (c | 0x65) & 1 ^ 0x50;
    }
    int d = 84 % 2;
    if (d != 0) {
      int a = 98 - d | 0x21;
    }
    return (WoBinding)bind(component, view, R.layout.wo);
  }

  /**
   * Always passes a null root and false, so the returned binding's root view has no parent until
   * the caller adds it somewhere.
   */
  @Deprecated
  @NonNull
  public static WoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    int b = 84 % 2;
    if (b != 0) {
      int a = b * 114 | 0x76;
    }
    int c = 68 % 2;
    if (c != 0) {
      int a = 76 - (39 - (76 - (c & 0x48)));
    }
    int d = 228 % 2;
    if (d != 0) {
      d += 10;
      int a = d & 0x5b & 0x37;
    }
    return (WoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wo, null, false, component);
  }
}
