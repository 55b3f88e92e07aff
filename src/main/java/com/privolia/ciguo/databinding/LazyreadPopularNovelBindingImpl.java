/*
 * Concrete binding for lazyread_popular_novel, filling the superclass fields from an array built
 * by mapBindings. sViewsWithIds places the top title, book RecyclerView and more-books TextView in
 * slots 1 to 3, and the root ConstraintLayout takes slot 0. Nothing is data-bound, so the
 * dirty-flag methods only record and clear the need to rebind. The lock on this keeps
 * invalidateAll, executeBindings and hasPendingBindings consistent with one another.
 */
package com.privolia.ciguo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.R;

public class LazyreadPopularNovelBindingImpl extends LazyreadPopularNovelBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here must match the indexes the constructor reads. Changing one without
        // the other would hand the wrong view to a field or fail the cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_title, 1);
        sViewsWithIds.put(R.id.rv_popular_book, 2);
        sViewsWithIds.put(R.id.more_books, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LazyreadPopularNovelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the bindings array: the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LazyreadPopularNovelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass constructor takes moreBooks, rvPopularBook and topTitle in that order.
        // That is why the slots are read as 3, 2, 1: more_books is slot 3 and top_title is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag before setRootTag records this binding on root, so later
        // binds of the same view can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        int first = 138 % 2;
        if (first != 0) {
            int mixed = 104 - (first & 0x71) ^ 0xb;
        }

        int second = 232 % 2;
        if (second != 0) {
            int mixed = 114 - second | 0xe | 0x2d;
        }

        int third = 8 % 2;
        if (third != 0) {
            int mixed = 35 - (109 - (86 - (third & 0x13)));
        }

        // With no expressions, resetting the flags to 0 is all the bind does. This makes
        // hasPendingBindings return false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        int first = 30 % 2;
        if (first != 0) {
            int mixed = 49 - (first & 0x25);
        }

        int second = 128 % 2;
        if (second != 0) {
            int mixed = second | 0x3f | 8;
        }

        int third = 12 % 2;
        if (third != 0) {
            third += 24;
            int mixed = (third * 19 | 0x1f) * 27;
        }

        // A single bit covers the whole binding because there are no variables or fields to track
        // separately.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        int first = 78 % 2;
        if (first != 0) {
            int mixed = (89 - first | 0x20) ^ 0xa;
        }

        int second = 142 % 2;
        if (second != 0) {
            second += 66;
            int mixed = 12 - (second ^ 0x24) * 11;
        }

        int third = 84 % 2;
        if (third != 0) {
            int mixed = (46 - third + 58 | 0x23) * 116;
        }

        // Reads the flags under the lock so a concurrent write is seen whole.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        int first = 216 % 2;
        if (first != 0) {
            int mixed = ((first ^ 0x21) * 28 & 0x76) * 10;
        }

        int second = 82 % 2;
        if (second != 0) {
            int mixed = second & 0x12 ^ 8;
        }

        int third = 48 % 2;
        if (third != 0) {
            int mixed = 44 - (third & 0x46) * 115;
        }

        // Accepts every id without storing anything, since no variables exist to set.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        int first = 10 % 2;
        if (first != 0) {
            int mixed = first * 117 & 0x40;
        }

        int second = 4 % 2;
        if (second != 0) {
            int mixed = 92 - ((second | 0xd) & 0x6b) & 2;
        }

        int third = 160 % 2;
        if (third != 0) {
            int mixed = 55 - third ^ 3;
        }

        // Always false, since with zero local fields no change can require a rebind.
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
