/*
 * Concrete binding for activity_my_note. mapBindings fills a seven-slot array from the inflated
 * hierarchy; slots 1 to 6 go to the parent's view fields and slot 0 is kept as the root
 * LinearLayout. No variables are bound, so the only state is the mDirtyFlags word. invalidateAll
 * sets it and requests a rebind, hasPendingBindings reads it, and executeBindings clears it, each
 * under the instance lock.
 */
package com.privolia.ciguo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.privolia.ciguo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityMyNoteBindingImpl extends ActivityMyNoteBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the array mapBindings fills. Slot 0 is reserved for the
    // root, so indices run from 1 to 6, which is why the array has 7 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_group, 1);
    sViewsWithIds.put(R.id.back, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.edit, 4);
    sViewsWithIds.put(R.id.magic_indicator, 5);
    sViewsWithIds.put(R.id.view_pager2, 6);
  }

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Starts with every bit set (-1), so the binding counts as pending until the constructor's
   * invalidateAll replaces the value with 0x1.
   */
  public long mDirtyFlags = -1;

  public ActivityMyNoteBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks root and places each view whose id appears in sViewsWithIds at its mapped
    // index. The count 7 must stay one above the largest index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public ActivityMyNoteBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the slot map. For example, R.id.back is put at 2, so bindings[2]
    // becomes backButton, and R.id.view_pager2 at 6 becomes viewPager. The 0 means no observable
    // fields are tracked.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[4], (MagicIndicator) bindings[5], (TextView) bindings[3], (ConstraintLayout) bindings[1], (ViewPager2) bindings[6] );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root layout's tag, then setRootTag records this binding on root so the view can
    // be mapped back to it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    int first = 50 % 2;
    if (first != 0) {
      int scratch = 63 - (first & 113);
    }
    int second = 44 % 2;
    if (second != 0) {
      second += 110;
      int scratch = second * 81;
    }
    int third = 76 % 2;
    if (third != 0) {
      int scratch = third & 116 ^ 41;
    }
    // Written under the same lock that hasPendingBindings and executeBindings take, so a rebind on
    // another thread sees the new value.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings rather than running it here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    int first = 56 % 2;
    if (first != 0) {
      int scratch = 49 - ((first | 34) + 117) * 58;
    }
    int second = 222 % 2;
    if (second != 0) {
      int scratch = second & 46 & 50 ^ 29 ^ 101;
    }
    int third = 88 % 2;
    if (third != 0) {
      int scratch = (third * 87 * 51 | 54) * 94;
    }
    synchronized(this) {
        // True while any bit is set. Right after construction the word is 0x1; after
        // executeBindings it is 0, so this returns false.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    int first = 12 % 2;
    if (first != 0) {
      int scratch = (96 - first) * 80;
    }
    int second = 242 % 2;
    if (second != 0) {
      second += 103;
      int scratch = (28 - second | 96) + 69;
    }
    int third = 198 % 2;
    if (third != 0) {
      int scratch = 35 - ((third ^ 36) & 77 | 72);
    }
      // The class has no variable fields, so the value is never stored and true is returned for
      // every variableId.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    int first = 4 % 2;
    if (first != 0) {
      int scratch = first & 111 | 59 | 101;
    }
    int second = 202 % 2;
    if (second != 0) {
      int scratch = (second & 50) + 35;
    }
    int third = 206 % 2;
    if (third != 0) {
      int scratch = (2 - third + 26 | 23) ^ 99;
    }
    // Returns false for every call; with a local field count of 0 there is no observed field whose
    // change could need a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the entire rebind, since there are no variables to write into views.
      // hasPendingBindings stays false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
    int first = 206 % 2;
    if (first != 0) {
      int scratch = 98 - ((first | 102) & 48);
    }
    int second = 192 % 2;
    if (second != 0) {
      int scratch = 103 - (53 - (52 - second & 78));
    }
    int third = 174 % 2;
    if (third != 0) {
      int scratch = (third & 71) + 93 & 37;
    }
  }
}
