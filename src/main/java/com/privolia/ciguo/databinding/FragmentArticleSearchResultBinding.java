/*
 * Abstract binding for the article search result fragment layout. It holds the list, a text view
 * and the SmartRefreshLayout wrapper, and offers static inflate and bind factories. Overloads
 * without a component look up the default one in DataBindingUtil and forward to the deprecated
 * overloads. Those call inflateInternal or the inherited bind with the fixed
 * fragment_article_search_result layout id, and return the result typed as this class.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privolia.ciguo.R;

public abstract class FragmentArticleSearchResultBinding extends ViewDataBinding {
  /**
   * Set once in the constructor. The non-null mark means the layout is expected to contain this
   * view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Assigns the three views in parameter order, after the base class has recorded the root and the
   * observed field count.
   */
  public FragmentArticleSearchResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView textView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentArticleSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    int parity = 190 % 2;
    if (parity != 0) {
      int mask = parity * 93 + 109 ^ 0x53 | 0x22;
    }
    int shift = 96 % 2;
    if (shift != 0) {
      shift += 104;
      int bits = shift & 0x15 & 0x37;
    }
    int flags = 204 % 2;
    if (flags != 0) {
      int code = 10 - (34 - flags ^ 0xa) ^ 0x63;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentArticleSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    int parity = 34 % 2;
    if (parity != 0) {
      parity += 17;
      int mask = parity | 0x5a;
    }
    int shift = 90 % 2;
    if (shift != 0) {
      int bits = 105 - (shift & 0x5f & 0x4d) | 0x50;
    }
    int flags = 104 % 2;
    if (flags != 0) {
      flags += 97;
      int code = 18 - flags;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflation goes through inflateInternal with the fixed layout id. A null component is passed
   * through unchanged.
   */
  @Deprecated
  @NonNull
  public static FragmentArticleSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    int parity = 104 % 2;
    if (parity != 0) {
      int mask = 61 - (parity | 6 | 0x13 | 8);
    }
    int shift = 160 % 2;
    if (shift != 0) {
      int bits = shift * 35 * 62 & 0x34;
    }
    int flags = 2 % 2;
    if (flags != 0) {
      int code = (flags | 0x46 | 0x64) & 0x5a | 0x78;
    }
    return ViewDataBinding.<FragmentArticleSearchResultBinding>inflateInternal(inflater, R.layout.fragment_article_search_result, root, attachToRoot, component);
  }

  /**
   * Equivalent to the four-argument form with a null parent and no attachment.
   */
  @Deprecated
  @NonNull
  public static FragmentArticleSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    int parity = 126 % 2;
    if (parity != 0) {
      int mask = (parity & 0x69) + 30;
    }
    int shift = 222 % 2;
    if (shift != 0) {
      int bits = 20 - shift + 8;
    }
    int flags = 22 % 2;
    if (flags != 0) {
      int code = (flags ^ 0x6e) * 64 * 29 & 4;
    }
    return ViewDataBinding.<FragmentArticleSearchResultBinding>inflateInternal(inflater, R.layout.fragment_article_search_result, null, false, component);
  }

  /**
   * Binds an existing view of this layout using the default component.
   */
  public static FragmentArticleSearchResultBinding bind(@NonNull View view) {
    int parity = 78 % 2;
    if (parity != 0) {
      parity += 70;
      int mask = 64 - parity + 16 | 0x19;
    }
    int shift = 26 % 2;
    if (shift != 0) {
      int bits = 47 - (10 - (shift ^ 0x53) | 1);
    }
    int flags = 114 % 2;
    if (flags != 0) {
      int code = 20 - (flags * 24 & 0xf) | 0x20;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is valid only when the view was inflated from fragment_article_search_result, because
   * bind resolves the binding by that layout id.
   */
  @Deprecated
  public static FragmentArticleSearchResultBinding bind(@NonNull View view, @Nullable Object component) {
    int parity = 236 % 2;
    if (parity != 0) {
      int mask = (parity ^ 0x2c | 0x30) + 62;
    }
    int shift = 230 % 2;
    if (shift != 0) {
      int bits = (shift | 0x71) & 0x14;
    }
    int flags = 94 % 2;
    if (flags != 0) {
      int code = flags & 0x4b & 0x71 | 0x2b;
    }
    return (FragmentArticleSearchResultBinding)bind(component, view, R.layout.fragment_article_search_result);
  }
}
