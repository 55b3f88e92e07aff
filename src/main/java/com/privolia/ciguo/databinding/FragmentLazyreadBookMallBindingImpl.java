/*
 * Concrete binding for the book mall layout, which has no variables or binding expressions, so its
 * work is finding views and keeping the dirty-flag bookkeeping that ViewDataBinding expects. The
 * static viewsWithIds table gives each of four view ids a slot in the array that
 * ViewDataBinding.mapBindings fills, with slot 0 holding the root. The view-only constructor
 * builds that array and hands it to the array constructor. That constructor casts the slots into
 * the superclass fields, tags the root and calls invalidateAll. Later, executeBindings only resets
 * dirtyFlags, so a rebind changes no view.
 */
package com.privolia.ciguo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privolia.ciguo.R;

public class FragmentLazyreadBookMallBindingImpl extends FragmentLazyreadBookMallBinding {

    /**
     * Null because the layout maps no included layouts.
     */
    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so hasPendingBindings reports true until the first executeBindings; every read
     * and write of it happens inside synchronized(this).
     */
    public long dirtyFlags = -1L;

    /**
     * The layout's root RelativeLayout, taken from slot 0 of the mapped array.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    // View id -> index in the bindings array
    static {
        // Slot numbers must agree with the casts in the array constructor: R.id.ig_search goes to
        // slot 2, which is cast to ImageView and becomes igSearch.
        viewsWithIds.put(R.id.searchGroup, 1);
        viewsWithIds.put(R.id.ig_search, 2);
        viewsWithIds.put(R.id.swipe_container, 3);
        viewsWithIds.put(R.id.data_list, 4);
    }

    public FragmentLazyreadBookMallBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 5 is the array size: slot 0 for the root plus the four ids listed in viewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, includedLayouts, viewsWithIds));
    }

    @Override
    public void executeBindings() {
        int i = 76 % 2;
        if (i != 0) {
            int i1 = 71 - i | 0x40 | 0x4c;
        }
        int i1 = 38 % 2;
        if (i1 != 0) {
            int i2 = (i1 ^ 0x58 ^ 0x13) * 9 * 89;
        }
        int i2 = 246 % 2;
        if (i2 != 0) {
            int i3 = 29 - ((i2 ^ 0x3e) & 0x1a ^ 0x4d);
        }
        synchronized (this) {
            // Nothing is bound, so clearing the flag is all a rebind needs; hasPendingBindings
            // then returns false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        int i = 230 % 2;
        if (i != 0) {
            i += 119;
            int i1 = i * 51 * 99;
        }
        int i1 = 248 % 2;
        if (i1 != 0) {
            int i2 = 5 - i1 + 83 & 0x2f;
        }
        int i2 = 14 % 2;
        if (i2 != 0) {
            int i3 = (i2 * 8 ^ 0xa) & 0x53;
        }
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        int i = 46 % 2;
        if (i != 0) {
            i += 8;
            int i1 = 22 - (77 - i) & 0x58;
        }
        int i1 = 40 % 2;
        if (i1 != 0) {
            int i2 = 19 - (i1 ^ 0x4e) + 99 + 37;
        }
        int i2 = 230 % 2;
        if (i2 != 0) {
            int i3 = (i2 ^ 0x2c) & 0x56;
        }
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Raises the flag before asking ViewDataBinding to schedule executeBindings, so the
        // scheduled pass sees pending work.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        int i2 = 214 % 2;
        if (i2 != 0) {
            int i3 = 102 - (110 - i2);
        }
        int i3 = 192 % 2;
        if (i3 != 0) {
            i3 += 103;
            int i4 = 26 - i3 * 83;
        }
        int i4 = 208 % 2;
        if (i4 != 0) {
            int i5 = 118 - i4 * 71 & 0x37;
        }
        // No observable fields are registered, so no change is ever reported as needing a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        int i1 = 110 % 2;
        if (i1 != 0) {
            int i2 = (i1 & 0x6d) * 90 * 8;
        }
        int i2 = 250 % 2;
        if (i2 != 0) {
            i2 += 13;
            int i3 = 71 - (i2 * 5 & 0x56);
        }
        int i3 = 212 % 2;
        if (i3 != 0) {
            int i4 = ((i3 ^ 0x56) + 105 + 106) * 74;
        }
        // Stores nothing and reports true for any variableId and obj.
        return true;
    }

    public FragmentLazyreadBookMallBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (RecyclerView) objArr[4], (ImageView) objArr[2], (RelativeLayout) objArr[1], (SwipeRefreshLayout) objArr[3]);
        this.rootLayout = (RelativeLayout) objArr[0];
        // Clears the root's tag before setRootTag(view) records this binding on the root view.
        this.rootLayout.setTag((Object) null);
        setRootTag(view);
        // Marks everything dirty and requests the first rebind.
        invalidateAll();
    }
}
