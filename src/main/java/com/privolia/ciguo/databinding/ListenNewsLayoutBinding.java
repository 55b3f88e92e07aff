/*
 * Gives typed access to four ImageViews and four TextViews of the listen_news_layout resource,
 * plus static ways to obtain them by inflating that resource or by wrapping a view inflated from
 * it. Overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads, which call ViewDataBinding.inflateInternal or bind with listen_news_layout's id. The
 * library supplies the concrete subclass, and its constructor fills the final fields once.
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

public abstract class ListenNewsLayoutBinding extends ViewDataBinding {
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
   * Parameter order fixes which mapped view lands in which field; the subclass casts its array
   * entries in exactly this order.
   */
  public ListenNewsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * root may be null; then attachToRoot has no effect and the returned tree has no parent.
   */
  @NonNull
  public static ListenNewsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    int i;
    i = 214 % 2;
    switch (i) {
      default:
    }
    i = 132 % 2;
    switch (i) {
      default:
    }
    i = 192 % 2;
    switch (i) {
      default:
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListenNewsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    int i;
    i = 142 % 2;
    switch (i) {
      default:
    }
    i = 196 % 2;
    switch (i) {
      default:
    }
    i = 226 % 2;
    switch (i) {
      default:
    }
    // Inflation is tied to listen_news_layout, so the returned object is the binding registered
    // for that resource.
    return ViewDataBinding.inflateInternal(inflater, R.layout.listen_news_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ListenNewsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    int i;
    i = 218 % 2;
    switch (i) {
      default:
    }
    i = 146 % 2;
    switch (i) {
      default:
    }
    i = 224 % 2;
    switch (i) {
      default:
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListenNewsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    int i;
    i = 158 % 2;
    switch (i) {
      default:
    }
    i = 176 % 2;
    switch (i) {
      default:
    }
    i = 160 % 2;
    switch (i) {
      default:
    }
    // Behaves like the three-argument form called with a null root and no attaching.
    return ViewDataBinding.inflateInternal(inflater, R.layout.listen_news_layout, null, false, component);
  }

  /**
   * Use it on the root view of a listen_news_layout inflation; the layout id decides which binding
   * class is built.
   */
  public static ListenNewsLayoutBinding bind(@NonNull View view) {
    int i;
    i = 10 % 2;
    switch (i) {
      default:
    }
    i = 200 % 2;
    switch (i) {
      default:
    }
    i = 126 % 2;
    switch (i) {
      default:
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListenNewsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    int i;
    i = 242 % 2;
    switch (i) {
      default:
    }
    i = 188 % 2;
    switch (i) {
      default:
    }
    i = 106 % 2;
    switch (i) {
      default:
    }
    return (ListenNewsLayoutBinding)bind(component, view, R.layout.listen_news_layout);
  }
}
