/*
 * Concrete binding for activity_main: mapBindings gathers the root and the seven views with ids
 * into an eight-slot array, and the constructor passes them to ActivityMainBinding. With no
 * variables or observable fields, the only state is one dirty word. invalidateAll sets it and
 * schedules a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * non-zero, each under the instance lock.
 */
package com.privolia.ciguo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers start at 1 because slot 0 holds the root, which the parent class exposes as
   * rootLayout.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts at -1 so the binding reports pending work until executeBindings first runs.
   */
  public long mDirtyFlags = -1L;

  static {
      sViewsWithIds.put(R.id.iconimage, 1);
      sViewsWithIds.put(R.id.adContainer, 2);
      sViewsWithIds.put(R.id.mainimage, 3);
      sViewsWithIds.put(R.id.jump_btn_group, 4);
      sViewsWithIds.put(R.id.jumpBtn, 5);
      sViewsWithIds.put(R.id.logo, 6);
      sViewsWithIds.put(R.id.logoTitle, 7);
    }

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
      // Eight slots: the root at index 0 plus the ids mapped to 1 through 7.
      this (bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

  public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
      // Arguments follow the parent's parameter order, not slot order. Slot 2 (adContainer) comes
      // first, the root in slot 0 comes second, and slot 6 (R.id.logo) becomes logoImage.
      super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            );
      // The root is a named field here, so its marker tag is cleared through rootLayout.
      // setRootTag then records this binding on root.
      this.rootLayout.setTag(null);
      setRootTag(root);
      // Schedules the first executeBindings, which is what takes the flags from -1 to 0.
      invalidateAll();
    }

  @Override
  public void executeBindings() {
      int first = 80 % 2;
      if (first != 0) {
          int mixed = first | 0x59 | 0x21;
      }
      int second = 192 % 2;
      if (second != 0) {
          int mixed = 47 - (87 - second + 95 ^ 0x4f);
      }
      int third = 216 % 2;
      if (third != 0) {
          int mixed = (37 - third) * 66 + 28 & 0x77;
      }
      // With nothing bound, executing only clears the dirty word.
      synchronized(this) {
          mDirtyFlags = 0L;
      }
    }

  @Override
  public void invalidateAll() {
      int first = 204 % 2;
      if (first != 0) {
          int mixed = ((first & 4) * 111 & 0x60) + 104;
      }
      int second = 200 % 2;
      if (second != 0) {
          int mixed = (second ^ 0x3e) & 0x53;
      }
      int third = 164 % 2;
      if (third != 0) {
          int mixed = 12 - (77 - (third ^ 0x34) + 118);
      }
      synchronized(this){
          // Any non-zero value counts as pending, so one bit is enough.
          mDirtyFlags = 0x1L;
        }
      // Defers executeBindings, so repeated invalidations before the next frame run it once.
      requestRebind();
    }

  @Override
  public boolean hasPendingBindings() {
      int first = 100 % 2;
      if (first != 0) {
          int mixed = (first | 0x11 | 0x4e) & 0x14 ^ 0x3b;
      }
      int second = 24 % 2;
      if (second != 0) {
          int mixed = second & 0x4f ^ 0x76;
      }
      int third = 138 % 2;
      if (third != 0) {
          int mixed = 13 - (third & 0x2f | 0x16) | 0x17;
      }
      synchronized(this){
          if (mDirtyFlags == 0) {
              return false;
          }
        }
      return true;
    }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      int first = 110 % 2;
      if (first != 0) {
          first += 7;
          int mixed = first & 0x4e & 0x3f | 3;
      }
        // Accepts every variable id without storing anything.
        boolean variableSet = true;
      int second = 246 % 2;
      if (second != 0) {
          int mixed = (second & 0x2e) + 35 | 0x3d | 6;
      }
      int third = 136 % 2;
      if (third != 0) {
          int mixed = 59 - (third | 0x6f);
      }
      return variableSet;
    }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      int first = 70 % 2;
      if (first != 0) {
          int mixed = 40 - first & 0x38;
      }
      int second = 18 % 2;
      if (second != 0) {
          int mixed = second ^ 0x50 ^ 0x60 ^ 0x2c;
      }
      int third = 124 % 2;
      if (third != 0) {
          int mixed = third & 0x10 | 0x4a;
      }
      // No fields are observed, so changes never trigger a rebind.
      return false;
    }
}
