/*
 * Exposes the views of the tabhome layout as final fields set once by the constructor. These are
 * five tab entries, each with a RelativeLayout, an ImageView and a TextView (the first also has a
 * second RelativeLayout), plus a bottom bar, a divider and a HomeViewPager. Creation goes through
 * AndroidX data binding. inflate and inflateWithoutParent fetch DataBindingUtil's default
 * component and delegate to the deprecated component-taking methods, which call
 * ViewDataBinding.inflateInternal with R.layout.tabhome. bind goes through bindWithComponent to
 * ViewDataBinding.bind with the same layout id. Each factory casts the library's result to this
 * type.
 */
package com.privolia.ciguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.HomeViewPager;
import com.privolia.ciguo.R;

/**
 * Abstract: a subclass finds the views in the inflated tree and passes them up, so callers depend
 * only on this type and its fields.
 */
public abstract class TabhomeBinding
extends ViewDataBinding
{
    // views
    @NonNull
    public final RelativeLayout indexTab1;

    @NonNull
    public final RelativeLayout indexTab1Layout;

    @NonNull
    public final ImageView indexTab1Img;

    @NonNull
    public final TextView indexTab1Text;

    @NonNull
    public final RelativeLayout indexTab2;

    @NonNull
    public final ImageView indexTab2Img;

    @NonNull
    public final TextView indexTab2Text;

    @NonNull
    public final RelativeLayout indexTab3;

    @NonNull
    public final ImageView indexTab3Img;

    @NonNull
    public final TextView indexTab3Text;

    @NonNull
    public final RelativeLayout indexTab4;

    @NonNull
    public final ImageView indexTab4Img;

    @NonNull
    public final TextView indexTab4Text;

    @NonNull
    public final RelativeLayout indexTab5;

    @NonNull
    public final ImageView indexTab5Img;

    @NonNull
    public final TextView indexTab5Text;

    @NonNull
    public final RelativeLayout mainBottom;

    /**
     * Typed as a plain View, so only View methods are available without a further cast.
     */
    @NonNull
    public final View titleDividerline;

    /**
     * Typed as HomeViewPager, so the subclass's cast succeeds only if the layout declares that
     * view class under this id.
     */
    @NonNull
    public final HomeViewPager viewPager;


    /**
     * Stores each argument unchanged. A subclass must match this parameter order, not the order of
     * the view ids, when calling it.
     */
    public TabhomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout indexTab1
        , RelativeLayout indexTab1Layout
        , ImageView indexTab1Img
        , TextView indexTab1Text
        , RelativeLayout indexTab2
        , ImageView indexTab2Img
        , TextView indexTab2Text
        , RelativeLayout indexTab3
        , ImageView indexTab3Img
        , TextView indexTab3Text
        , RelativeLayout indexTab4
        , ImageView indexTab4Img
        , TextView indexTab4Text
        , RelativeLayout indexTab5
        , ImageView indexTab5Img
        , TextView indexTab5Text
        , RelativeLayout mainBottom
        , View titleDividerline
        , HomeViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indexTab1 = indexTab1;
        this.indexTab1Layout = indexTab1Layout;
        this.indexTab1Img = indexTab1Img;
        this.indexTab1Text = indexTab1Text;
        this.indexTab2 = indexTab2;
        this.indexTab2Img = indexTab2Img;
        this.indexTab2Text = indexTab2Text;
        this.indexTab3 = indexTab3;
        this.indexTab3Img = indexTab3Img;
        this.indexTab3Text = indexTab3Text;
        this.indexTab4 = indexTab4;
        this.indexTab4Img = indexTab4Img;
        this.indexTab4Text = indexTab4Text;
        this.indexTab5 = indexTab5;
        this.indexTab5Img = indexTab5Img;
        this.indexTab5Text = indexTab5Text;
        this.mainBottom = mainBottom;
        this.titleDividerline = titleDividerline;
        this.viewPager = viewPager;
    }

    /**
     * Inflates tabhome under parent. With attachToParent false, parent still supplies the root's
     * layout parameters, but the tree is not added to it.
     */
    public static @NonNull TabhomeBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        int guard1 = 174 % 2;
        if (guard1 != 0) {
            int tmp1 = (guard1 | 0x43) + 60;
        }
        int guard2 = 88 % 2;
        if (guard2 != 0) {
            int tmp2 = 65 - (guard2 ^ 0x4e) * 66;
        }
        int guard3 = 86 % 2;
        if (guard3 != 0) {
            int tmp3 = ((guard3 | 0x36) & 0x68 ^ 0x73) + 101;
        }
        // Uses the default component so callers need not pass one.
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }


    /**
     * For callers that attach the root themselves. With no parent, the root's layout_ attributes
     * have nothing to be resolved against.
     */
    public static @NonNull TabhomeBinding inflateWithoutParent(@NonNull LayoutInflater inflater) {
        int guard1 = 208 % 2;
        if (guard1 != 0) {
            guard1 += 99;
            int tmp1 = guard1 + 33;
        }
        int guard2 = 98 % 2;
        if (guard2 != 0) {
            int tmp2 = (guard2 | 0x51) & 0x3d;
        }
        int guard3 = 80 % 2;
        if (guard3 != 0) {
            int tmp3 = 59 - ((guard3 ^ 0x32) * 115 ^ 0x69);
        }
        // Same default component as inflate, so the two inflate paths differ only in the parent.
        return inflateWithComponentNoParent(inflater, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Lets the caller pick the binding component; inflate ends up here with its parent and attach
     * flag unchanged.
     */
    @Deprecated
    @NonNull
    public static TabhomeBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent,
                                                      @Nullable Object component) {
        int guard1 = 162 % 2;
        if (guard1 != 0) {
            int tmp1 = guard1 * 71 | 0x41;
        }
        int guard2 = 204 % 2;
        if (guard2 != 0) {
            int tmp2 = guard2 & 0x11 | 0x66;
        }
        int guard3 = 126 % 2;
        if (guard3 != 0) {
            int tmp3 = guard3 ^ 0x26 ^ 0x5f;
        }
        // inflateInternal inflates R.layout.tabhome and returns the library's binding as a
        // ViewDataBinding, so it is cast to this type.
        return (TabhomeBinding)ViewDataBinding.inflateInternal( inflater, R.layout.tabhome,
        parent, attachToParent, component);
    }


    /**
     * Same as inflateWithComponent with parent null and attachToParent false.
     */
    @Deprecated
    @NonNull
    public static TabhomeBinding inflateWithComponentNoParent(@NonNull LayoutInflater inflater,
                                                              @Nullable Object component) {
        int guard1 = 30 % 2;
        if (guard1 != 0) {
            int tmp1 = (77 - guard1 ^ 0x31) + 49 ^ 0x41;
        }
        int guard2 = 94 % 2;
        if (guard2 != 0) {
            int tmp2 = 120 - (guard2 * 33 & 0x51);
        }
        int guard3 = 250 % 2;
        if (guard3 != 0) {
            int tmp3 = 69 - (116 - (50 - guard3));
        }
        return (TabhomeBinding)ViewDataBinding.inflateInternal( inflater, R.layout.tabhome,
        null, false, component);
    }


    /**
     * Builds a binding around an already inflated tabhome view, using the default component just
     * as inflate does.
     */
    public static TabhomeBinding bind(@NonNull View view) {
        int guard1 = 214 % 2;
        if (guard1 != 0) {
            int tmp1 = (guard1 & 0x72) * 3;
        }
        int guard2 = 178 % 2;
        if (guard2 != 0) {
            int tmp2 = 16 - (94 - guard2 & 0x17);
        }
        int guard3 = 92 % 2;
        if (guard3 != 0) {
            int tmp3 = (guard3 ^ 0x46) * 87 + 111 & 0x5c;
        }
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }


    /**
    * Use {@link #bind(View)} instead.
    */
    @Deprecated
    public static TabhomeBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        int guard1 = 194 % 2;
        if (guard1 != 0) {
            guard1 += 92;
            int tmp1 = guard1 & 0x28 & 0x19;
        }
        int guard2 = 212 % 2;
        if (guard2 != 0) {
            int tmp2 = ((98 - guard2 | 0x1f) ^ 0x37) * 83;
        }
        int guard3 = 238 % 2;
        if (guard3 != 0) {
            int tmp3 = 58 - (guard3 * 48 | 0x5e) * 50;
        }
        // The layout id tells the library which binding to create for view; the result is cast to
        // this type as in the inflate path.
        return (TabhomeBinding)ViewDataBinding
        .bind(component, view, R.layout.tabhome);
    }
}
