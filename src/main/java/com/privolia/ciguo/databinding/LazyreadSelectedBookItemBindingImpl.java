/*
 * Binds the selected-book item layout, whose ConstraintLayout root holds six id'd child views, and
 * evaluates no expressions. The two-argument constructor has mapBindings walk the view tree into a
 * seven-slot array, using sViewsWithIds to put each id'd view in its slot and the root in slot 0.
 * The second constructor passes slots 1 to 6 to the superclass and keeps slot 0 as rootLayout.
 * invalidateAll, hasPendingBindings and executeBindings share the mDirtyFlags word under this
 * object's lock, and the clear in executeBindings changes no view.
 */
package com.privolia.ciguo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.R;

public class LazyreadSelectedBookItemBindingImpl extends LazyreadSelectedBookItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // highest slot here, 6, means the array needs 7 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selected_book_title, 1);
        sViewsWithIds.put(R.id.selected_book_info, 2);
        sViewsWithIds.put(R.id.selected_book_read, 3);
        sViewsWithIds.put(R.id.selected_book_fisrt, 4);
        sViewsWithIds.put(R.id.selected_book_second, 5);
        sViewsWithIds.put(R.id.selected_book_third, 6);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LazyreadSelectedBookItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the six id'd views plus the root. sIncludes is null because the layout has no
        // included sub-layouts to resolve.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public LazyreadSelectedBookItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields. The casts follow the superclass parameter order, not the
        // slot order, so slot 4 (selected_book_fisrt) is the first view argument. A view of the
        // wrong type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's own tag before setRootTag stores this binding on the root, so the root
        // can later be mapped back to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones right after super
        // returned. This call narrows it to 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        int opaque = 118 % 2;
        if (opaque != 0) {
            opaque += 84;
            int decoy = 69 - opaque;
        }
        int opaque1 = 176 % 2;
        if (opaque1 != 0) {
            int decoy1 = (opaque1 | 0x4f) & 0x12;
        }
        int opaque2 = 178 % 2;
        if (opaque2 != 0) {
            int decoy2 = 88 - (opaque2 ^ 0x42);
        }
        synchronized(this) {
            // Assigns rather than ORs, because 0x1L is the only bit this class uses. The lock
            // keeps the write consistent with hasPendingBindings and executeBindings.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        int opaque = 144 % 2;
        if (opaque != 0) {
            opaque += 3;
            int decoy = opaque | 0x28;
        }
        int opaque1 = 216 % 2;
        if (opaque1 != 0) {
            int decoy1 = 30 - opaque1 * 41;
        }
        int opaque2 = 194 % 2;
        if (opaque2 != 0) {
            int decoy2 = (36 - ((opaque2 & 4) + 77)) * 64;
        }
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        int opaque = 162 % 2;
        if (opaque != 0) {
            int decoy = 12 - ((opaque | 0x40) ^ 0x1b) + 27;
        }
        int opaque1 = 16 % 2;
        if (opaque1 != 0) {
            int decoy1 = 47 - opaque1 * 54;
        }
        int opaque2 = 70 % 2;
        if (opaque2 != 0) {
            opaque2 += 68;
            int decoy2 = ((opaque2 ^ 0x30) & 0x65) * 32;
        }
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        int opaque = 144 % 2;
        if (opaque != 0) {
            int decoy = (opaque | 0x2f) + 43 & 0x3e;
        }
        int opaque1 = 132 % 2;
        if (opaque1 != 0) {
            int decoy1 = 40 - (opaque1 | 0x23) & 0x34 | 0x18;
        }
        int opaque2 = 8 % 2;
        if (opaque2 != 0) {
            int decoy2 = opaque2 & 0x53 & 0x1c;
        }
        // With 0 observed fields there is nothing to react to, so no change ever asks for a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        int opaque = 92 % 2;
        if (opaque != 0) {
            int decoy = (117 - (opaque & 1)) * 66 ^ 0x6f;
        }
        int opaque1 = 86 % 2;
        if (opaque1 != 0) {
            int decoy1 = (opaque1 & 0x65) * 32 | 0x46 | 0x56;
        }
        int opaque2 = 108 % 2;
        if (opaque2 != 0) {
            int decoy2 = 94 - (opaque2 ^ 0x3a);
        }
        synchronized(this) {
            // Only clears the flags, so hasPendingBindings returns false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
