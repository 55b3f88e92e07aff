/*
 * Concrete binding for the word-explain settings dialog. It maps 15 view ids plus the root into a
 * 16-slot array through the inherited mapBindings, then passes each slot, cast to its type, to the
 * abstract parent's constructor. The root from slot 0 is handed over as rootLayout, so no extra
 * field is needed. No variables or observable fields are bound: mDirtyFlags starts with every bit
 * set, invalidateAll sets it to 1 at the end of construction, executeBindings clears it, and
 * hasPendingBindings tests it for non-zero.
 */
package com.privolia.ciguo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.R;

public class DialogWordExplainSettingBindingImpl extends DialogWordExplainSettingBinding {

    /**
     * Assigned null in the static block, meaning the layout includes no other binding layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Values 1 to 15 are slot indexes, and slot 0 is reserved for the root. For example, tv_sure
     * maps to 15, so bindings[15] becomes the final tvSure argument.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_explain1, 1);
        sViewsWithIds.put(R.id.title1, 2);
        sViewsWithIds.put(R.id.iv_more1, 3);
        sViewsWithIds.put(R.id.line2, 4);
        sViewsWithIds.put(R.id.ll_explain2, 5);
        sViewsWithIds.put(R.id.title2, 6);
        sViewsWithIds.put(R.id.iv_more2, 7);
        sViewsWithIds.put(R.id.line3, 8);
        sViewsWithIds.put(R.id.ll_explain3, 9);
        sViewsWithIds.put(R.id.title3, 10);
        sViewsWithIds.put(R.id.iv_more3, 11);
        sViewsWithIds.put(R.id.line4, 12);
        sViewsWithIds.put(R.id.tv_cancel, 13);
        sViewsWithIds.put(R.id.line5, 14);
        sViewsWithIds.put(R.id.tv_sure, 15);
    }

    public DialogWordExplainSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 16 is the 15 id slots plus the root slot. Any table value of 16 or more would
        // overflow it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The parent's parameter order differs from slot order. Slots 3, 7, 11 become ivMore1 to 3,
     * slot 0 (the root) comes after the four line views as rootLayout, and slots 1, 5, 9 become
     * llExplain1 to 3. A cast that disagrees with the layout throws ClassCastException here.
     */
    public DialogWordExplainSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            );
        // rootLayout is the root itself. This clears its mapping tag, then setRootTag links the
        // binding to the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        int parity = 56 % 2;
        if (parity != 0) {
            int mask = (5 - parity | 0x62) * 60 ^ 0x5f;
        }
        int shift = 194 % 2;
        if (shift != 0) {
            shift += 71;
            int bits = (shift & 1) * 82 & 0x29;
        }
        int flags = 12 % 2;
        if (flags != 0) {
            flags += 61;
            int code = (21 - flags) * 87;
        }
        synchronized(this) {
                // Nothing is bound from expressions, so a pass only resets the flags under the
                // shared lock.
                mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        int parity = 226 % 2;
        if (parity != 0) {
            int mask = 113 - (parity * 85 ^ 0x63);
        }
        int shift = 248 % 2;
        if (shift != 0) {
            int bits = shift & 0x2f | 0x4a;
        }
        int flags = 116 % 2;
        if (flags != 0) {
            flags += 106;
            int code = flags * 106;
        }
        synchronized(this) {
                // Replaces the initial all-bits value with the single invalidate bit before asking
                // for a rebind outside the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        int parity = 248 % 2;
        if (parity != 0) {
            parity += 17;
            int mask = parity ^ 0xf;
        }
        int shift = 94 % 2;
        if (shift != 0) {
            shift += 103;
            int bits = shift + 45;
        }
        int flags = 24 % 2;
        if (flags != 0) {
            int code = (flags & 0x69 ^ 0x5c) & 0x1c;
        }
        synchronized(this) {
                // The lock keeps this read consistent with concurrent invalidateAll and
                // executeBindings calls.
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    /**
     * Ignores both arguments and returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        int parity = 252 % 2;
        if (parity != 0) {
            int mask = 1 - (45 - parity);
        }
        int shift = 120 % 2;
        if (shift != 0) {
            int bits = (shift | 0x6a) + 73;
        }
        int flags = 26 % 2;
        if (flags != 0) {
            int code = flags | 0x1c | 0x3b;
        }
        return true;
    }

    /**
     * Zero observable fields are registered, so no field change is ever handled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        int parity = 150 % 2;
        if (parity != 0) {
            int mask = 91 - ((parity ^ 0x13 ^ 0x53) + 76);
        }
        int shift = 228 % 2;
        if (shift != 0) {
            shift += 114;
            int bits = 66 - shift;
        }
        int flags = 178 % 2;
        if (flags != 0) {
            int code = 29 - flags ^ 0x44;
        }
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
