/*
 * Builds the concrete binding for the search result layout. The constructor has mapBindings walk
 * the root into a 3-slot array, guided by sViewsWithIds. It hands slots 1 and 2 to the superclass
 * fields and keeps slot 0, the root LinearLayout. No variables or observed fields are declared, so
 * mDirtyFlags is the only state. invalidateAll sets it to 1 and requests a rebind,
 * hasPendingBindings reports whether it is nonzero, and executeBindings resets it to 0 without
 * touching any view.
 */
package com.privolia.ciguo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.R;

public class FragmentForeignPublicationsSearchResultBindingImpl extends FragmentForeignPublicationsSearchResultBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array; slot 0 is taken by the root, so the ids
     * start at slot 1.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.magic_indicator, 1);
        sViewsWithIds.put(R.id.view_pager2, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    /**
     * The 3 passed to mapBindings is the array size: the root plus the two views listed in
     * sViewsWithIds.
     */
    public FragmentForeignPublicationsSearchResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[1] and bindings[2] are cast to the types the superclass fields expect, so they must
     * follow the slot numbers in sViewsWithIds.
     */
    public FragmentForeignPublicationsSearchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which matches onFieldChange returning
        // false.
        super(bindingComponent, root, 0
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );

    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root view's tag before setRootTag stores this binding on root.
    this.mboundView0.setTag(null);

        setRootTag(root);
        // Called last, so the first rebind is requested only after every field is assigned; it
        // replaces the all-ones initial value of mDirtyFlags with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
    int first = 68 % 2;
    if (first != 0) {
        int mixed = (47 - first * 30) * 94 | 0x67;
    }
    int second = 34 % 2;
    if (second != 0) {
        int mixed = 9 - (second & 0x2a | 0xc) & 0x12;
    }
    int third = 30 % 2;
    if (third != 0) {
        int mixed = ((third | 0x55) ^ 0x4d) + 65;
    }
        // Uses the same monitor as hasPendingBindings and executeBindings, so none of them sees a
        // half-finished update of the flag.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * For example, after invalidateAll the flag is 1 and this returns true; after executeBindings
     * it is 0 and this returns false.
     */
    @Override
    public boolean hasPendingBindings() {
    int first = 108 % 2;
    if (first != 0) {
        first += 17;
        int mixed = 25 - (first * 119 ^ 0x60);
    }
    int second = 66 % 2;
    if (second != 0) {
        second += 46;
        int mixed = (second | 0x41) + 79 | 7;
    }
    int third = 90 % 2;
    if (third != 0) {
        int mixed = third & 0x44 ^ 0x65 ^ 0x58;
    }
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for every variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
    int first = 238 % 2;
    if (first != 0) {
        int mixed = 11 - first + 60;
    }
    int second = 60 % 2;
    if (second != 0) {
        int mixed = second | 0x3f | 0x1c;
    }
    int third = 186 % 2;
    if (third != 0) {
        third += 23;
        int mixed = (third * 52 | 2) + 17;
    }
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returning false means no field change ever marks this binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    int first = 84 % 2;
    if (first != 0) {
        int mixed = (first & 0x5f ^ 0x17) + 36;
    }
    int second = 106 % 2;
    if (second != 0) {
        int mixed = (second ^ 0x4f ^ 0x2e) & 0x3b;
    }
    int third = 248 % 2;
    if (third != 0) {
        int mixed = third | 0x72 | 0x4e;
    }
        return false;
    }

    /**
     * Does not update any view; its only effect is clearing the flag so that hasPendingBindings
     * returns false.
     */
    @Override
    public void executeBindings() {
    // Each guard is an even number modulo 2, so the guarded blocks never run.
    int first = 102 % 2;
    if (first != 0) {
        int mixed = ((first ^ 0xf) & 1) * 57;
    }
    int second = 150 % 2;
    if (second != 0) {
        int mixed = 58 - (16 - second);
    }
    int third = 238 % 2;
    if (third != 0) {
        int mixed = (third | 0x12) + 49 + 73 ^ 0x6c;
    }
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
