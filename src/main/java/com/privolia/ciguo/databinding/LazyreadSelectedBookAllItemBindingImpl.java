/*
 * Concrete binding for the lazyread_selected_book_all_item layout. It finds the layout's views by
 * id, passes them to the abstract parent, and keeps a dirty flag that data binding's rebind cycle
 * checks and clears. The layout has no variables or observed fields, so executeBindings only
 * clears the flag and writes nothing to the views. invalidateAll sets the flag and requests a
 * rebind, hasPendingBindings reports whether it is set, and executeBindings resets it; all three
 * use the binding's own lock.
 */
package com.privolia.ciguo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.R;

public class LazyreadSelectedBookAllItemBindingImpl extends LazyreadSelectedBookAllItemBinding {
  public static final @Nullable IncludedLayouts includes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root
   * layout, so the ids take slots 1 to 6.
   */
  public static final @Nullable SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * Starts at -1 (every bit set); the constructor's call to invalidateAll then sets it to 1. A
   * value of 0 means no binding is pending.
   */
  public long dirtyFlags = -1L;

  public final @NonNull ConstraintLayout rootLayout;

  static {
    viewIdMap.put(R.id.selected_book_title, 1);
    viewIdMap.put(R.id.selected_book_read, 2);
    viewIdMap.put(R.id.selected_book_info, 3);
    viewIdMap.put(R.id.selected_book_fisrt, 4);
    viewIdMap.put(R.id.selected_book_second, 5);
    viewIdMap.put(R.id.selected_book_third, 6);
  }

  public LazyreadSelectedBookAllItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 7 is the slot count: the root plus six mapped ids. It must stay one greater than the
    // largest value in viewIdMap, or the constructor's array indexing goes out of bounds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdMap));
  }

  public LazyreadSelectedBookAllItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Indexes must match viewIdMap. For example, R.id.selected_book_fisrt was given slot 4, so
    // bindings[4] becomes firstImage, and slot 1 (R.id.selected_book_title) becomes titleText.
    super(bindingComponent, root, 0, (ImageView)bindings[4], (TextView)bindings[3], (TextView)bindings[2], (ImageView)bindings[5], (ImageView)bindings[6], (TextView)bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's layout tag, then setRootTag records this binding on the root view.
    this.rootLayout.setTag(null);
    this.setRootTag(root);
    // Marks the new binding dirty and schedules its first executeBindings.
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    int n = 40 % 2;
    if (n != 0) {
      int n2 = 97 - n * 75 | 0x31;
    }
    int n3 = 158 % 2;
    if (n3 != 0) {
      int n4 = ((n3 | 0x69 | 0x54) ^ 0x37) & 0x51;
    }
    int n5 = 118 % 2;
    if (n5 != 0) {
      int n6 = ((n5 ^ 0x75) & 0x75) * 87;
    }
    // The lock stops this write from interleaving with executeBindings clearing the flag on
    // another thread.
    synchronized (this) {
      this.dirtyFlags = 1L;
    }
    // requestRebind runs outside the lock and schedules executeBindings instead of running it
    // here.
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    int n = 110 % 2;
    if (n != 0) {
      int n2 = 3 - (n & 0x2A);
    }
    int n3 = 122 % 2;
    if (n3 != 0) {
      int n4 = (n3 ^ 0x1B | 0x26) & 0x57;
    }
    int n5 = 156 % 2;
    if (n5 != 0) {
      int n6 = (n5 & 0x15) * 88 ^ 0x3D;
    }
    // Reads under the same lock as the writers. Any nonzero value, including the initial -1,
    // counts as pending.
    synchronized (this) {
      if (this.dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    int n = 164 % 2;
    if (n != 0) {
      int n2 = (54 - (n & 0x41)) * 109;
    }
    int n3 = 234 % 2;
    if (n3 != 0) {
      int n4 = n3 * 34 * 90;
    }
    int n5 = 178 % 2;
    if (n5 != 0) {
      int n6 = 72 - (8 - n5 ^ 0x21);
    }
    return true;
  }

  @Override
  public void executeBindings() {
    int n = 242 % 2;
    if (n != 0) {
      int n2 = (n & 0x5C) * 24;
    }
    int n3 = 42 % 2;
    if (n3 != 0) {
      int n4 = (n3 ^ 0x2F) & 0x52;
    }
    int n5 = 144 % 2;
    if (n5 != 0) {
      n5 += 109;
      int n6 = 83 - n5;
    }
    // There are no expressions to evaluate, so a rebind only resets the flag. hasPendingBindings
    // then returns false until invalidateAll runs again.
    synchronized (this) {
      this.dirtyFlags = 0L;
      return;
    }
  }

  /**
   * No observable fields are registered (the parent was given a count of 0), so this returns false
   * and a field change never asks for a rebind.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    int n = 48 % 2;
    if (n != 0) {
      int n2 = (n ^ 0x44) * 76 + 77;
    }
    int n3 = 170 % 2;
    if (n3 != 0) {
      int n4 = 75 - n3 & 0x18;
    }
    int n5 = 212 % 2;
    if (n5 != 0) {
      int n6 = ((n5 | 0x41) ^ 0x16) + 23 | 3;
    }
    return false;
  }
}
