/*
 * Concrete binding for listen_news_big_image_layout. mapBindings walks the inflated tree and
 * stores each view whose id appears in sViewsWithIds at the slot given there, with slot 0 holding
 * the root ConstraintLayout, and the constructor passes those slots to the abstract parent. The
 * layout has no variables or observed fields, so executeBindings only clears dirtyFlags.
 * invalidateAll sets dirtyFlags to 1 and requests a rebind, hasPendingBindings reports whether it
 * is nonzero, and each of them touches the flag under the instance lock.
 */
package com.privolia.ciguo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.R;

public class ListenNewsBigImageLayoutBindingImpl extends ListenNewsBigImageLayoutBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 8 hold the child views and slot 0 is kept for the root, so the array
        // mapBindings builds needs 9 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ig_cover, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_subtitle, 3);
        sViewsWithIds.put(R.id.ig_read_tag, 4);
        sViewsWithIds.put(R.id.tv_read_tag, 5);
        sViewsWithIds.put(R.id.intensive_reading_flag, 6);
        sViewsWithIds.put(R.id.ig_word_num, 7);
        sViewsWithIds.put(R.id.tv_word_num, 8);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ListenNewsBigImageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ListenNewsBigImageLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slot table: bindings[1] is ig_cover and becomes coverImage, bindings[4]
        // is ig_read_tag and becomes readTagImage; a wrong index could throw ClassCastException or
        // wire the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The plain tag is cleared and setRootTag records this binding on the root so it can be
        // found from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers run before this part of the body, so the all-ones starting value of
        // dirtyFlags is replaced by 1 here and a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        int i;
        i = 30 % 2;
        switch (i) {
            case 0:

            break;
            default:
                i = 204 % 2;
                switch (i) {
                    default:
                        i = 222 % 2;
                        switch (i) {
                        }
                    case 1:
                }
        }
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // requestRebind is called after the lock is released, so scheduling never holds this
        // object's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        int i;
        i = 114 % 2;
        switch (i) {
            case 0:

            break;
            default:
                i = 192 % 2;
                switch (i) {
                    default:
                        i = 112 % 2;
                        switch (i) {
                        }
                    case 1:
                }
        }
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
        i = 46 % 2;
        switch (i) {
            default:
        }
        i = 234 % 2;
        switch (i) {
            case 1:

            break;
            default:
        }
        i = 94 % 2;
        switch (i) {
            default:
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        int i;
        i = 188 % 2;
        switch (i) {
            default:

        }
        i = 48 % 2;
        switch (i) {
            default:

        }
        i = 12 % 2;
        switch (i) {
            case 0:

            break;
            default:

        }
        return false;
    }

    @Override
    public void executeBindings() {
        int i2;
        i2 = 230 % 2;
        switch (i2) {
            case 1:
                i2 = 114 % 2;
                switch (i2) {
                    case 0:

                    break;
                    default:
                        i2 = 238 % 2;
                        switch (i2) {
                        }
                }

            break;
            default:
        }
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
