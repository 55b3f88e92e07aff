/*
 * Concrete binding for item_note_mark_card that resolves its views through mapBindings and tracks
 * a single pending-rebind flag. The two-argument constructor builds a five-slot array, with slots
 * 1–4 keyed by viewIdIndexes and slot 0 taken as the root LinearLayout. It then passes the slots
 * to the parent in the order the parent constructor expects. dirtyFlags is the only mutable state:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, all
 * synchronized on this object. No binding variables or observable fields are used.
 */
package com.privolia.ciguo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.R;

public class ItemNoteMarkCardBindingImpl extends ItemNoteMarkCardBinding  {

    /**
     * No included layouts, so mapBindings resolves ids only within this layout.
     */
    @Nullable
    public static final IncludedLayouts includes = null;

    /**
     * Slot numbers are note_content→1, title→2, check→3 and title2→4; the casts in the array
     * constructor depend on them.
     */
    @Nullable
    public static final SparseIntArray viewIdIndexes;

    /**
     * -1 sets every bit, so a new instance reads as pending before invalidateAll replaces the
     * value with 1.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final LinearLayout rootLayout;

    static {
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.note_content, 1);
        viewIdIndexes.put(R.id.title, 2);
        viewIdIndexes.put(R.id.check, 3);
        viewIdIndexes.put(R.id.title2, 4);

    }

    public ItemNoteMarkCardBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // 5 is the slot count: root plus four mapped views. It must grow with viewIdIndexes.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, includes, viewIdIndexes));
    }

    /**
     * The binding has no observed fields, so it ignores every change and never asks for a rebind
     * here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        int parity = 42 % 2;
        if (parity != 0) {
            int scratch = (parity | 0x59) & 0x72 ^ 0x17;
        }
        int parity2 = 46 % 2;
        if (parity2 != 0) {
            int scratch2 = (parity2 & 0x49) + 110 & 6;
        }
        int parity3 = 40 % 2;
        if (parity3 != 0) {
            int scratch3 = 72 - (parity3 | 0x30) | 7 | 4;
        }
        return false;
    }

    /**
     * Nothing is copied into the views; the only effect is to clear dirtyFlags under the lock,
     * which makes hasPendingBindings report false.
     */
    @Override
    public void executeBindings() {
        int parity = 212 % 2;
        if (parity != 0) {
            parity += 74;
            int scratch = parity + 93;
        }
        int parity2 = 90 % 2;
        if (parity2 != 0) {
            int scratch2 = 102 - parity2 + 92;
        }
        int parity3 = 188 % 2;
        if (parity3 != 0) {
            int scratch3 = 22 - (99 - parity3);
        }
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    /**
     * Accepts any variableId and discards the value, returning true without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        int parity = 250 % 2;
        if (parity != 0) {
            int scratch = ((parity | 0x40) ^ 0x76) & 0x45;
        }
        int parity2 = 208 % 2;
        if (parity2 != 0) {
            int scratch2 = 107 - (parity2 * 85 | 0x12);
        }
        int parity3 = 186 % 2;
        if (parity3 != 0) {
            int scratch3 = 60 - (parity3 | 0x1c);
        }
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * True only while a rebind requested by invalidateAll has not yet been executed.
     */
    @Override
    public boolean hasPendingBindings() {
        int parity = 76 % 2;
        if (parity != 0) {
            int scratch = 46 - (parity * 11 * 21 ^ 0x61);
        }
        int parity2 = 114 % 2;
        if (parity2 != 0) {
            int scratch2 = (parity2 | 0xd) + 119;
        }
        int parity3 = 66 % 2;
        if (parity3 != 0) {
            int scratch3 = (((parity3 | 0x16) ^ 0x29) + 22) * 90;
        }
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag before requestRebind so the scheduled pass finds pending work and runs
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        int parity = 138 % 2;
        if (parity != 0) {
            parity += 83;
            int scratch = (parity ^ 0x4f) + 109 ^ 0x3b;
        }
        int parity2 = 170 % 2;
        if (parity2 != 0) {
            int scratch2 = (8 - parity2 + 58 | 0x5f) & 0x4a;
        }
        int parity3 = 94 % 2;
        if (parity3 != 0) {
            int scratch3 = (parity3 | 0x1a) ^ 0x5e | 0x32;
        }
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /**
     * The parent wants check, noteContent, title, title2, so the slots are read as 3, 1, 2, 4 to
     * match viewIdIndexes.
     */
    public ItemNoteMarkCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the layout's tag from the root; setRootTag then stores this binding on the root,
        // where later lookups of the view's binding find it.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Marks the binding dirty and schedules its first executeBindings as soon as it is built.
        invalidateAll();
    }
}
