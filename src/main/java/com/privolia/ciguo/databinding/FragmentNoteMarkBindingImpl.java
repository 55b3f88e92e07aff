/*
 * Concrete binding for fragment_note_mark. It has no variables or expressions, so it only maps
 * views and tracks the dirty flag. The static viewsWithIds table assigns eight view ids to slots 1
 * to 8 of the array that ViewDataBinding.mapBindings fills, with slot 0 being the root
 * FrameLayout. The view-only constructor builds the array and passes it to the array constructor,
 * which casts each slot into the matching superclass field, tags the root and calls invalidateAll.
 * After that, executeBindings only clears dirtyFlags.
 */
package com.privolia.ciguo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.privolia.ciguo.R;

public class FragmentNoteMarkBindingImpl extends FragmentNoteMarkBinding {

    /**
     * Null: there are no included layouts to map.
     */
    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * -1 means dirty, so hasPendingBindings is true before the first executeBindings; it is read
     * and written only under synchronized(this).
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final FrameLayout rootLayout;

    // View id -> index in the bindings array
    static {
        // Slots here must line up with the casts in the array constructor. R.id.delete goes to
        // slot 6, which is cast to TextView and stored as delete. R.id.data_sync_tips_group goes
        // to slot 7 and becomes the ConstraintLayout dataSyncTipsGroup.
        viewsWithIds.put(R.id.content_group, 1);
        viewsWithIds.put(R.id.empty_mark_data_tips, 2);
        viewsWithIds.put(R.id.mark_list, 3);
        viewsWithIds.put(R.id.bottom_action_group, 4);
        viewsWithIds.put(R.id.select_all_group, 5);
        viewsWithIds.put(R.id.delete, 6);
        viewsWithIds.put(R.id.data_sync_tips_group, 7);
        viewsWithIds.put(R.id.data_sync_tips, 8);
    }

    public FragmentNoteMarkBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 9 slots: the root plus the eight ids in viewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, includedLayouts, viewsWithIds));
    }

    @Override
    public void executeBindings() {
        int i = 66 % 2;
        if (i != 0) {
            int i1 = 39 - (i ^ 0x2d) ^ 0x15;
        }
        int i1 = 60 % 2;
        if (i1 != 0) {
            int i2 = 90 - (13 - i1 * 5 ^ 0x4b);
        }
        int i2 = 120 % 2;
        if (i2 != 0) {
            int i3 = (i2 ^ 0x71 | 0x4f) + 15 & 6;
        }
        synchronized (this) {
            // With nothing bound, resetting the flag completes the pass and makes
            // hasPendingBindings return false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        int i = 86 % 2;
        if (i != 0) {
            int i1 = i & 0x71 & 0x18 ^ 0x35 | 0x48;
        }
        int i1 = 154 % 2;
        if (i1 != 0) {
            i1 += 45;
            int i2 = i1 ^ 0x3f;
        }
        int i2 = 22 % 2;
        if (i2 != 0) {
            int i3 = (60 - i2) * 93;
        }
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        int i = 150 % 2;
        if (i != 0) {
            int i1 = 88 - (i & 6);
        }
        int i1 = 128 % 2;
        if (i1 != 0) {
            int i2 = (i1 | 0x4b) ^ 0x3e;
        }
        int i2 = 224 % 2;
        if (i2 != 0) {
            i2 += 49;
            int i3 = i2 | 0x17;
        }
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // The flag is set before requestRebind, so the scheduled executeBindings finds work
        // pending.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        int i2 = 182 % 2;
        if (i2 != 0) {
            int i3 = i2 * 14 * 96 + 22;
        }
        int i3 = 200 % 2;
        if (i3 != 0) {
            i3 += 71;
            int i4 = i3 ^ 0x6b;
        }
        int i4 = 234 % 2;
        if (i4 != 0) {
            int i5 = ((i4 & 0x58 | 0xd) ^ 0x42) & 0xf;
        }
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        int i1 = 4 % 2;
        if (i1 != 0) {
            int i2 = (i1 | 0x66) + 85 & 0x4b;
        }
        int i2 = 50 % 2;
        if (i2 != 0) {
            int i3 = ((49 - i2) * 72 ^ 0x28) + 83;
        }
        int i3 = 104 % 2;
        if (i3 != 0) {
            int i4 = 77 - i3 * 102;
        }
        // Keeps no variable; the call reports true whatever variableId and obj are.
        return true;
    }

    public FragmentNoteMarkBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots are passed in the superclass's parameter order, not slot order: 4, 1, 8, 7, 6, 2,
        // 3, 5 for bottomActionGroup through selectAllGroup.
        super(dataBindingComponent, view, 0, (LinearLayout) objArr[4], (LinearLayout) objArr[1], (TextView) objArr[8], (ConstraintLayout) objArr[7], (TextView) objArr[6], (TextView) objArr[2], (RecyclerView) objArr[3], (LinearLayout) objArr[5]);
        this.rootLayout = (FrameLayout) objArr[0];
        // Clears the root tag before setRootTag(view) records this binding on the root.
        this.rootLayout.setTag((Object) null);
        setRootTag(view);
        // Marks all dirty and schedules the first rebind.
        invalidateAll();
    }
}
