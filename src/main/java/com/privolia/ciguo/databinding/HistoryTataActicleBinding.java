/*
 * Declares typed view fields for the history article layout: title, subtitle, count and
 * empty-state texts; header, footer, empty and content layouts; a SwipeRefreshLayout; and an
 * article ListView. The static inflate and bind overloads mirror each other. Those without a
 * component use DataBindingUtil's default component and delegate to deprecated overloads that
 * inflate or bind R.layout.history_tata_acticle. The abstract constructor only stores the views a
 * subclass passes in.
 */
package com.privolia.ciguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privolia.ciguo.R;

public abstract class HistoryTataActicleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ListView articleList;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView titleView;

  /**
   * Parameter order runs from titleView to articleList and differs from the field declaration
   * order, so a subclass must follow this order. Swapping two views of the same type, such as two
   * TextViews, still compiles but fills the wrong field.
   */
  public HistoryTataActicleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView, TextView countView, RelativeLayout headerLayout,
      LinearLayout contentLayout, RelativeLayout footerLayout, SwipeRefreshLayout refreshLayout,
      RelativeLayout emptyLayout, TextView emptyTextView, ListView articleList) {
    // The base class receives the root and the observable field count before any view field is
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.countView = countView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.refreshLayout = refreshLayout;
    this.emptyLayout = emptyLayout;
    this.emptyTextView = emptyTextView;
    this.articleList = articleList;
  }

  @NonNull
  public static HistoryTataActicleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HistoryTataActicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout parameters and does not receive the
    // inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HistoryTataActicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.history_tata_acticle, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HistoryTataActicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root's layout_ attributes unapplied until the caller attaches the
    // view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.history_tata_acticle, null, false, component);
  }

  public static HistoryTataActicleBinding bind(@NonNull View view) {
    // Uses the default component; the view must be the root of this layout for the binding to
    // match.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HistoryTataActicleBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds or finds the binding from the layout id, and the cast assumes it is this
    // type.
    return (HistoryTataActicleBinding)bind(component, view, R.layout.history_tata_acticle);
  }
}
