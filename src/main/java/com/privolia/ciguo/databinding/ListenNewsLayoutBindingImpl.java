/*
 * Concrete binding for listen_news_layout. It maps the views listed in sViewsWithIds into an
 * array, with slot 0 for the root ConstraintLayout, and hands the child slots to the abstract
 * parent's constructor. With no variables or observed fields, rebinding only resets dirtyFlags.
 * invalidateAll sets the flag and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings tests it, each under the instance lock.
 */
package com.privolia.ciguo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.R;

public class ListenNewsLayoutBindingImpl extends ListenNewsLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers differ from the big-image binding: here tv_title is slot 1 and ig_cover is
        // slot 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_subtitle, 2);
        sViewsWithIds.put(R.id.ig_read_tag, 3);
        sViewsWithIds.put(R.id.tv_read_tag, 4);
        sViewsWithIds.put(R.id.intensive_reading_flag, 5);
        sViewsWithIds.put(R.id.ig_word_num, 6);
        sViewsWithIds.put(R.id.tv_word_num, 7);
        sViewsWithIds.put(R.id.ig_cover, 8);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ListenNewsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 covers the eight listed views plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ListenNewsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[8] is ig_cover and becomes coverImage, and bindings[1] is tv_title and becomes
        // titleText; each cast must match the slot table above.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the plain tag and calling setRootTag leaves this binding attached to the root
        // for later lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial dirtyFlags with 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        int i;
        i = 244 % 2;
        switch (i) {
            case 0:

            break;
            default:
                i = 230 % 2;
                switch (i) {
                }
                i = 200 % 2;
                switch (i) {
                }
        }
        // The lock keeps the flag write consistent with reads in hasPendingBindings and
        // executeBindings.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        int i;
        i = 156 % 2;
        switch (i) {
            case 0:

            break;
            default:
                i = 118 % 2;
                switch (i) {
                    default:
                        i = 182 % 2;
                        switch (i) {
                        }
                    case 1:
                }
        }
        // Any nonzero flag, such as the 1 set by invalidateAll, counts as pending.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        int i;
        i = 20 % 2;
        switch (i) {
            case 0:

            break;
            default:
                i = 34 % 2;
                switch (i) {
                    case 0:

                    break;
                    default:
                        i = 2 % 2;
                        switch (i) {
                        }
                }
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        int i;
        i = 44 % 2;
        switch (i) {
            case 0:

            break;
            default:

        }
        i = 168 % 2;
        switch (i) {
            case 0:

            break;
            default:
                i = 180 % 2;
                switch (i) {
                }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
