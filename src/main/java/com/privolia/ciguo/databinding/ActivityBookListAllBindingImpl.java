/*
 * Concrete binding for the book-list layout, which has no bindable variables. It finds the views
 * through a map from view ID to array slot, passes them to the abstract parent, and keeps a dirty
 * flag that only records whether a binding pass is pending. executeBindings clears that flag and
 * does nothing else.
 */
package com.privolia.ciguo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.privolia.ciguo.R;

/**
 * Generated implementation of {@link ActivityBookListAllBinding}; it has no variables.
 */
public class ActivityBookListAllBindingImpl extends ActivityBookListAllBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // These slot numbers must match the rootBind indexes cast in the constructor. Slot 0 is
        // reserved for the root, which is why five slots are requested below.
        viewIdMap.put(R.id.group_top, 1);
        viewIdMap.put(R.id.iv_back, 2);
        viewIdMap.put(R.id.tv_title, 3);
        viewIdMap.put(R.id.rv_book_list_all, 4);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    // variable values
    public long dirtyFlags = -1L;

    public ActivityBookListAllBindingImpl(@Nullable DataBindingComponent component, @NonNull View rootView) {
        this(component, rootView, mapBindings(component, rootView, 5, includedLayouts, viewIdMap));
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables. requestRebind then schedules
                // executeBindings, which resets the flag to zero.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public ActivityBookListAllBindingImpl(DataBindingComponent rootComp, View rootView, Object[] rootBind) {
        super(rootComp, rootView, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) rootBind[1]
            , (android.widget.ImageView) rootBind[2]
            , (androidx.recyclerview.widget.RecyclerView) rootBind[4]
            , (android.widget.TextView) rootBind[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) rootBind[0];
        this.rootLayout.setTag(null);
        setRootTag(rootView);
        // This is called last, after the views and root tag are in place, so the first binding
        // pass is requested only once the object is fully set up.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }
}
