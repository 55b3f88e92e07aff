/*
 * Concrete binding for activity_push_message_detail. mapBindings places the hierarchy's views into
 * a five-slot array, the constructor passes slots 1 to 4 to the parent, and slot 0 is kept as the
 * root LinearLayout. With no variables or observed fields, rebinding only toggles mDirtyFlags.
 * invalidateAll sets the word to 0x1 and requests a rebind, and executeBindings resets it to 0,
 * both under the instance lock.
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

import com.privolia.ciguo.R;

public class ActivityPushMessageDetailBindingImpl extends ActivityPushMessageDetailBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot indices for the four id'd views. Slot 0 is reserved for the root, so the highest index
    // is 4 and the array needs 5 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_group, 1);
    sViewsWithIds.put(R.id.back, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.content, 4);
  }

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * -1 sets all bits so the binding reads as pending before the constructor's invalidateAll sets
   * 0x1.
   */
  public long mDirtyFlags = -1;

  public ActivityPushMessageDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 5 must equal the largest index in sViewsWithIds plus one, or a mapped view would fall
    // outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ActivityPushMessageDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow sViewsWithIds. R.id.content sits at 4, so bindings[4] becomes contentView,
    // while R.id.title at 3 becomes titleView; the two TextView slots are easy to swap by mistake.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (ConstraintLayout) bindings[1] );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root layout's tag before setRootTag records this binding on root, so the view can
    // be mapped back to it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    int first = 42 % 2;
    if (first != 0) {
      int scratch = (first | 79) + 114 & 25;
    }
    int second = 32 % 2;
    if (second != 0) {
      second += 20;
      int scratch = second & 76 | 63;
    }
    int third = 140 % 2;
    if (third != 0) {
      int scratch = (third ^ 94 | 89) + 28;
    }
    // Set under the lock shared with hasPendingBindings and executeBindings, so those see the
    // change.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings to run later instead of calling it directly.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    int first = 44 % 2;
    if (first != 0) {
      int scratch = (34 - first + 6) * 71;
    }
    int second = 162 % 2;
    if (second != 0) {
      int scratch = (second ^ 29) * 116 * 46;
    }
    int third = 2 % 2;
    if (third != 0) {
      third += 31;
      int scratch = third ^ 114;
    }
    synchronized(this) {
        // Any nonzero value counts as pending: 0x1 after invalidateAll gives true, and 0 after
        // executeBindings gives false.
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
      first += 39;
      int scratch = 115 - (first * 6 | 120);
    }
    int second = 78 % 2;
    if (second != 0) {
      int scratch = (second ^ 34) & 117 ^ 116;
    }
    int third = 76 % 2;
    if (third != 0) {
      third += 106;
      int scratch = third + 10 | 75;
    }
      // Nothing is stored, since the class has no variable fields; every variableId yields true.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    int first = 168 % 2;
    if (first != 0) {
      first += 34;
      int scratch = 102 - first;
    }
    int second = 202 % 2;
    if (second != 0) {
      int scratch = second ^ 50 | 35;
    }
    int third = 138 % 2;
    if (third != 0) {
      int scratch = (85 - third * 66) * 74;
    }
    // Always false: with zero local fields nothing is observed, so no field change can require a
    // rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resetting the flags is all a rebind does here, since no views take bound values; the
      // binding stays clean until invalidateAll runs again.
      mDirtyFlags = 0;
    }
    int first = 84 % 2;
    if (first != 0) {
      int scratch = (first * 56 + 73) * 42;
    }
    int second = 94 % 2;
    if (second != 0) {
      int scratch = (second ^ 96) + 91 ^ 25 | 37;
    }
    int third = 186 % 2;
    if (third != 0) {
      int scratch = ((third | 9) + 120 ^ 42) * 78;
    }
  }
}
