/*
 * Concrete binding for the export-type selection layout. A static table maps its ten view ids to
 * slots 1 to 10. The constructor has the library walk the inflated tree into an eleven-slot array,
 * with the root ConstraintLayout in slot 0, and casts each slot into the matching superclass
 * argument. There are no variables or observed fields, so the rebind cycle only sets and clears a
 * dirty flag under a lock on this instance.
 */
package com.privolia.ciguo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privolia.ciguo.R;

public class FragmentWordExportTypeSelectBindingImpl extends FragmentWordExportTypeSelectBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.select_group, 1);
        sViewsWithIds.put(R.id.export_pdf_group, 2);
        sViewsWithIds.put(R.id.export_pdf_title, 3);
        sViewsWithIds.put(R.id.export_pdf_checked, 4);
        sViewsWithIds.put(R.id.export_txt_group, 5);
        sViewsWithIds.put(R.id.export_txt_title, 6);
        sViewsWithIds.put(R.id.export_txt_checked, 7);
        // Slot numbers here must agree with the constructor's indexes: action_group is 8, so
        // bindings[8] becomes the first view argument, actionGroup.
        sViewsWithIds.put(R.id.action_group, 8);
        sViewsWithIds.put(R.id.cancel, 9);
        sViewsWithIds.put(R.id.submit, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public FragmentWordExportTypeSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent nullValue, @NonNull View view) {
        // The size 11 covers slot 0 for the root plus the ten mapped ids.
        this(nullValue, view,  androidx.databinding.ViewDataBinding.mapBindings(nullValue, view, 11, sIncludes, sViewsWithIds));
    }
    public FragmentWordExportTypeSelectBindingImpl(androidx.databinding.DataBindingComponent nullValue, View view, Object[] bindings) {
        // Arguments follow the superclass parameter order rather than slot order, and both checked
        // views are cast only to View to match their field type.
        super(nullValue, view, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        // initialize
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's inflation tag is cleared before setRootTag links the root view to this
        // binding.
        this.rootView.setTag(null);
        setRootTag(view);
        // Starting dirty makes the first scheduled pass run executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones value set at field initialization with the one bit this
                // binding uses.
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to bind, executing only clears the flag, after which hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
