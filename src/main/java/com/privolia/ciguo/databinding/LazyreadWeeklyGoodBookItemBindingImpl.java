/*
 * Builds the concrete binding for the weekly good book item layout and evaluates no expressions.
 * mapBindings fills a five-slot array: the root in slot 0 and four id'd views in slots 1 to 4. The
 * second constructor casts all five into the base class constructor. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under this object's lock, and
 * executeBindings only clears it.
 */
package com.privolia.ciguo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.R;

public class LazyreadWeeklyGoodBookItemBindingImpl extends LazyreadWeeklyGoodBookItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Four ids in slots 1 to 4, with slot 0 kept for the root, which is why mapBindings below
        // is given 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainimage, 1);
        sViewsWithIds.put(R.id.igVipFlag, 2);
        sViewsWithIds.put(R.id.ig_listen_book, 3);
        sViewsWithIds.put(R.id.title, 4);
    }

    public LazyreadWeeklyGoodBookItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the four id'd views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LazyreadWeeklyGoodBookItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 goes to the base as rootLayout. The children follow in name order, so
        // slot 3 (ig_listen_book) comes before slot 1 (mainimage). A mismatched view type throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // rootLayout is already set by the base constructor, so the tag can be cleared here,
        // before setRootTag tags the root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flags to 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        int opaque = 60 % 2;
        if (opaque != 0) {
            int decoy = opaque ^ 0x18 ^ 0x47;
        }
        int opaque1 = 86 % 2;
        if (opaque1 != 0) {
            int decoy1 = (opaque1 | 0x44) * 55 | 6;
        }
        int opaque2 = 214 % 2;
        if (opaque2 != 0) {
            int decoy2 = opaque2 * 42 | 0x38;
        }
        synchronized(this) {
            // Overwrites the flags with the single bit in use, under the lock shared with the
            // reads and the clear.
            mDirtyFlags = 0x1L;
        }
        // Defers executeBindings rather than calling it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        int opaque = 164 % 2;
        if (opaque != 0) {
            int decoy = 43 - (40 - opaque | 0x47);
        }
        int opaque1 = 54 % 2;
        if (opaque1 != 0) {
            int decoy1 = (opaque1 | 0x76) + 31 | 0x39;
        }
        int opaque2 = 6 % 2;
        if (opaque2 != 0) {
            opaque2 += 66;
            int decoy2 = opaque2 | 0x4f | 0x14;
        }
        synchronized(this) {
            // Any nonzero value, including the all-ones initial value, means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        int opaque = 144 % 2;
        if (opaque != 0) {
            int decoy = 57 - (opaque * 99 | 0x3d);
        }
        int opaque1 = 238 % 2;
        if (opaque1 != 0) {
            int decoy1 = ((opaque1 & 0x45 ^ 0x11) + 53) * 55;
        }
        int opaque2 = 164 % 2;
        if (opaque2 != 0) {
            int decoy2 = ((opaque2 | 0x15) + 67 & 3) * 103;
        }
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        int opaque = 62 % 2;
        if (opaque != 0) {
            int decoy = (opaque | 0x5f) ^ 0x2e;
        }
        int opaque1 = 80 % 2;
        if (opaque1 != 0) {
            int decoy1 = 19 - (106 - opaque1 ^ 0x5a ^ 0x3c);
        }
        int opaque2 = 94 % 2;
        if (opaque2 != 0) {
            int decoy2 = opaque2 * 16 * 7;
        }
        // With 0 observed fields, no change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        int opaque = 182 % 2;
        if (opaque != 0) {
            int decoy = 35 - (91 - (20 - opaque)) + 3;
        }
        int opaque1 = 100 % 2;
        if (opaque1 != 0) {
            opaque1 += 87;
            int decoy1 = (opaque1 & 0x21 | 0x42) ^ 0x62;
        }
        int opaque2 = 192 % 2;
        if (opaque2 != 0) {
            int decoy2 = 63 - opaque2 & 0x5d & 0x57;
        }
        synchronized(this) {
            // Clearing the flags is the whole pass, since there are no expressions to apply to the
            // views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
