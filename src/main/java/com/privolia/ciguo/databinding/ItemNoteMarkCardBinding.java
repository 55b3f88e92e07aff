/*
 * Gives typed access to the four views of the item_note_mark_card layout: a plain View named check
 * and three TextViews. The static bind and inflate methods either wrap a view that already exists
 * or inflate the layout. Each overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and forwards to its component-taking overload. That
 * overload calls ViewDataBinding's bind or inflateInternal with item_note_mark_card and casts the
 * result. The final view fields are filled once by the constructor, which a concrete subclass
 * calls after resolving the views by id.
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

public abstract class ItemNoteMarkCardBinding extends ViewDataBinding {
    @NonNull
    public final View check;

    @NonNull
    public final TextView noteContent;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView title2;

    /**
     * Arguments arrive as check, noteContent, title, title2; ItemNoteMarkCardBindingImpl passes 0
     * as _localFieldCount since it observes nothing. check is typed as View, so the layout's
     * element may be any View subclass.
     */
    public ItemNoteMarkCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View check, TextView noteContent, TextView title, TextView title2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.check = check;
        this.noteContent = noteContent;
        this.title = title;
        this.title2 = title2;
    }

    /**
     * The layout id tells the superclass which binding to build for the view. Because the result
     * is cast to ItemNoteMarkCardBinding, the view must have been inflated from
     * item_note_mark_card.
     */
    @Deprecated
    public static ItemNoteMarkCardBinding bind(@NonNull View view, @Nullable Object component) {
        int parity = 116 % 2;
        if (parity != 0) {
            parity += 10;
            int scratch = parity + 24;
        }
        int parity2 = 2 % 2;
        if (parity2 != 0) {
            parity2 += 85;
            int scratch2 = 20 - (parity2 ^ 0x68) & 0x55;
        }
        int parity3 = 126 % 2;
        if (parity3 != 0) {
            int scratch3 = ((79 - parity3 | 0x72) ^ 0x3e) + 45;
        }
        return (ItemNoteMarkCardBinding)bind(component, view, R.layout.item_note_mark_card);
    }

    /**
     * Uses the default component, which is null unless the app registered one through
     * DataBindingUtil.
     */
    public static ItemNoteMarkCardBinding bind(@NonNull View view) {
        int parity = 80 % 2;
        if (parity != 0) {
            parity += 82;
            int scratch = 11 - parity | 0x3a;
        }
        int parity2 = 188 % 2;
        if (parity2 != 0) {
            int scratch2 = parity2 * 25 ^ 0x59;
        }
        int parity3 = 236 % 2;
        if (parity3 != 0) {
            int scratch3 = (parity3 | 0x4e) * 71;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root gives the inflated view its layout params, and attachToParent true also adds it to
     * root, as with LayoutInflater. The returned binding wraps the layout's own root view in both
     * cases.
     */
    @Deprecated
    @NonNull
    public static ItemNoteMarkCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        int parity = 246 % 2;
        if (parity != 0) {
            int scratch = (parity & 0x2c ^ 0x5a) * 80;
        }
        int parity2 = 220 % 2;
        if (parity2 != 0) {
            int scratch2 = parity2 ^ 0x77 | 0x62 | 0x48;
        }
        int parity3 = 58 % 2;
        if (parity3 != 0) {
            int scratch3 = (parity3 ^ 0x2b) & 0x2a | 7;
        }
        return (ItemNoteMarkCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_note_mark_card, root, attachToParent, component);
    }

    /**
     * Forwards to the four-argument overload so that inflation runs along a single path, with the
     * default component.
     */
    @NonNull
    public static ItemNoteMarkCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        int parity = 140 % 2;
        if (parity != 0) {
            int scratch = (parity | 0x44) * 37;
        }
        int parity2 = 94 % 2;
        if (parity2 != 0) {
            int scratch2 = parity2 ^ 0x69 | 0x77 | 0x4e;
        }
        int parity3 = 64 % 2;
        if (parity3 != 0) {
            parity3 += 24;
            int scratch3 = parity3 + 86 + 56 | 2;
        }
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with null root and attach false. The result has no parent-derived layout params
     * until a caller adds it to a container.
     */
    @Deprecated
    @NonNull
    public static ItemNoteMarkCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        int parity = 176 % 2;
        if (parity != 0) {
            int scratch = (parity ^ 0x71) & 0x63;
        }
        int parity2 = 28 % 2;
        if (parity2 != 0) {
            int scratch2 = (parity2 ^ 0x39) * 26 * 88 & 0x74;
        }
        int parity3 = 172 % 2;
        if (parity3 != 0) {
            int scratch3 = (parity3 ^ 0x11) * 44;
        }
        return (ItemNoteMarkCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_note_mark_card, null, false, component);
    }

    /**
     * Takes the name inflateDefault because inflate(LayoutInflater, Object) already exists, and
     * uses the default component.
     */
    @NonNull
    public static ItemNoteMarkCardBinding inflateDefault(@NonNull LayoutInflater inflater) {
        int parity = 196 % 2;
        if (parity != 0) {
            parity += 111;
            int scratch = parity ^ 0x65;
        }
        int parity2 = 58 % 2;
        if (parity2 != 0) {
            int scratch2 = 49 - (parity2 | 0x72);
        }
        int parity3 = 138 % 2;
        if (parity3 != 0) {
            int scratch3 = (parity3 | 0x6e | 0x4e) + 105 + 56;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
}
