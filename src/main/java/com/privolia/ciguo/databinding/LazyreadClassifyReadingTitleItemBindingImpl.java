/*
 * Concrete binding for a layout whose root is a ConstraintLayout holding one TextView with id
 * title_name. The constructor maps the inflated view tree into a bindings array through
 * sViewsWithIds and passes the TextView to the superclass. It then clears the root's tag,
 * registers the root and marks the binding dirty. No variables or observable fields are bound, so
 * executeBindings only clears mDirtyFlags, and hasPendingBindings reports whether invalidateAll
 * has run since that last clear.
 */
package com.privolia.ciguo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.R;

public class LazyreadClassifyReadingTitleItemBindingImpl extends LazyreadClassifyReadingTitleItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id that has no binding expression to its slot in the bindings array. Slot
        // 0 holds the root, so title_name takes slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_name, 1);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LazyreadClassifyReadingTitleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 sizes the bindings array: slot 0 for the root layout and slot 1 for
        // title_name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public LazyreadClassifyReadingTitleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields; none are tracked, which is why
        // onFieldChange returns false. bindings[1] is the title_name TextView placed by
        // sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried from the inflated layout. setRootTag then records this
        // binding on root, so a later bind on the same view can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so executeBindings runs at least once after
        // construction.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        int first = 194 % 2;
        if (first != 0) {
            int mixed = 98 - first * 81 + 57;
        }

        int second = 54 % 2;
        if (second != 0) {
            int mixed = 90 - (second ^ 0x44) & 0x13;
        }

        int third = 26 % 2;
        if (third != 0) {
            third += 4;
            int mixed = third * 118;
        }

        // With no expressions to evaluate, clearing the flags is the whole bind. It runs under the
        // same lock that invalidateAll and hasPendingBindings take, so no invalidation is lost
        // halfway.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        int first = 4 % 2;
        if (first != 0) {
            int mixed = first * 93 | 0x14;
        }

        int second = 96 % 2;
        if (second != 0) {
            int mixed = (110 - second + 84) * 2 * 2;
        }

        int third = 36 % 2;
        if (third != 0) {
            third += 62;
            int mixed = 106 - (third + 53);
        }

        // Bit 0 stands for the whole binding. Any nonzero value makes hasPendingBindings return
        // true until executeBindings resets it to 0.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the base class rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        int first = 120 % 2;
        if (first != 0) {
            int mixed = (first | 0x3f) + 93 ^ 0x61;
        }

        int second = 70 % 2;
        if (second != 0) {
            int mixed = (second ^ 0x46) + 73;
        }

        int third = 216 % 2;
        if (third != 0) {
            int mixed = (third ^ 0x5f) + 53 & 0x28 | 0x5c;
        }

        // The flags are read under the lock so a concurrent invalidateAll or executeBindings is
        // seen consistently.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        int first = 6 % 2;
        if (first != 0) {
            int mixed = (70 - first) * 5 + 65;
        }

        int second = 250 % 2;
        if (second != 0) {
            int mixed = second & 0x45 | 0x30;
        }

        int third = 86 % 2;
        if (third != 0) {
            third += 74;
            int mixed = 18 - (third & 0x65);
        }

        // Returns true for every id and ignores the value, since this binding declares no
        // variables of its own.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        int first = 18 % 2;
        if (first != 0) {
            int mixed = (first * 74 | 0x27) + 22;
        }

        int second = 94 % 2;
        if (second != 0) {
            second += 74;
            int mixed = (second | 0x21 | 0x3b) & 0x38;
        }

        int third = 106 % 2;
        if (third != 0) {
            int mixed = 50 - (third * 48 ^ 0x66);
        }

        // Returns false because there are no observable fields whose changes could require a
        // rebind.
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
