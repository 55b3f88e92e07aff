/*
 * Abstract data binding for the fragment_note_mark layout. It exposes eight final, non-null views:
 * three LinearLayouts, three TextViews, a ConstraintLayout and a RecyclerView. Static inflate and
 * bind factories that lack a component argument fill in DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads. Those call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_note_mark and cast the result to this type.
 * FragmentNoteMarkBindingImpl supplies the views through the constructor in its parameter order.
 */
package com.privolia.ciguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.privolia.ciguo.R;

public abstract class FragmentNoteMarkBinding extends ViewDataBinding {
    /**
     * Fields are assigned once in the constructor; they are declared in alphabetical order, which
     * is also the constructor's parameter order.
     */
    @NonNull
    public final LinearLayout bottomActionGroup;
    @NonNull
    public final LinearLayout contentGroup;
    @NonNull
    public final TextView dataSyncTips;
    @NonNull
    public final ConstraintLayout dataSyncTipsGroup;
    @NonNull
    public final TextView delete;
    @NonNull
    public final TextView emptyMarkDataTips;
    @NonNull
    public final RecyclerView markList;
    @NonNull
    public final LinearLayout selectAllGroup;

    @NonNull
    public static FragmentNoteMarkBinding inflate(@NonNull LayoutInflater layoutInflater) {
        int i = 80 % 2;
        if (i != 0) {
            i += 22;
            int i1 = (i ^ 0x1f) * 44;
        }
        int i1 = 14 % 2;
        if (i1 != 0) {
            int i2 = (i1 | 0x38) & 0xa;
        }
        int i2 = 24 % 2;
        if (i2 != 0) {
            i2 += 104;
            int i3 = 99 - i2;
        }
        // Goes through the two-argument overload, so the layout is inflated with no parent and is
        // not attached.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates fragment_note_mark using viewGroup's layout params when it is non-null, attaching
     * the root only if z is true; obj is the binding component passed through to the binding.
     */
    @Deprecated
    @NonNull
    public static FragmentNoteMarkBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        int i = 22 % 2;
        if (i != 0) {
            int i1 = i & 0x74 ^ 0x59;
        }
        int i1 = 248 % 2;
        if (i1 != 0) {
            int i2 = i1 * 20 * 26;
        }
        int i2 = 96 % 2;
        if (i2 != 0) {
            int i3 = i2 ^ 0x32 ^ 0x25;
        }
        return (FragmentNoteMarkBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_note_mark, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static FragmentNoteMarkBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        int i = 132 % 2;
        if (i != 0) {
            i += 115;
            int i1 = i * 60 + 88;
        }
        int i1 = 188 % 2;
        if (i1 != 0) {
            int i2 = (33 - i1 ^ 0x1c | 0x70) & 0x62;
        }
        int i2 = 146 % 2;
        if (i2 != 0) {
            i2 += 34;
            int i3 = i2 | 0x4c;
        }
        // A null parent with attachToParent false leaves the root detached and without parent
        // layout params.
        return (FragmentNoteMarkBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_note_mark, (ViewGroup) null, false, obj);
    }

    /**
     * For a view already inflated from fragment_note_mark; binds it with the default component.
     */
    public static FragmentNoteMarkBinding bind(@NonNull View view) {
        int i = 62 % 2;
        if (i != 0) {
            int i1 = (i | 0x66 | 0x3d) * 22 | 0x56;
        }
        int i1 = 90 % 2;
        if (i1 != 0) {
            int i2 = 105 - (55 - i1) + 70 + 97;
        }
        int i2 = 124 % 2;
        if (i2 != 0) {
            int i3 = (i2 & 0x40 | 0x3d) + 110;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Non-deprecated form of the parent-aware inflate that always uses the default component.
     */
    @NonNull
    public static FragmentNoteMarkBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        int i = 114 % 2;
        if (i != 0) {
            int i1 = ((i ^ 0x44) + 15) * 71;
        }
        int i1 = 134 % 2;
        if (i1 != 0) {
            int i2 = 2 - (67 - i1 ^ 0x3e);
        }
        int i2 = 16 % 2;
        if (i2 != 0) {
            int i3 = 1 - i2 + 118 & 0x62;
        }
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNoteMarkBinding bind(@NonNull View view, @Nullable Object obj) {
        int i = 156 % 2;
        if (i != 0) {
            int i1 = (89 - i) * 14;
        }
        int i1 = 168 % 2;
        if (i1 != 0) {
            int i2 = i1 * 62 * 33 ^ 0xb ^ 0x52;
        }
        int i2 = 244 % 2;
        if (i2 != 0) {
            int i3 = 52 - (41 - (i2 & 0x17)) * 54;
        }
        // ViewDataBinding.bind creates the binding for the given root and layout id; the cast
        // assumes fragment_note_mark maps to a subclass of this type.
        return (FragmentNoteMarkBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_note_mark);
    }

    /**
     * Parameters follow the field order, so FragmentNoteMarkBindingImpl passes array slots in that
     * order, for example slot 4 first as bottomActionGroup. The int i goes to ViewDataBinding as
     * the local field count, and the Impl passes 0.
     */
    public FragmentNoteMarkBinding(Object obj, View view, int i, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, ConstraintLayout constraintLayout, TextView textView2, TextView textView3, RecyclerView recyclerView, LinearLayout linearLayout3) {
        super(obj, view, i);
        this.bottomActionGroup = linearLayout;
        this.contentGroup = linearLayout2;
        this.dataSyncTips = textView;
        this.dataSyncTipsGroup = constraintLayout;
        this.delete = textView2;
        this.emptyMarkDataTips = textView3;
        this.markList = recyclerView;
        this.selectAllGroup = linearLayout3;
    }
}
