/*
 * Gives typed access to the three views of the item_home_recommend_other layout, and offers static
 * entry points that either attach a binding to a view that was already inflated or inflate the
 * layout fresh. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its matching overload that takes one. That overload
 * hands the layout id to ViewDataBinding's bind or inflateInternal and casts the result to this
 * type. The view fields are final and are set once by the constructor, which a concrete subclass
 * calls with views it has already looked up by id.
 */
package com.privolia.ciguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.R;

public abstract class ItemHomeRecommendOtherBinding extends ViewDataBinding {
    @NonNull
    public final ImageView vipFlag;

    @NonNull
    public final ImageView mainImage;

    @NonNull
    public final TextView title;

    /**
     * _localFieldCount goes straight to ViewDataBinding; ItemHomeRecommendOtherBindingImpl passes
     * 0 because it observes no fields. The view arguments arrive in the order vipFlag, mainImage,
     * title, so a caller must match that order and not the order of the field declarations.
     */
    public ItemHomeRecommendOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView vipFlag, ImageView mainImage, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vipFlag = vipFlag;
        this.mainImage = mainImage;
        this.title = title;
    }

    /**
     * The layout id passed to the superclass bind selects which binding is built for the view. The
     * cast then assumes the view really came from item_home_recommend_other, so a view from
     * another layout does not yield this type.
     */
    @Deprecated
    public static ItemHomeRecommendOtherBinding bind(@NonNull View view, @Nullable Object component) {
        int parity = 138 % 2;
        if (parity != 0) {
            int scratch = parity & 0x1f & 0x27;
        }
        int parity2 = 130 % 2;
        if (parity2 != 0) {
            int scratch2 = (parity2 ^ 0x75 | 0xe) * 118;
        }
        int parity3 = 238 % 2;
        if (parity3 != 0) {
            int scratch3 = 60 - ((parity3 ^ 0x6f | 0x65) + 112);
        }
        return (ItemHomeRecommendOtherBinding)bind(component, view, R.layout.item_home_recommend_other);
    }

    /**
     * Uses the app-wide default component, which is null unless one was registered through
     * DataBindingUtil.
     */
    public static ItemHomeRecommendOtherBinding bind(@NonNull View view) {
        int parity = 54 % 2;
        if (parity != 0) {
            int scratch = (parity * 33 + 82) * 63 + 62;
        }
        int parity2 = 226 % 2;
        if (parity2 != 0) {
            parity2 += 33;
            int scratch2 = parity2 | 0x66;
        }
        int parity3 = 118 % 2;
        if (parity3 != 0) {
            int scratch3 = parity3 * 55 ^ 0x65;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root and attachToParent keep LayoutInflater's meaning: root supplies layout params, and when
     * attachToParent is true the inflated view is also added to root. The binding returned is for
     * the layout's root either way.
     */
    @Deprecated
    @NonNull
    public static ItemHomeRecommendOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        int parity = 158 % 2;
        if (parity != 0) {
            int scratch = parity * 23 + 42;
        }
        int parity2 = 72 % 2;
        if (parity2 != 0) {
            parity2 += 76;
            int scratch2 = parity2 + 83 + 28 ^ 0x69;
        }
        int parity3 = 178 % 2;
        if (parity3 != 0) {
            int scratch3 = 62 - (parity3 & 0x31) | 0x52;
        }
        return (ItemHomeRecommendOtherBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_recommend_other, root, attachToParent, component);
    }

    /**
     * Routes through the deprecated four-argument inflate so that layout inflation happens in a
     * single path, with the default component filled in.
     */
    @NonNull
    public static ItemHomeRecommendOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        int parity = 134 % 2;
        if (parity != 0) {
            int scratch = (parity ^ 0x29) * 64 + 60;
        }
        int parity2 = 96 % 2;
        if (parity2 != 0) {
            int scratch2 = (parity2 & 0x4c) * 82 + 73 & 0x6b;
        }
        int parity3 = 110 % 2;
        if (parity3 != 0) {
            int scratch3 = (parity3 ^ 0xa) * 48 * 114;
        }
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attach false. The new root therefore has no parent layout params
     * until someone adds it to a container.
     */
    @Deprecated
    @NonNull
    public static ItemHomeRecommendOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        int parity = 88 % 2;
        if (parity != 0) {
            int scratch = parity & 0xc ^ 0x3a ^ 0x74;
        }
        int parity2 = 188 % 2;
        if (parity2 != 0) {
            parity2 += 10;
            int scratch2 = (65 - parity2) * 72;
        }
        int parity3 = 186 % 2;
        if (parity3 != 0) {
            int scratch3 = parity3 * 78 & 0x33;
        }
        return (ItemHomeRecommendOtherBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_recommend_other, null, false, component);
    }

    /**
     * Named inflateDefault to avoid clashing with inflate(LayoutInflater, Object) while still
     * using the default component.
     */
    @NonNull
    public static ItemHomeRecommendOtherBinding inflateDefault(@NonNull LayoutInflater inflater) {
        int parity = 128 % 2;
        if (parity != 0) {
            parity += 36;
            int scratch = parity ^ 0x52;
        }
        int parity2 = 70 % 2;
        if (parity2 != 0) {
            int scratch2 = (parity2 * 35 | 0x66) & 0x4e & 0x4d;
        }
        int parity3 = 136 % 2;
        if (parity3 != 0) {
            int scratch3 = (parity3 | 0x14) + 2 ^ 0x5e;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
}
