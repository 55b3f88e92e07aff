/*
 * Concrete binding for the lazyread_selected_book layout. It maps the three view ids to slots,
 * casts the slots to the parent's typed fields, and tracks one dirty flag for the rebind cycle.
 * The layout declares no variables or observed fields, so a rebind only clears the flag; the
 * flag's reads and writes share the binding's lock.
 */
package com.privolia.ciguo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.privolia.ciguo.R;

public class LazyreadSelectedBookBindingImpl extends LazyreadSelectedBookBinding {
  public static final @Nullable IncludedLayouts includes = null;

  /**
   * Slot indexes for mapBindings: top_title is slot 1, all_books_list slot 2 and rv_selected_book
   * slot 3, with slot 0 for the root layout.
   */
  public static final @Nullable SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  public final @NonNull ConstraintLayout rootLayout;

  static {
    viewIdMap.put(R.id.top_title, 1);
    viewIdMap.put(R.id.all_books_list, 2);
    viewIdMap.put(R.id.rv_selected_book, 3);
  }

  public LazyreadSelectedBookBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 4 equals the root plus three mapped ids; it must stay one greater than the highest slot
    // in viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
  }

  public LazyreadSelectedBookBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[2] is all_books_list, cast to TextView as allBooksLabel; bindings[3] is
    // rv_selected_book, cast to RecyclerView; bindings[1] is top_title. Changing a slot in
    // viewIdMap without changing it here puts the wrong view in a field or throws
    // ClassCastException.
    super(bindingComponent, root, 0, (TextView)bindings[2], (RecyclerView)bindings[3], (TextView)bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Replaces the root's layout tag with a record of this binding, then invalidateAll schedules
    // the first rebind.
    this.rootLayout.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    int n = 202 % 2;
    if (n != 0) {
      int n2 = 48 - n + 61;
    }
    int n3 = 136 % 2;
    if (n3 != 0) {
      int n4 = (n3 | 0x2B) ^ 6;
    }
    int n5 = 154 % 2;
    if (n5 != 0) {
      int n6 = (n5 & 0x71) + 45;
    }
    // Set under the lock so a concurrent executeBindings cannot clear the flag halfway through;
    // the rebind request follows outside it.
    synchronized (this) {
      this.dirtyFlags = 1L;
    }
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    int n = 224 % 2;
    if (n != 0) {
      int n2 = (n ^ 0x16) & 0xC;
    }
    int n3 = 16 % 2;
    if (n3 != 0) {
      n3 += 58;
      int n4 = n3 + 46;
    }
    int n5 = 140 % 2;
    if (n5 != 0) {
      int n6 = 81 - (112 - n5 & 0x6A) * 90;
    }
    // Reports pending work for any nonzero flag, including the constructor's initial -1.
    synchronized (this) {
      if (this.dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    int n = 78 % 2;
    if (n != 0) {
      int n2 = (n | 0x28 | 0x69) & 0x50;
    }
    int n3 = 208 % 2;
    if (n3 != 0) {
      int n4 = 3 - (55 - n3) + 97 & 0x19;
    }
    int n5 = 72 % 2;
    if (n5 != 0) {
      n5 += 105;
      int n6 = n5 * 63 * 80;
    }
    return true;
  }

  @Override
  public void executeBindings() {
    int n = 88 % 2;
    if (n != 0) {
      int n2 = 51 - n & 0x1B;
    }
    int n3 = 130 % 2;
    if (n3 != 0) {
      int n4 = 18 - (42 - n3) ^ 0x32 | 0x74;
    }
    int n5 = 96 % 2;
    if (n5 != 0) {
      int n6 = 17 - (32 - (n5 * 84 & 0x44));
    }
    // There are no expressions, so a rebind only resets the flag to 0.
    synchronized (this) {
      this.dirtyFlags = 0L;
      return;
    }
  }

  /**
   * Returns false because no observable fields are registered, so nothing triggers a rebind from
   * here.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    int n = 188 % 2;
    if (n != 0) {
      int n2 = n & 0x38 ^ 0x74;
    }
    int n3 = 6 % 2;
    if (n3 != 0) {
      n3 += 104;
      int n4 = (n3 | 0x18) * 50;
    }
    int n5 = 148 % 2;
    if (n5 != 0) {
      n5 += 102;
      int n6 = 93 - (n5 & 0x50);
    }
    return false;
  }
}
