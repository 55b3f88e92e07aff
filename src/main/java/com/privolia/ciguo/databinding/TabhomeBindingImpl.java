/*
 * Concrete binding for tabhome. A static table assigns each view id a slot, and the constructor
 * has mapBindings fill a 20-slot array from root. It then hands the slots up in the parent
 * constructor's parameter order and keeps the root itself as contentView. With no variables or
 * observed fields, the binding only tracks one dirty flag: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings checks it, each under the instance's
 * lock.
 */
package com.privolia.ciguo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.HomeViewPager;
import com.privolia.ciguo.R;

public class TabhomeBindingImpl extends TabhomeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so only plain views are mapped.
        sIncludes = null;

        // Slot 0 is left for the root view. The nineteen ids here start at 1, which together with
        // the root makes the 20 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentView, 1);
        sViewsWithIds.put(R.id.main_bottom, 2);
        sViewsWithIds.put(R.id.index_tab1, 3);
        sViewsWithIds.put(R.id.index_tab1_img, 4);
        sViewsWithIds.put(R.id.index_tab1_text, 5);
        sViewsWithIds.put(R.id.index_tab2, 6);
        sViewsWithIds.put(R.id.index_tab2_img, 7);
        sViewsWithIds.put(R.id.index_tab2_text, 8);
        sViewsWithIds.put(R.id.index_tab3, 9);
        sViewsWithIds.put(R.id.index_tab3_img, 10);
        sViewsWithIds.put(R.id.index_tab3_text, 11);
        sViewsWithIds.put(R.id.index_tab4, 12);
        sViewsWithIds.put(R.id.index_tab4_img, 13);
        sViewsWithIds.put(R.id.index_tab4_text, 14);
        sViewsWithIds.put(R.id.index_tab5, 15);
        sViewsWithIds.put(R.id.index_tab5_img, 16);
        sViewsWithIds.put(R.id.index_tab5_text, 17);
        sViewsWithIds.put(R.id.title_dividerline, 18);
        sViewsWithIds.put(R.id.view_pager, 19);

    }

    /**
     * Root of the layout, taken from slot 0 and cast to FrameLayout. It is not among the parent's
     * fields, so only this subclass exposes it.
     */
    @NonNull
    public final FrameLayout contentView;
    /**
     * -1 sets every bit, so the binding reports pending work from construction until the first
     * executeBindings.
     */
    public long mDirtyFlags = -1;

    public TabhomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the array that the other constructor reads by
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }


    public TabhomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, hence 0. Slot numbers come from sViewsWithIds. For example,
        // mainBottom receives bindings[2] (R.id.main_bottom) even though it is the seventeenth
        // view parameter, and viewPager receives bindings[19] (R.id.view_pager).
        super(bindingComponent, root, 0
        , (RelativeLayout) bindings[1]
        , (RelativeLayout) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[5]
        , (RelativeLayout) bindings[6]
        , (ImageView) bindings[7]
        , (TextView) bindings[8]
        , (RelativeLayout) bindings[9]
        , (ImageView) bindings[10]
        , (TextView) bindings[11]
        , (RelativeLayout) bindings[12]
        , (ImageView) bindings[13]
        , (TextView) bindings[14]
        , (RelativeLayout) bindings[15]
        , (ImageView) bindings[16]
        , (TextView) bindings[17]
        , (RelativeLayout) bindings[2]
        , (View) bindings[18]
        , (HomeViewPager) bindings[19]
        );
        this.contentView = (FrameLayout) bindings[0];
        // Clears the tag on the root that the library read when locating the layout, before
        // setRootTag records this binding on root.
        this.contentView.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and queues the first executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        int guard1 = 142 % 2;
        if (guard1 != 0) {
            int tmp1 = 91 - ((guard1 ^ 0xa) + 4 ^ 0x17);
        }
        int guard2 = 158 % 2;
        if (guard2 != 0) {
            int tmp2 = 45 - guard2 * 98;
        }
        int guard3 = 40 % 2;
        if (guard3 != 0) {
            int tmp3 = 54 - (guard3 ^ 0x37) + 42;
        }
        // The layout binds no expressions, so this only resets the flag to 0, making
        // hasPendingBindings false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        int guard1 = 176 % 2;
        if (guard1 != 0) {
            guard1 += 52;
            int tmp1 = (guard1 | 0xa) * 47;
        }
        int guard2 = 50 % 2;
        if (guard2 != 0) {
            int tmp2 = guard2 * 98 * 120 * 20;
        }
        int guard3 = 108 % 2;
        if (guard3 != 0) {
            int tmp3 = (guard3 * 10 | 0x42) ^ 0x1c | 0x4b;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules the binding pass rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        int guard1 = 20 % 2;
        if (guard1 != 0) {
            int tmp1 = (guard1 & 0x37 & 0x16 ^ 0x69) & 0x63;
        }
        int guard2 = 64 % 2;
        if (guard2 != 0) {
            int tmp2 = (3 - (105 - guard2)) * 97;
        }
        int guard3 = 142 % 2;
        if (guard3 != 0) {
            int tmp3 = (guard3 * 78 | 0x39) & 0x1d;
        }
        // Locking on this matches the writers in executeBindings and invalidateAll, so the read
        // sees their latest value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        int guard1 = 128 % 2;
        if (guard1 != 0) {
            int tmp1 = 13 - (guard1 | 0x70) ^ 8;
        }
        int guard2 = 4 % 2;
        if (guard2 != 0) {
            int tmp2 = 62 - (guard2 | 0x73 | 0x37);
        }
        int guard3 = 12 % 2;
        if (guard3 != 0) {
            int tmp3 = (guard3 | 0x74) * 33;
        }
        // Every variable id is accepted and ignored, and the method still reports true.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        int guard1 = 118 % 2;
        if (guard1 != 0) {
            int tmp1 = (guard1 | 0xf) * 36 + 22;
        }
        int guard2 = 210 % 2;
        if (guard2 != 0) {
            int tmp2 = 117 - (32 - ((guard2 ^ 0x23) & 0x55));
        }
        int guard3 = 4 % 2;
        if (guard3 != 0) {
            int tmp3 = 94 - guard3 ^ 0x66;
        }
        // No observed fields, so a field change never asks for a rebind.
        return false;
    }
}
