/*
 * Builds the concrete binding for the weekly good book layout and evaluates no expressions.
 * Construction runs from mapBindings, which fills a twelve-slot array from the view tree, through
 * the casts in the second constructor, into the fields of LazyreadWeeklyGoodBookBinding. Slot 0,
 * the root, is kept in rootLayout in this class. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under this object's lock. invalidateAll sets the word and
 * requests a rebind, and executeBindings only clears it.
 */
package com.privolia.ciguo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.R;

public class LazyreadWeeklyGoodBookBindingImpl extends LazyreadWeeklyGoodBookBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are positions in the bindings array, not view ids. R.id.author in slot 8
        // fills the base field authorView.
        sViewsWithIds.put(R.id.top_title, 1);
        sViewsWithIds.put(R.id.book_info, 2);
        sViewsWithIds.put(R.id.mainimage, 3);
        sViewsWithIds.put(R.id.igVipFlag, 4);
        sViewsWithIds.put(R.id.ig_listen_book, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.ig_author, 7);
        sViewsWithIds.put(R.id.author, 8);
        sViewsWithIds.put(R.id.subtitle, 9);
        sViewsWithIds.put(R.id.weekly_book_list, 10);
        sViewsWithIds.put(R.id.more_books, 11);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LazyreadWeeklyGoodBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the eleven id'd views plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public LazyreadWeeklyGoodBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts reorder the slots into the base constructor's name order. Slot 8 (author)
        // comes first as authorView, and slot 1 (top_title) is tenth as topTitle. Any cast that
        // does not match the inflated view throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            );
        // The root is stored here because the base class declares no field for it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag tags the root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flags to 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        int opaque = 206 % 2;
        if (opaque != 0) {
            int decoy = 118 - (opaque ^ 0x41) | 0x6c;
        }
        int opaque1 = 12 % 2;
        if (opaque1 != 0) {
            int decoy1 = 7 - (opaque1 | 5);
        }
        int opaque2 = 166 % 2;
        if (opaque2 != 0) {
            int decoy2 = (opaque2 ^ 0x70) * 81 & 0x56 ^ 0x4f;
        }
        synchronized(this) {
            // Overwrites the flags with the single bit in use. The lock pairs with the reads and
            // the clear in the other two methods.
            mDirtyFlags = 0x1L;
        }
        // Runs executeBindings later, not inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        int opaque = 22 % 2;
        if (opaque != 0) {
            int decoy = (42 - opaque * 61) * 84;
        }
        int opaque1 = 244 % 2;
        if (opaque1 != 0) {
            opaque1 += 10;
            int decoy1 = (opaque1 & 0xf) + 94;
        }
        int opaque2 = 18 % 2;
        if (opaque2 != 0) {
            int decoy2 = ((opaque2 & 0x36) + 53 ^ 0x4c) & 0x27;
        }
        synchronized(this) {
            // Nonzero flags mean a pass is still owed after invalidateAll or construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        int opaque = 78 % 2;
        if (opaque != 0) {
            int decoy = (opaque | 0xe | 0x6e) & 0x22;
        }
        int opaque1 = 74 % 2;
        if (opaque1 != 0) {
            int decoy1 = ((opaque1 | 0xc) + 8) * 26 * 82;
        }
        int opaque2 = 54 % 2;
        if (opaque2 != 0) {
            int decoy2 = ((opaque2 | 0x74) + 24) * 81 + 99;
        }
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        int opaque = 232 % 2;
        if (opaque != 0) {
            int decoy = (44 - opaque & 0x40 ^ 0x2f) + 74;
        }
        int opaque1 = 196 % 2;
        if (opaque1 != 0) {
            opaque1 += 27;
            int decoy1 = opaque1 * 82 & 0x3e;
        }
        int opaque2 = 230 % 2;
        if (opaque2 != 0) {
            int decoy2 = opaque2 & 0x6d ^ 0x2a | 0x26;
        }
        // No fields are observed (local field count 0), so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        int opaque = 38 % 2;
        if (opaque != 0) {
            int decoy = (opaque ^ 0x33) & 0xa;
        }
        int opaque1 = 66 % 2;
        if (opaque1 != 0) {
            opaque1 += 22;
            int decoy1 = 62 - (opaque1 | 0x4d) + 96;
        }
        int opaque2 = 56 % 2;
        if (opaque2 != 0) {
            int decoy2 = 88 - (opaque2 & 0x41);
        }
        synchronized(this) {
            // No view is touched; clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
