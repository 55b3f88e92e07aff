/*
 * Concrete binding for the wo layout: it finds the views of an inflated tree, hands them to
 * WoBinding, and runs a minimal dirty-flag cycle with no variables and no observed fields. The
 * static sViewsWithIds table maps each view id to a slot in the array that mapBindings fills, and
 * the constructor casts each slot to its widget type and passes it upward. invalidateAll sets one
 * dirty bit and requests a rebind, executeBindings clears the flags, and hasPendingBindings
 * reports whether any bit is set. All three touch mDirtyFlags only while holding the lock on this.
 */
package com.privolia.ciguo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.R;

public class WoBindingImpl extends WoBinding {
  /**
   * A null value tells mapBindings that there are no included layouts to bind.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot indices run from 1 to 42, and slot 0 is read in the constructor as the root
    // LinearLayout. Because the highest index is 42, the array size passed to mapBindings is 43.
    // Adding a view needs an entry here with a free index and a cast at that same index in the
    // constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.titleText, 2);
    sViewsWithIds.put(R.id.settingItemBtn, 3);
    // Resource ids do not always match field names. R.id.scroll_view goes to slot 4, and
    // bindings[4] becomes the scrollView field.
    sViewsWithIds.put(R.id.scroll_view, 4);
    sViewsWithIds.put(R.id.img_avatar, 5);
    sViewsWithIds.put(R.id.rl1, 6);
    sViewsWithIds.put(R.id.newLogin, 7);
    sViewsWithIds.put(R.id.woVipImg, 8);
    sViewsWithIds.put(R.id.app_text, 9);
    sViewsWithIds.put(R.id.tv_minute_learn, 10);
    sViewsWithIds.put(R.id.minute_learn_text, 11);
    sViewsWithIds.put(R.id.textView2, 12);
    sViewsWithIds.put(R.id.tv_sign_in_day, 13);
    sViewsWithIds.put(R.id.sign_in_day_text, 14);
    sViewsWithIds.put(R.id.imageView3, 15);
    sViewsWithIds.put(R.id.tv_more_data, 16);
    sViewsWithIds.put(R.id.rlVipBar, 17);
    sViewsWithIds.put(R.id.imageVip, 18);
    sViewsWithIds.put(R.id.tvVipAlterText, 19);
    sViewsWithIds.put(R.id.iv_vip_status, 20);
    sViewsWithIds.put(R.id.tv_learn_article_num, 21);
    sViewsWithIds.put(R.id.tv_learn_time_minute, 22);
    sViewsWithIds.put(R.id.tv_clock, 23);
    sViewsWithIds.put(R.id.my_wordbook_group, 24);
    sViewsWithIds.put(R.id.wordbook_group, 25);
    sViewsWithIds.put(R.id.my_note_group, 26);
    sViewsWithIds.put(R.id.my_collection_group, 27);
    sViewsWithIds.put(R.id.my_study_report, 28);
    sViewsWithIds.put(R.id.historyBtn, 29);
    sViewsWithIds.put(R.id.favorDownloadBtn, 30);
    sViewsWithIds.put(R.id.wordTestBtn, 31);
    sViewsWithIds.put(R.id.tv_word_num, 32);
    sViewsWithIds.put(R.id.tv_word_level, 33);
    sViewsWithIds.put(R.id.timerBtn, 34);
    sViewsWithIds.put(R.id.timerText, 35);
    sViewsWithIds.put(R.id.shareBtn, 36);
    sViewsWithIds.put(R.id.marketBtn, 37);
    sViewsWithIds.put(R.id.tv_store, 38);
    sViewsWithIds.put(R.id.iv_comment_more, 39);
    sViewsWithIds.put(R.id.feedBtn, 40);
    sViewsWithIds.put(R.id.reportBtn, 41);
    sViewsWithIds.put(R.id.vipGroupBtn, 42);
  }
  /**
   * Bit mask of pending rebinds. It starts as -1L, with all bits set, until the constructor's
   * invalidateAll replaces it with 0x1L.
   */
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * mapBindings walks root and fills a 43-slot array using sViewsWithIds, then the three-argument
   * constructor takes over.
   */
  public WoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
  }
  /**
   * Each cast index must match its entry in sViewsWithIds. For example, bindings[9] holds
   * R.id.app_text and is passed first, becoming appText, while bindings[30] holds
   * R.id.favorDownloadBtn and becomes favorDownloadBtn.
   */
  public WoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[9]
        , (android.widget.RelativeLayout) bindings[30]
        , (android.widget.RelativeLayout) bindings[40]
        , (android.widget.RelativeLayout) bindings[29]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[39]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.RelativeLayout) bindings[37]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[27]
        , (android.widget.LinearLayout) bindings[26]
        , (android.widget.LinearLayout) bindings[28]
        , (android.widget.LinearLayout) bindings[24]
        , (android.widget.TextView) bindings[7]
        , (android.widget.RelativeLayout) bindings[41]
        , (android.widget.RelativeLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (android.widget.ScrollView) bindings[4]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[36]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[12]
        , (android.widget.RelativeLayout) bindings[34]
        , (android.widget.TextView) bindings[35]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[38]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[32]
        , (android.widget.RelativeLayout) bindings[42]
        , (android.widget.ImageView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
        , (android.widget.LinearLayout) bindings[25]
        );
    // The root is cleared of its tag, then setRootTag records this binding on root, so the binding
    // can be looked up from the root view later.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last, after every field is assigned, so the first scheduled executeBindings sees a
    // fully built object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    int b = 248 % 2;
    if (b != 0) {
      b += 38;
      int a = (b ^ 4) & 0x3a;
    }
    int c = 146 % 2;
    if (c != 0) {
      int a = (c & 0x35) + 70 | 0x55;
    }
    int d = 82 % 2;
    if (d != 0) {
      int a = (d | 0x5c) + 78;
    }
    // This lock pairs with the ones in hasPendingBindings and executeBindings, so the flag is read
    // and written consistently across threads.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // The rebind is requested after the lock is released, so the scheduled pass is not requested
    // while this binding is still locked.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    int b = 112 % 2;
    if (b != 0) {
      int a = (b & 6) * 10;
    }
    int c = 58 % 2;
    if (c != 0) {
      c += 50;
      int a = 115 - (c * 87 & 0x2b);
    }
    int d = 20 % 2;
    if (d != 0) {
      int a = (d ^ 0x28) * 113;
    }
    // Returns true for any nonzero mask, for example 0x1L right after invalidateAll, and false
    // once executeBindings has reset it to 0.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    int b = 54 % 2;
    if (b != 0) {
      int a = b * 109 & 0x48 & 0x20 & 0x20;
    }
    int c = 20 % 2;
    if (c != 0) {
      int a = c * 55 & 0xe;
    }
    int d = 128 % 2;
    if (d != 0) {
      int a = ((d | 0x66) & 0x11) + 15;
    }
      // Accepts any variableId, returns true, and does not store the value anywhere.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    int b = 230 % 2;
    if (b != 0) {
      int a = (b & 0x27 ^ 0x67 | 0x4e) & 0x68;
    }
    int c = 140 % 2;
    if (c != 0) {
      int a = c & 0x55 ^ 0x67;
    }
    int d = 206 % 2;
    if (d != 0) {
      int a = (d * 60 | 0x68) + 98;
    }
      // Returning false means no field change ever marks the binding dirty or schedules a rebind.
      return false;
  }

  @Override
  public void executeBindings() {
    int b = 124 % 2;
    if (b != 0) {
      int a = (b & 0x37) * 5;
    }
    int c = 22 % 2;
    if (c != 0) {
      int a = c * 72 + 2;
    }
    int d = 200 % 2;
    if (d != 0) {
      int a = 78 - (55 - d) ^ 0x15;
    }
    // Only clears the flags and writes nothing to the views, so after this call hasPendingBindings
    // returns false until the next invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

}
