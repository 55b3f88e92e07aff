/*
 * Exposes the eight child views of the listen_news_big_image_layout resource, four ImageViews and
 * four TextViews, as final fields, and offers static factories that either inflate that resource
 * or wrap a view already inflated from it. Each overload without a component argument fetches
 * DataBindingUtil's default component and forwards to the deprecated overload that takes one.
 * Those end in ViewDataBinding.inflateInternal or bind with the layout id, and the library returns
 * the concrete subclass, whose constructor hands in the views.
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

public abstract class ListenNewsBigImageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView readTagImage;

  @NonNull
  public final ImageView wordNumImage;

  @NonNull
  public final ImageView intensiveReadingFlag;

  @NonNull
  public final TextView readTagText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView wordNumText;

  /**
   * Subclasses pass views already cast from their mapped array, so the argument order must match
   * this parameter list; _localFieldCount tells the base class how many observable fields to
   * track.
   */
  public ListenNewsBigImageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, ImageView readTagImage, ImageView wordNumImage,
      ImageView intensiveReadingFlag, TextView readTagText, TextView subtitleText,
      TextView titleText, TextView wordNumText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.readTagImage = readTagImage;
    this.wordNumImage = wordNumImage;
    this.intensiveReadingFlag = intensiveReadingFlag;
    this.readTagText = readTagText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.wordNumText = wordNumText;
  }

  /**
   * With attachToRoot true the new tree is added to root; with a null root nothing is attached and
   * no parent layout params apply.
   */
  @NonNull
  public static ListenNewsBigImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    int i;
    i = 160 % 2;
    switch (i) {
      default:
    }
    i = 234 % 2;
    switch (i) {
      default:
    }
    i = 48 % 2;
    switch (i) {
      default:
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListenNewsBigImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    int i;
    i = 226 % 2;
    switch (i) {
      default:
    }
    i = 220 % 2;
    switch (i) {
      default:
    }
    i = 196 % 2;
    switch (i) {
      default:
    }
    // The resource id decides which layout is inflated, and the result is returned as this type,
    // so the id must stay listen_news_big_image_layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.listen_news_big_image_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ListenNewsBigImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    int i;
    i = 170 % 2;
    switch (i) {
      default:
    }
    i = 26 % 2;
    switch (i) {
      default:
    }
    i = 18 % 2;
    switch (i) {
      default:
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListenNewsBigImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    int i;
    i = 20 % 2;
    switch (i) {
      default:
    }
    i = 52 % 2;
    switch (i) {
      default:
    }
    i = 106 % 2;
    switch (i) {
      default:
    }
    // A null parent and false attach give a detached tree that the caller must add to a parent
    // itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.listen_news_big_image_layout, null, false, component);
  }

  /**
   * The view must be the root of a listen_news_big_image_layout inflation, because bind looks up
   * the binding class by that layout id.
   */
  public static ListenNewsBigImageLayoutBinding bind(@NonNull View view) {
    int i;
    i = 154 % 2;
    switch (i) {
      default:
    }
    i = 78 % 2;
    switch (i) {
      default:
    }
    i = 184 % 2;
    switch (i) {
      default:
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListenNewsBigImageLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    int i;
    i = 250 % 2;
    switch (i) {
      default:
    }
    i = 112 % 2;
    switch (i) {
      default:
    }
    i = 184 % 2;
    switch (i) {
      default:
    }
    // The cast holds only because the layout id passed here maps to a subclass of this type.
    return (ListenNewsBigImageLayoutBinding)bind(component, view, R.layout.listen_news_big_image_layout);
  }
}
