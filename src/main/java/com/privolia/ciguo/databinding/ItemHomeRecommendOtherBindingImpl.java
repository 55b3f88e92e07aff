/*
 * Concrete binding for item_home_recommend_other that finds its views by id and keeps a
 * pending-rebind flag. The public constructor has mapBindings fill a four-slot array, with slots
 * 1–3 keyed by viewIdIndexes and slot 0 read as the root ConstraintLayout. The array constructor
 * then passes those slots to the parent's view fields. The only state is dirtyFlags: invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings tests it, each under this object's
 * lock. No variables or observed fields affect any view.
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

import com.privolia.ciguo.R;

public class ItemHomeRecommendOtherBindingImpl extends ItemHomeRecommendOtherBinding  {

    /**
     * No included layouts, so mapBindings gets null and resolves only ids in this layout.
     */
    @Nullable
    public static final IncludedLayouts includes = null;

    /**
     * Maps each view id to its slot in the bindings array, for example mainimage→1, igVipFlag→2
     * and tv_title→3. These numbers must stay in step with the bindings[n] casts in the array
     * constructor.
     */
    @Nullable
    public static final SparseIntArray viewIdIndexes;

    /**
     * Starts at -1 (all bits set), so a binding reads as pending from the moment it is built. The
     * constructor's invalidateAll then narrows it to 1.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.mainimage, 1);
        viewIdIndexes.put(R.id.igVipFlag, 2);
        viewIdIndexes.put(R.id.tv_title, 3);

    }

    public ItemHomeRecommendOtherBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // 4 is the array size: the root plus three mapped views. Adding an id to viewIdIndexes
        // without raising this would overflow the array.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, includes, viewIdIndexes));
    }

    /**
     * Returns false for every field because there are no observable fields (localFieldCount is 0),
     * so no change ever requests a rebind from here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        int parity = 198 % 2;
        if (parity != 0) {
            int scratch = parity * 95 ^ 0x5c ^ 0x6c;
        }
        int parity2 = 68 % 2;
        if (parity2 != 0) {
            int scratch2 = 12 - (parity2 & 7) * 59 + 1;
        }
        int parity3 = 232 % 2;
        if (parity3 != 0) {
            int scratch3 = 14 - (parity3 * 20 + 108);
        }
        return false;
    }

    /**
     * There are no expressions to push into the views, so a run only clears dirtyFlags. Clearing
     * it under the lock keeps it in step with hasPendingBindings and invalidateAll.
     */
    @Override
    public void executeBindings() {
        int parity = 196 % 2;
        if (parity != 0) {
            int scratch = 86 - parity | 0x5e;
        }
        int parity2 = 138 % 2;
        if (parity2 != 0) {
            int scratch2 = parity2 * 47 * 4;
        }
        int parity3 = 172 % 2;
        if (parity3 != 0) {
            int scratch3 = 50 - parity3 & 0x23;
        }
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    /**
     * Reports every variableId as accepted and ignores the value; no variable is stored or
     * triggers a rebind.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        int parity = 50 % 2;
        if (parity != 0) {
            int scratch = ((parity ^ 0x64) & 8 | 0x65) * 63;
        }
        int parity2 = 170 % 2;
        if (parity2 != 0) {
            int scratch2 = 97 - parity2 * 3 | 4 | 1;
        }
        int parity3 = 90 % 2;
        if (parity3 != 0) {
            int scratch3 = (parity3 ^ 0x1b) * 50;
        }
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns true between an invalidateAll and the next executeBindings, and false after the
     * flags are cleared.
     */
    @Override
    public boolean hasPendingBindings() {
        int parity = 30 % 2;
        if (parity != 0) {
            int scratch = (parity | 0x70) * 49 & 0x46;
        }
        int parity2 = 116 % 2;
        if (parity2 != 0) {
            int scratch2 = (parity2 ^ 0x31 | 0x59) * 2 ^ 0x48;
        }
        int parity3 = 174 % 2;
        if (parity3 != 0) {
            int scratch3 = parity3 * 60 ^ 0x76 ^ 0x34 ^ 0x59;
        }
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The flag is set before requestRebind so that the scheduled pass sees pending work.
     * requestRebind then arranges for executeBindings to run.
     */
    @Override
    public void invalidateAll() {
        int parity = 42 % 2;
        if (parity != 0) {
            int scratch = 86 - ((parity | 0x40) + 7) ^ 0x4f;
        }
        int parity2 = 244 % 2;
        if (parity2 != 0) {
            parity2 += 62;
            int scratch2 = 72 - parity2;
        }
        int parity3 = 106 % 2;
        if (parity3 != 0) {
            int scratch3 = (87 - parity3) * 83;
        }
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /**
     * bindings[2] comes first because the parent constructor takes vipFlag, mainImage, title, and
     * viewIdIndexes put igVipFlag in slot 2 and mainimage in slot 1.
     */
    public ItemHomeRecommendOtherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag the root carried from the layout. setRootTag can then store this binding
        // on the root view, where a later lookup of the view's binding finds it.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings at construction.
        invalidateAll();
    }
}
