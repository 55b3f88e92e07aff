/*
 * Concrete binding for activity_export_pdf: mapBindings collects the root and every view with an
 * id into an array, and the constructor hands each one to the ActivityExportPdfBinding
 * constructor. The layout binds no variables or observable fields, so the whole life cycle reduces
 * to one dirty word. The constructor marks it dirty through invalidateAll, which schedules a
 * rebind. executeBindings clears it, and hasPendingBindings reports whether it is non-zero. Inside
 * those methods, reads and writes of mDirtyFlags take the instance lock, so calls from different
 * threads see one another's writes.
 */
package com.privolia.ciguo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.R;

public class ActivityExportPdfBindingImpl extends ActivityExportPdfBinding {
  /**
   * Null because no included layouts need their own bindings; mapBindings receives it as is.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array filled by mapBindings. Slot 0 is left for the root,
   * so the numbering starts at 1. For example, R.id.back goes to slot 2, which the constructor
   * passes on as backFrame.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts at -1, with all bits set, so a fresh binding reports pending work until the first
   * executeBindings. invalidateAll later sets it to 1, and executeBindings sets it back to 0.
   */
  public long mDirtyFlags = -1L;

  /**
   * The layout's root ConstraintLayout, taken from slot 0; it has no id entry and so no field in
   * the parent class.
   */
  @NonNull
  public final ConstraintLayout mboundView0;

  static {
      sViewsWithIds.put(R.id.title_group, 1);
      sViewsWithIds.put(R.id.back, 2);
      sViewsWithIds.put(R.id.title, 3);
      sViewsWithIds.put(R.id.more_settings_btn_group, 4);
      sViewsWithIds.put(R.id.viewPager_2, 5);
      sViewsWithIds.put(R.id.type_tab, 6);
      sViewsWithIds.put(R.id.rl_0, 7);
      sViewsWithIds.put(R.id.vip0, 8);
      sViewsWithIds.put(R.id.tv_0, 9);
      sViewsWithIds.put(R.id.rl_1, 10);
      sViewsWithIds.put(R.id.vip1, 11);
      sViewsWithIds.put(R.id.tv_1, 12);
      sViewsWithIds.put(R.id.rl_2, 13);
      sViewsWithIds.put(R.id.vip2, 14);
      sViewsWithIds.put(R.id.tv_2, 15);
      sViewsWithIds.put(R.id.rl_3, 16);
      sViewsWithIds.put(R.id.vip3, 17);
      sViewsWithIds.put(R.id.tv_3, 18);
      sViewsWithIds.put(R.id.bottom_action_group, 19);
      sViewsWithIds.put(R.id.export_pdf_group, 20);
      sViewsWithIds.put(R.id.share_to_wx_group, 21);
      sViewsWithIds.put(R.id.share_to_wx_moment_group, 22);
      sViewsWithIds.put(R.id.share_to_qq_group, 23);
      sViewsWithIds.put(R.id.more_settings_group, 24);
      sViewsWithIds.put(R.id.translation_switch_group, 25);
      sViewsWithIds.put(R.id.translation_switch_title, 26);
      sViewsWithIds.put(R.id.translation_switch, 27);
      sViewsWithIds.put(R.id.mark_words_switch_group, 28);
      sViewsWithIds.put(R.id.mark_words_switch_title, 29);
      sViewsWithIds.put(R.id.mark_words_switch, 30);
      sViewsWithIds.put(R.id.collected_words_switch_group, 31);
      sViewsWithIds.put(R.id.collected_words_switch_title, 32);
      sViewsWithIds.put(R.id.collected_words_switch, 33);
  }

  public ActivityExportPdfBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
      // The 34 slots cover the root at index 0 plus indices 1 to 33 used in sViewsWithIds.
      this (bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

  public ActivityExportPdfBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
      // The local field count is 0 because nothing observable is tracked. The casts pick slots in
      // the order of the parent's constructor parameters, not in slot order. For example,
      // bindings[2] (R.id.back) becomes backFrame, bindings[33] becomes collectedWordsSwitch, and
      // slot 5 (R.id.viewPager_2) becomes viewPager.
      super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.view.View) bindings[33]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[20]
            , (android.view.View) bindings[30]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[27]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[17]
            );
      this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
      // Clears the tag that marked this root during mapBindings. setRootTag on the next line then
      // stores this binding on root, so the binding can be looked up from the view.
      this.mboundView0.setTag(null);
      setRootTag(root);
      // Marks the binding dirty and schedules the first rebind, so executeBindings runs once even
      // though nothing is bound.
      invalidateAll();
    }

  @Override
  public void executeBindings() {
      int first = 58 % 2;
      if (first != 0) {
          int mixed = 3 - (first & 0x4e & 0x6e) + 14;
      }
      int second = 234 % 2;
      if (second != 0) {
          int mixed = 87 - (second & 0x3b) ^ 0x56;
      }
      int third = 84 % 2;
      if (third != 0) {
          int mixed = 60 - third * 27;
      }
      // Nothing in the layout is bound to expressions, so executing a binding only clears the
      // dirty word, which turns hasPendingBindings false.
      synchronized(this) {
          mDirtyFlags = 0L;
      }
    }

  @Override
  public void invalidateAll() {
      int first = 220 % 2;
      if (first != 0) {
          int mixed = first & 0x58 ^ 0x68;
      }
      int second = 46 % 2;
      if (second != 0) {
          int mixed = second * 42 ^ 0x64 | 0x75;
      }
      int third = 14 % 2;
      if (third != 0) {
          int mixed = 25 - (third * 37 ^ 0x19) * 89;
      }
      synchronized(this){
          // Sets a single bit rather than restoring -1; any non-zero value counts as pending in
          // hasPendingBindings.
          mDirtyFlags = 0x1L;
        }
      // Asks ViewDataBinding to run executeBindings later rather than now, so several
      // invalidations before the next frame lead to one execution.
      requestRebind();
    }

  @Override
  public boolean hasPendingBindings() {
      int first = 220 % 2;
      if (first != 0) {
          int mixed = 79 - (111 - first * 45);
      }
      int second = 148 % 2;
      if (second != 0) {
          int mixed = ((second ^ 0x5e) & 7 | 4) + 83;
      }
      int third = 18 % 2;
      if (third != 0) {
          third += 21;
          int mixed = (third | 5) ^ 0x34;
      }
      // Trace: a new binding holds -1 and returns true. After executeBindings it holds 0 and
      // returns false. After invalidateAll it holds 1 and returns true again.
      synchronized(this){
          if (mDirtyFlags == 0) {
              return false;
          }
      }
      return true;
    }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      int first = 86 % 2;
      if (first != 0) {
          int mixed = first ^ 0x64 | 0x41;
      }
        // Reports every variable id as accepted, although nothing is stored, because the layout
        // declares no variables to set.
        boolean variableSet = true;
      int second = 80 % 2;
      if (second != 0) {
          int mixed = ((second | 0x4c) ^ 8) * 103;
      }
      int third = 252 % 2;
      if (third != 0) {
          int mixed = third ^ 0x3e ^ 0x6c ^ 0x25;
      }
      return variableSet;
    }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      int first = 246 % 2;
      if (first != 0) {
          int mixed = first * 51 & 0x63;
      }
      int second = 200 % 2;
      if (second != 0) {
          int mixed = (second * 50 | 0x38) & 0x2a;
      }
      int third = 18 % 2;
      if (third != 0) {
          int mixed = (third | 0xf) + 36 & 7;
      }
        // No observable fields are registered (local field count 0), so a field change never asks
        // for a rebind.
        return false;
    }
}
