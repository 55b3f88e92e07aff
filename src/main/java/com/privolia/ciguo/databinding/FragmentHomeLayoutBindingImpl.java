/*
 * Builds the concrete binding for the home layout. The constructor has mapBindings fill a 17-slot
 * array from the root, using sViewsWithIds to place each id. It passes sixteen slots to the
 * superclass constructor and keeps slot 0 as the root ConstraintLayout. Nothing is observed and no
 * variable is stored, so the dirty flag is the only state. invalidateAll sets it to 1 and requests
 * a rebind, hasPendingBindings reports it nonzero, and executeBindings resets it to 0.
 */
package com.privolia.ciguo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.R;

public class FragmentHomeLayoutBindingImpl extends FragmentHomeLayoutBinding {

    /**
     * Null because no binding layouts are included.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id gets a distinct slot from 1 to 16; slot 0 belongs to the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_bar, 1);
        sViewsWithIds.put(R.id.magicIndicator, 2);
        sViewsWithIds.put(R.id.rl_recommend, 3);
        sViewsWithIds.put(R.id.tv_base, 4);
        sViewsWithIds.put(R.id.divider_bottom1, 5);
        sViewsWithIds.put(R.id.tv_recommend, 6);
        sViewsWithIds.put(R.id.divider_bottom3, 7);
        sViewsWithIds.put(R.id.tv_paper, 8);
        sViewsWithIds.put(R.id.divider_bottom2, 9);
        sViewsWithIds.put(R.id.tv_special, 10);
        sViewsWithIds.put(R.id.rl_difficult_level, 11);
        sViewsWithIds.put(R.id.ig_more_level, 12);
        sViewsWithIds.put(R.id.foreign_publications_search_icon, 13);
        sViewsWithIds.put(R.id.ig_listen_query, 14);
        sViewsWithIds.put(R.id.ig_play, 15);
        sViewsWithIds.put(R.id.viewPager, 16);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 17 is the array size: the root plus the sixteen ids in sViewsWithIds; adding an id means
     * raising this count.
     */
    public FragmentHomeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are read in the superclass parameter order, not in slot order; for example, the first
     * argument is bindings[5], the divider_bottom1 view.
     */
    public FragmentHomeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, matching onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (androidx.viewpager.widget.ViewPager) bindings[16]
            );

    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on root.
    this.mboundView0.setTag(null);

        setRootTag(root);
        // Last, so a rebind is requested only once every field is set; it replaces the all-ones
        // initial flag with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
    int first = 222 % 2;
    if (first != 0) {
        int mixed = (first & 0x16 & 0x38) + 12;
    }
    int second = 78 % 2;
    if (second != 0) {
        int mixed = (30 - second | 0x4a) * 92 ^ 0x10;
    }
    int third = 174 % 2;
    if (third != 0) {
        third += 94;
        int mixed = (third | 0x64) * 73 ^ 0x27;
    }
        // Shares its monitor with hasPendingBindings and executeBindings, so flag reads and writes
        // never interleave.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from invalidateAll until executeBindings resets the flag: the flag is 1 after the
     * constructor and 0 after a binding pass.
     */
    @Override
    public boolean hasPendingBindings() {
    int first = 28 % 2;
    if (first != 0) {
        int mixed = (109 - (first | 0x13)) * 8;
    }
    int second = 78 % 2;
    if (second != 0) {
        second += 45;
        int mixed = (second ^ 0x43) + 80 ^ 0x77;
    }
    int third = 214 % 2;
    if (third != 0) {
        int mixed = 102 - third + 63 & 0x74;
    }
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps no variable and returns true for every variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
    int first = 114 % 2;
    if (first != 0) {
        int mixed = first & 0x65 | 0x72;
    }
    int second = 218 % 2;
    if (second != 0) {
        int mixed = (second * 44 | 8) ^ 0x3c | 0x40;
    }
    int third = 242 % 2;
    if (third != 0) {
        third += 17;
        int mixed = third & 0x25;
    }
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always false, so no field change ever schedules a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    int first = 172 % 2;
    if (first != 0) {
        first += 95;
        int mixed = (first | 0x62) * 70;
    }
    int second = 96 % 2;
    if (second != 0) {
        int mixed = (second | 0x21) + 9;
    }
    int third = 132 % 2;
    if (third != 0) {
        int mixed = (third & 0x56 | 0x74) * 35;
    }
        return false;
    }

    /**
     * Changes no view; clearing the flag is its only effect, after which hasPendingBindings
     * returns false.
     */
    @Override
    public void executeBindings() {
    // Each guard is an even number modulo 2, so the guarded blocks never run.
    int first = 14 % 2;
    if (first != 0) {
        int mixed = 33 - (first | 0x57) * 28;
    }
    int second = 42 % 2;
    if (second != 0) {
        int mixed = ((second | 0x30) & 0x4c) * 41;
    }
    int third = 250 % 2;
    if (third != 0) {
        third += 78;
        int mixed = third * 111 & 0x38;
    }
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
