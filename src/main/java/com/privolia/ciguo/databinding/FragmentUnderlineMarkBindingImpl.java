/*
 * Binds the underline-mark fragment layout to typed fields. A static table gives each of eight
 * view ids a slot from 1 to 8. The constructor has the data binding library fill a nine-slot array
 * from the inflated tree, with the root FrameLayout in slot 0, and passes the slots to the
 * superclass. The layout has no variables or observed fields, so a rebind only clears the dirty
 * flag that invalidateAll sets and hasPendingBindings reads, and both lock on this instance.
 */
package com.privolia.ciguo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privolia.ciguo.R;

public class FragmentUnderlineMarkBindingImpl extends FragmentUnderlineMarkBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the indexes cast in the second constructor: mark_list gets 3, so
        // bindings[3] is cast to RecyclerView and passed as the seventh view argument.
        sViewsWithIds.put(R.id.content_group, 1);
        sViewsWithIds.put(R.id.empty_mark_data_tips, 2);
        sViewsWithIds.put(R.id.mark_list, 3);
        sViewsWithIds.put(R.id.bottom_action_group, 4);
        sViewsWithIds.put(R.id.select_all_group, 5);
        sViewsWithIds.put(R.id.delete, 6);
        sViewsWithIds.put(R.id.data_sync_tips_group, 7);
        sViewsWithIds.put(R.id.data_sync_tips, 8);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootView;

    public FragmentUnderlineMarkBindingImpl(@Nullable androidx.databinding.DataBindingComponent nullValue, @NonNull View view) {
        // The size 9 is slot 0 for the root plus the eight mapped ids.
        this(nullValue, view,  androidx.databinding.ViewDataBinding.mapBindings(nullValue, view, 9, sIncludes, sViewsWithIds));
    }
    public FragmentUnderlineMarkBindingImpl(androidx.databinding.DataBindingComponent nullValue, View view, Object[] bindings) {
        super(nullValue, view, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            );
        // initialize
        this.rootView = (android.widget.FrameLayout) bindings[0];
        // The tag left on the root from inflation is cleared, and setRootTag then ties the root
        // view to this binding.
        this.rootView.setTag(null);
        setRootTag(view);
        // Starts dirty so the first scheduled rebind pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with the single bit this binding uses;
                // any non-zero value makes hasPendingBindings report true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports true for any id without storing the value.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to copy into views, so executing only resets the flag to 0, and
            // hasPendingBindings stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
