/*
 * Concrete binding for paper_menu_detail_layout. A static table links each view id in the layout
 * to a slot number, and the constructor has mapBindings fill a 12-slot array from the root view.
 * It then passes the slots to the parent constructor in that constructor's parameter order. The
 * layout has no variables or observed fields, so the binding's life cycle only moves a dirty flag:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is still set. Each method that touches the flag does so under the instance's
 * lock.
 */
package com.privolia.ciguo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.privolia.ciguo.R;

public class PaperMenuDetailLayoutBindingImpl extends PaperMenuDetailLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so mapBindings resolves only plain views.
        sIncludes = null;

        // Slot numbers start at 1 because slot 0 holds the root view; eleven ids plus the root
        // give the 12 slots requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.iv_bg, 2);
        sViewsWithIds.put(R.id.iv_cover, 3);
        sViewsWithIds.put(R.id.tv_paper_title, 4);
        sViewsWithIds.put(R.id.iv_type_flag, 5);
        sViewsWithIds.put(R.id.tv_num, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.titleBar, 8);
        sViewsWithIds.put(R.id.iv_back, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.loading_group, 11);

    }

    /**
     * Starts at -1 so every bit is set and hasPendingBindings reports true before the first
     * executeBindings; the constructor's invalidateAll then narrows it to 1.
     */
    public long mDirtyFlags = -1;

    public PaperMenuDetailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the array that the other constructor reads by
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }


    public PaperMenuDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing in this layout is observed. Slots are chosen by id,
        // not by position. For example, ivBack takes bindings[9] because R.id.iv_back maps to 9,
        // and coordinatorLayout takes bindings[0], the root.
        super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (ImageView) bindings[9]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[5]
        , (FrameLayout) bindings[11]
        , (RecyclerView) bindings[7]
        , (CoordinatorLayout) bindings[0]
        , (FrameLayout) bindings[8]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[10]
        );
        // Removes the layout tag the library used to find this view. setRootTag then marks root as
        // belonging to this binding, so later lookups on the view return it.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        int guard1 = 18 % 2;
        if (guard1 != 0) {
            guard1 += 89;
            int tmp1 = 35 - (guard1 + 61 | 0x6f);
        }
        int guard2 = 78 % 2;
        if (guard2 != 0) {
            int tmp2 = 119 - (22 - guard2);
        }
        int guard3 = 100 % 2;
        if (guard3 != 0) {
            int tmp3 = (guard3 * 89 ^ 0x31) + 114;
        }
        // There are no expressions to evaluate, so the only work is marking the binding clean.
        // After this, hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        int guard1 = 222 % 2;
        if (guard1 != 0) {
            int tmp1 = guard1 & 0xc & 0x28 & 0x5f;
        }
        int guard2 = 218 % 2;
        if (guard2 != 0) {
            int tmp2 = guard2 * 73 * 36;
        }
        int guard3 = 182 % 2;
        if (guard3 != 0) {
            int tmp3 = guard3 & 0x41 | 0x62 | 0x22;
        }
        synchronized(this) {
                // Bit 0x1 is the single flag this binding uses; any non-zero value counts as
                // pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        int guard1 = 214 % 2;
        if (guard1 != 0) {
            int tmp1 = guard1 * 103 ^ 0x3f | 0x64;
        }
        int guard2 = 76 % 2;
        if (guard2 != 0) {
            int tmp2 = (72 - guard2 | 0xa) * 118;
        }
        int guard3 = 248 % 2;
        if (guard3 != 0) {
            int tmp3 = (((guard3 | 0x1b) ^ 4) & 0x4e) * 41;
        }
        // Locks on the same monitor as the writers, so a check from another thread sees the latest
        // value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        int guard1 = 234 % 2;
        if (guard1 != 0) {
            guard1 += 71;
            int tmp1 = ((guard1 & 0x2c) + 81) * 40;
        }
        int guard2 = 72 % 2;
        if (guard2 != 0) {
            guard2 += 45;
            int tmp2 = guard2 & 0x4b;
        }
        int guard3 = 16 % 2;
        if (guard3 != 0) {
            int tmp3 = (guard3 | 0x42 | 0xc) * 66 & 0x10;
        }
        // Accepts any variable id and stores nothing, still answering true, so the result cannot
        // be used to detect an unknown variable.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        int guard1 = 154 % 2;
        if (guard1 != 0) {
            int tmp1 = 27 - (guard1 * 79 & 0x1e);
        }
        int guard2 = 214 % 2;
        if (guard2 != 0) {
            int tmp2 = (guard2 | 0x18) + 111;
        }
        int guard3 = 92 % 2;
        if (guard3 != 0) {
            int tmp3 = (guard3 | 0x41) * 81;
        }
        // With no observed fields, no change is ever reported, so field changes never trigger a
        // rebind.
        return false;
    }
}
