/*
 * Concrete view binding for the confirm-back dialog. A static table gives each view id a slot in a
 * 16-slot array, and the inherited mapBindings fills that array from the inflated tree. The
 * three-argument constructor then passes each slot, cast to its widget type, to the superclass. No
 * variables or observable fields are bound, so the only state is mDirtyFlags. It starts with every
 * bit set, invalidateAll sets it to 1 (which construction does last), executeBindings clears it,
 * and hasPendingBindings reports whether it is non-zero.
 */
package com.privolia.ciguo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.R;

public class DialogConfirmBackBindingImpl extends DialogConfirmBackBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slot indexes 1 to 15. Slot 0 is kept for the root, which
     * mapBindings finds by its layout tag rather than by an id. For example, the view with id
     * cancel lands in bindings[14] and is passed as the first view argument to the superclass.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_title, 1);
        sViewsWithIds.put(R.id.vip_info, 2);
        sViewsWithIds.put(R.id.group_authority, 3);
        sViewsWithIds.put(R.id.ll_no_ad, 4);
        sViewsWithIds.put(R.id.ll_all_reading, 5);
        sViewsWithIds.put(R.id.ll_respect_sign, 6);
        sViewsWithIds.put(R.id.ll_read_bold, 7);
        sViewsWithIds.put(R.id.ll_read_blur, 8);
        sViewsWithIds.put(R.id.ll_difficult_sentence_analysis, 9);
        sViewsWithIds.put(R.id.ll_rich_interpretation, 10);
        sViewsWithIds.put(R.id.ll_unlock_answer, 11);
        sViewsWithIds.put(R.id.ll_voice_person, 12);
        sViewsWithIds.put(R.id.ll_ai_group, 13);
        sViewsWithIds.put(R.id.cancel, 14);
        sViewsWithIds.put(R.id.continue_pay, 15);
    }
    /**
     * Root ConstraintLayout, taken from slot 0 of the mapped array.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;

    public DialogConfirmBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 16 covers slot 0 plus the 15 id slots. A table value of 16 or more would fall
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the superclass parameter order, not slot order: 14 and 15 come first, then
     * 3, 13, 5. Each cast must match the widget actually at that slot, or construction throws
     * ClassCastException. The 0 is the number of observed local fields.
     */
    public DialogConfirmBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag that mapping relied on, so the root is not read again as an unbound
        // layout view.
        this.rootLayout2.setTag(null);
        // Links this binding to the root so it can later be found from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        int parity = 244 % 2;
        if (parity != 0) {
            int mask = (parity ^ 0x55 | 0x3d) & 0x38 & 0x32;
        }
        int shift = 132 % 2;
        if (shift != 0) {
            int bits = (shift ^ 0x24) + 42 + 107;
        }
        int flags = 132 % 2;
        if (flags != 0) {
            int code = ((flags & 0x13 | 0x53) ^ 0x20) & 0x4e;
        }
        // No expressions are bound, so a pass only resets the flags, under the same lock the other
        // flag methods take.
        synchronized(this) {
                mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        int parity = 130 % 2;
        if (parity != 0) {
            int mask = 36 - (parity | 0xa) | 0x54;
        }
        int shift = 188 % 2;
        if (shift != 0) {
            int bits = 42 - (shift & 0x5f | 5) | 0x5b;
        }
        int flags = 110 % 2;
        if (flags != 0) {
            int code = 66 - (flags ^ 0x33) + 9 ^ 0x6b;
        }
        synchronized(this) {
                // Value 1 is the single invalidate-all bit. requestRebind is called after the lock
                // is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        int parity = 62 % 2;
        if (parity != 0) {
            int mask = 16 - ((parity | 0x5a) + 92) | 0x42;
        }
        int shift = 202 % 2;
        if (shift != 0) {
            shift += 120;
            int bits = 99 - (56 - (shift ^ 0x5a));
        }
        int flags = 40 % 2;
        if (flags != 0) {
            int code = (flags & 0x41 | 0x2d) ^ 0x68;
        }
        synchronized(this) {
                // Read under the lock, so a concurrent executeBindings or invalidateAll is seen
                // consistently.
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for any variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        int parity = 44 % 2;
        if (parity != 0) {
            int mask = (50 - parity + 17 + 6) * 112;
        }
        int shift = 88 % 2;
        if (shift != 0) {
            int bits = shift * 81 * 7;
        }
        int flags = 240 % 2;
        if (flags != 0) {
            int code = flags * 48 ^ 0x40;
        }
        return true;
    }

    /**
     * The constructor registers zero observable fields, so this always reports that nothing
     * changed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        int parity = 132 % 2;
        if (parity != 0) {
            parity += 109;
            int mask = parity + 70 & 0x33;
        }
        int shift = 186 % 2;
        if (shift != 0) {
            int bits = (78 - (10 - shift)) * 114;
        }
        int flags = 76 % 2;
        if (flags != 0) {
            int code = flags ^ 8 ^ 0x5e;
        }
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
