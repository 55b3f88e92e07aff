/*
 * Abstract binding type for layout lazyread_popular_novel_item, which describes one book entry: a
 * cover image, VIP and listen icons, title, author icon and name, and subtitle inside a
 * book_detail_info ConstraintLayout. Callers create it through the inflate overloads or attach it
 * to an existing view with bind. The overloads without a component argument forward
 * DataBindingUtil's default component to the deprecated ones, which call inflateInternal or
 * ViewDataBinding.bind with this layout id. The concrete subclass supplies all eight views through
 * the constructor, and they stay fixed for the life of the binding.
 */
package com.privolia.ciguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.R;

/**
 * All eight fields are final and non-null. A holder can therefore keep the binding and reach the
 * views directly, without searching by id.
 */
public abstract class LazyreadPopularNovelItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView author;

    @NonNull
    public final ConstraintLayout bookDetailInfo;

    @NonNull
    public final ImageView igAuthor;

    @NonNull
    public final ImageView igListenBook;

    @NonNull
    public final ImageView igVipFlag;

    @NonNull
    public final ImageView mainImage;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;


    /**
     * The parameters follow the alphabetical order of the field names, not the order of the views
     * in the layout. A subclass must pass them in exactly this order.
     */
    public LazyreadPopularNovelItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView author
        , ConstraintLayout bookDetailInfo
        , ImageView igAuthor
        , ImageView igListenBook
        , ImageView igVipFlag
        , ImageView mainImage
        , TextView subtitle
        , TextView title
        ) {
        // The base constructor runs first, then each field takes the view passed at its matching
        // parameter position.
        super(_bindingComponent, _root, _localFieldCount);
        this.author = author;
        this.bookDetailInfo = bookDetailInfo;
        this.igAuthor = igAuthor;
        this.igListenBook = igListenBook;
        this.igVipFlag = igVipFlag;
        this.mainImage = mainImage;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public static LazyreadPopularNovelItemBinding inflate(@NonNull LayoutInflater inflater) {
        int first = 116 % 2;
        if (first != 0) {
            int mixed = ((first & 0x4f) + 87 & 8) * 47;
        }

        int second = 22 % 2;
        if (second != 0) {
            int mixed = ((second ^ 0x28) + 13) * 107 * 98;
        }

        int third = 100 % 2;
        if (third != 0) {
            third += 108;
            int mixed = third ^ 0x2e;
        }

        // Inflates without a parent. The two-argument overload below then passes a null root and
        // attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LazyreadPopularNovelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        int first = 84 % 2;
        if (first != 0) {
            int mixed = (31 - first) * 53 * 66;
        }

        int second = 166 % 2;
        if (second != 0) {
            int mixed = 49 - (80 - second) & 0x25;
        }

        int third = 98 % 2;
        if (third != 0) {
            int mixed = 85 - third ^ 0x3c;
        }

        // Forwards with the default component so the result matches the deprecated four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static LazyreadPopularNovelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        int first = 172 % 2;
        if (first != 0) {
            first += 111;
            int mixed = (first * 108 ^ 0x5f) * 114;
        }

        int second = 60 % 2;
        if (second != 0) {
            int mixed = 86 - second + 3;
        }

        int third = 234 % 2;
        if (third != 0) {
            int mixed = (third & 1) + 8 + 76;
        }

        // inflateInternal inflates R.layout.lazyread_popular_novel_item and returns its binding.
        // The cast relies on that layout producing this type.
        return (LazyreadPopularNovelItemBinding)inflateInternal(inflater, R.layout.lazyread_popular_novel_item, root, attachToRoot, component);
    }


    @Deprecated
    @NonNull
    public static LazyreadPopularNovelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        int first = 94 % 2;
        if (first != 0) {
            int mixed = 68 - first + 12 + 46 & 0x1e;
        }

        int second = 16 % 2;
        if (second != 0) {
            second += 103;
            int mixed = (second ^ 0x50) & 0x38;
        }

        int third = 246 % 2;
        if (third != 0) {
            third += 33;
            int mixed = third ^ 0x2a ^ 0x76;
        }

        // Same as the four-argument overload with a null parent and attachToRoot false.
        return (LazyreadPopularNovelItemBinding)inflateInternal(inflater, R.layout.lazyread_popular_novel_item, null, false, component);
    }


    /**
     * Use this when the item view was inflated elsewhere, for example by a plain LayoutInflater.
     */
    public static LazyreadPopularNovelItemBinding bind(@NonNull View view) {
        int first = 70 % 2;
        if (first != 0) {
            int mixed = (first | 0x58 | 0x4d) ^ 0x5a;
        }

        int second = 6 % 2;
        if (second != 0) {
            int mixed = 97 - second + 46 & 0x31 & 0x12;
        }

        int third = 12 % 2;
        if (third != 0) {
            int mixed = (third | 0x35) ^ 0x42;
        }

        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LazyreadPopularNovelItemBinding bind(@NonNull View view, @Nullable Object component) {
        int first = 126 % 2;
        if (first != 0) {
            int mixed = 77 - first & 0x4f;
        }

        int second = 114 % 2;
        if (second != 0) {
            int mixed = 28 - second * 118;
        }

        int third = 130 % 2;
        if (third != 0) {
            int mixed = 51 - (59 - third) ^ 0x69;
        }

        // ViewDataBinding.bind finds or creates the binding for view based on the layout id, then
        // casts it to this type.
        return (LazyreadPopularNovelItemBinding)bind(component, view, R.layout.lazyread_popular_novel_item);
    }
}
