/*
 * Concrete binding for lazyread_popular_novel_item: mapBindings fills a nine-slot array and the
 * constructor hands eight of its views to the superclass fields. The root ConstraintLayout takes
 * slot 0, and sViewsWithIds assigns slots 1 to 8 in layout order. No variables or observable
 * fields are bound, so mDirtyFlags only records whether invalidateAll has run since the last
 * executeBindings. All reads and writes of the flags are synchronized on this.
 */
package com.privolia.ciguo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.R;

public class LazyreadPopularNovelItemBindingImpl extends LazyreadPopularNovelItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers follow the view ids in layout order. The id mainimage feeds the field
        // mainImage through slot 2, and igVipFlag keeps its id spelling.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.book_detail_info, 1);
        sViewsWithIds.put(R.id.mainimage, 2);
        sViewsWithIds.put(R.id.igVipFlag, 3);
        sViewsWithIds.put(R.id.ig_listen_book, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.ig_author, 6);
        sViewsWithIds.put(R.id.author, 7);
        sViewsWithIds.put(R.id.subtitle, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LazyreadPopularNovelItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 covers the root at slot 0 plus the eight views in slots 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public LazyreadPopularNovelItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments must follow the superclass parameter order, not slot order. For example,
        // author comes first and is slot 7, bookDetailInfo is slot 1, and title comes last as slot
        // 5.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag before setRootTag records this binding on root, so later
        // binds of the same view can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty with a rebind requested, so executeBindings runs after
        // construction.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        int first = 90 % 2;
        if (first != 0) {
            int mixed = first ^ 0x78 | 4 | 0x59;
        }

        int second = 222 % 2;
        if (second != 0) {
            int mixed = 88 - second | 0x77 | 0x6e;
        }

        int third = 146 % 2;
        if (third != 0) {
            int mixed = ((third ^ 8) + 20) * 98;
        }

        // Clearing the flags is the whole bind, since no expressions exist.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        int first = 194 % 2;
        if (first != 0) {
            first += 36;
            int mixed = first + 115;
        }

        int second = 134 % 2;
        if (second != 0) {
            int mixed = second * 11 & 0xe & 0xd;
        }

        int third = 46 % 2;
        if (third != 0) {
            int mixed = 99 - (third ^ 1) | 0x1d;
        }

        // Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The base class schedules executeBindings instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        int first = 110 % 2;
        if (first != 0) {
            int mixed = (first ^ 0x75) + 8 ^ 0x13;
        }

        int second = 204 % 2;
        if (second != 0) {
            int mixed = 84 - ((second ^ 0x10) & 0x4b) | 0xc;
        }

        int third = 182 % 2;
        if (third != 0) {
            int mixed = (third | 0x49) * 118 * 16 | 0x76;
        }

        // The lock matches the one held in executeBindings and invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        int first = 142 % 2;
        if (first != 0) {
            int mixed = 90 - (90 - (60 - first)) + 96;
        }

        int second = 122 % 2;
        if (second != 0) {
            second += 43;
            int mixed = 105 - (second + 89 & 0x2d);
        }

        int third = 66 % 2;
        if (third != 0) {
            int mixed = 36 - (37 - third & 0x63 | 0x3f);
        }

        // Returns true for every id without storing the value, because this binding declares no
        // variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        int first = 28 % 2;
        if (first != 0) {
            int mixed = first ^ 0x28 | 0x55;
        }

        int second = 220 % 2;
        if (second != 0) {
            int mixed = 83 - (81 - second) * 69;
        }

        int third = 116 % 2;
        if (third != 0) {
            int mixed = (third & 0x69) * 31;
        }

        // Returns false because no observable fields are tracked (the local field count is 0).
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
