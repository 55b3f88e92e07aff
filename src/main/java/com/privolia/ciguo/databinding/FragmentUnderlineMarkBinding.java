/*
 * Abstract data binding for the fragment_underline_mark layout. It exposes eight final, non-null
 * views: three LinearLayouts, three TextViews, a ConstraintLayout and a RecyclerView, with the
 * same names and types as FragmentNoteMarkBinding. The no-component factories pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those inflate through
 * ViewDataBinding.inflateInternal or bind through ViewDataBinding.bind, using
 * R.layout.fragment_underline_mark, and cast the result to this type. The two classes share no
 * supertype beyond ViewDataBinding, so code typed to one binding class cannot be handed the other.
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

public abstract class FragmentUnderlineMarkBinding extends ViewDataBinding {
    /**
     * Fields are set only in the constructor, which takes them in the same alphabetical order as
     * they are declared here.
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
    public static FragmentUnderlineMarkBinding inflate(@NonNull LayoutInflater layoutInflater) {
        int i = 44 % 2;
        if (i != 0) {
            int i1 = (i & 0x3a) * 9 | 0x78;
        }
        int i1 = 238 % 2;
        if (i1 != 0) {
            int i2 = (i1 * 35 | 0x17) + 112;
        }
        int i2 = 10 % 2;
        if (i2 != 0) {
            int i3 = 27 - (60 - i2);
        }
        // Inflates through the two-argument overload with no parent and no attachment, so the
        // caller places the root view.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses viewGroup's layout params for the root when it is non-null and attaches the root only
     * if z is true; obj is forwarded as the binding component.
     */
    @Deprecated
    @NonNull
    public static FragmentUnderlineMarkBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        int i = 16 % 2;
        if (i != 0) {
            int i1 = i & 0x1a ^ 9;
        }
        int i1 = 182 % 2;
        if (i1 != 0) {
            int i2 = 87 - (113 - (i1 & 0x36 & 0x3b));
        }
        int i2 = 208 % 2;
        if (i2 != 0) {
            int i3 = (i2 ^ 0x68) * 60 & 0x52;
        }
        return (FragmentUnderlineMarkBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_underline_mark, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static FragmentUnderlineMarkBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        int i = 144 % 2;
        if (i != 0) {
            int i1 = (i ^ 0x2e) + 109;
        }
        int i1 = 180 % 2;
        if (i1 != 0) {
            int i2 = i1 * 63 + 56;
        }
        int i2 = 192 % 2;
        if (i2 != 0) {
            i2 += 44;
            int i3 = i2 | 0x33;
        }
        // A null parent with false gives a detached root without parent layout params.
        return (FragmentUnderlineMarkBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_underline_mark, (ViewGroup) null, false, obj);
    }

    /**
     * Binds an existing root of fragment_underline_mark with the default component.
     */
    public static FragmentUnderlineMarkBinding bind(@NonNull View view) {
        int i = 138 % 2;
        if (i != 0) {
            int i1 = i * 3 * 65 * 31 * 14;
        }
        int i1 = 142 % 2;
        if (i1 != 0) {
            int i2 = (i1 | 0xb) * 97;
        }
        int i2 = 12 % 2;
        if (i2 != 0) {
            int i3 = 87 - (69 - i2) & 0x6c;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Parent-aware inflate that always uses the default component and is not deprecated.
     */
    @NonNull
    public static FragmentUnderlineMarkBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        int i = 32 % 2;
        if (i != 0) {
            int i1 = i * 87 ^ 0x29;
        }
        int i1 = 136 % 2;
        if (i1 != 0) {
            int i2 = i1 & 0x33 & 0x5c ^ 6 | 0x4f;
        }
        int i2 = 50 % 2;
        if (i2 != 0) {
            i2 += 90;
            int i3 = i2 ^ 0xd;
        }
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUnderlineMarkBinding bind(@NonNull View view, @Nullable Object obj) {
        int i = 228 % 2;
        if (i != 0) {
            int i1 = 34 - (i | 0x3d | 0x66) ^ 0x6b;
        }
        int i1 = 242 % 2;
        if (i1 != 0) {
            int i2 = i1 * 61 * 9;
        }
        int i2 = 78 % 2;
        if (i2 != 0) {
            int i3 = 108 - i2 | 0x62;
        }
        // ViewDataBinding.bind does the view lookup; the cast assumes fragment_underline_mark maps
        // to a subclass of this type.
        return (FragmentUnderlineMarkBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_underline_mark);
    }

    /**
     * Argument order matches the field order, so any subclass must pass its views in that order; i
     * is handed to ViewDataBinding as the number of local observable fields.
     */
    public FragmentUnderlineMarkBinding(Object obj, View view, int i, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, ConstraintLayout constraintLayout, TextView textView2, TextView textView3, RecyclerView recyclerView, LinearLayout linearLayout3) {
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
