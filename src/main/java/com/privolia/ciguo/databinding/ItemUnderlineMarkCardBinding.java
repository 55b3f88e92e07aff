/*
 * Gives typed access to the views of the item_underline_mark_card layout: the content and title
 * TextViews and a plain View named underline. The static factories either bind an existing view or
 * inflate the layout. Each overload without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and calls the overload that takes one. That overload
 * passes item_underline_mark_card to ViewDataBinding's bind or inflateInternal and casts the
 * result to this type. The fields are final and are set once by the constructor, which expects the
 * views already looked up.
 */
package com.privolia.ciguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.R;

public abstract class ItemUnderlineMarkCardBinding extends ViewDataBinding {
    @NonNull
    public final TextView content;

    @NonNull
    public final View underline;

    @NonNull
    public final TextView title;

    /**
     * The parameter order is underline, title, content, which differs from the field declaration
     * order. A subclass must pass views in this order, or title and content get swapped.
     */
    public ItemUnderlineMarkCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View underline, TextView title, TextView content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.underline = underline;
        this.title = title;
        this.content = content;
    }

    /**
     * Attaches a binding to a view from item_underline_mark_card using the default component,
     * which stays null unless one was registered.
     */
    public static ItemUnderlineMarkCardBinding bind(@NonNull View view) {
        int parity = 144 % 2;
        if (parity != 0) {
            int scratch = parity & 0x18 ^ 0x47;
        }
        int parity2 = 98 % 2;
        if (parity2 != 0) {
            int scratch2 = (parity2 & 0x3e) * 9;
        }
        int parity3 = 132 % 2;
        if (parity3 != 0) {
            int scratch3 = parity3 & 0x21 & 0x42;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Forwards to the deprecated four-argument inflate with the default component, so all parented
     * inflation goes through one call.
     */
    @NonNull
    public static ItemUnderlineMarkCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        int parity = 80 % 2;
        if (parity != 0) {
            int scratch = (32 - parity & 0x1a) * 44;
        }
        int parity2 = 86 % 2;
        if (parity2 != 0) {
            int scratch2 = (83 - parity2 + 27 + 104) * 35;
        }
        int parity3 = 214 % 2;
        if (parity3 != 0) {
            int scratch3 = (parity3 | 0x2c) + 117 & 0xd;
        }
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the layout id so the superclass builds the binding for that layout. The cast assumes
     * the view was inflated from item_underline_mark_card.
     */
    @Deprecated
    public static ItemUnderlineMarkCardBinding bind(@NonNull View view, @Nullable Object component) {
        int parity = 116 % 2;
        if (parity != 0) {
            int scratch = parity * 11 ^ 0x5c;
        }
        int parity2 = 142 % 2;
        if (parity2 != 0) {
            int scratch2 = parity2 * 99 | 0x26;
        }
        int parity3 = 126 % 2;
        if (parity3 != 0) {
            int scratch3 = parity3 * 12 & 0x74 | 0x5e;
        }
        return (ItemUnderlineMarkCardBinding)bind(component, view, R.layout.item_underline_mark_card);
    }

    /**
     * root and attachToParent follow LayoutInflater: root provides layout params, and when
     * attachToParent is true the new view is added to it. The binding still wraps the layout's
     * root view.
     */
    @Deprecated
    @NonNull
    public static ItemUnderlineMarkCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        int parity = 140 % 2;
        if (parity != 0) {
            int scratch = 94 - ((parity * 50 | 0x5f) & 0x5d);
        }
        int parity2 = 6 % 2;
        if (parity2 != 0) {
            int scratch2 = (parity2 | 0x54) * 52 & 1;
        }
        int parity3 = 34 % 2;
        if (parity3 != 0) {
            int scratch3 = (72 - (parity3 & 0xf) ^ 3) + 68;
        }
        return (ItemUnderlineMarkCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_underline_mark_card, root, attachToParent, component);
    }

    /**
     * Inflates with no parent and no attach, so the view gets no parent layout params until it is
     * placed in a container.
     */
    @Deprecated
    @NonNull
    public static ItemUnderlineMarkCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        int parity = 162 % 2;
        if (parity != 0) {
            int scratch = 77 - parity * 34;
        }
        int parity2 = 130 % 2;
        if (parity2 != 0) {
            int scratch2 = 37 - (parity2 | 0x20) ^ 0x32 ^ 0x61;
        }
        int parity3 = 90 % 2;
        if (parity3 != 0) {
            int scratch3 = (76 - parity3 * 44) * 105;
        }
        return (ItemUnderlineMarkCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_underline_mark_card, null, false, component);
    }

    /**
     * Named inflateDefault because inflate(LayoutInflater, Object) already takes that name; it
     * supplies the default component.
     */
    @NonNull
    public static ItemUnderlineMarkCardBinding inflateDefault(@NonNull LayoutInflater inflater) {
        int parity = 186 % 2;
        if (parity != 0) {
            parity += 104;
            int scratch = parity * 108 + 40 & 0x2e;
        }
        int parity2 = 210 % 2;
        if (parity2 != 0) {
            int scratch2 = 106 - ((parity2 & 0x2c) + 63);
        }
        int parity3 = 248 % 2;
        if (parity3 != 0) {
            int scratch3 = parity3 & 0x6d ^ 0x64;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
}
