/*
 * Wraps the history-search row layout, whose LinearLayout root holds a delete ImageView, an inner
 * LinearLayout and a title TextView, and exposes those views as typed final fields. Both inflate
 * overloads end in bind, which looks up each child by id once, so callers read fields instead of
 * repeating lookups.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemHistorySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDeleteItem;

  @NonNull
  public final LinearLayout lytHistorySearch;

  @NonNull
  public final TextView tvHistoryTitle;

  private ItemHistorySearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDeleteItem, @NonNull LinearLayout lytHistorySearch,
      @NonNull TextView tvHistoryTitle) {
    this.rootView = rootView;
    this.btnDeleteItem = btnDeleteItem;
    this.lytHistorySearch = lytHistorySearch;
    this.tvHistoryTitle = tvHistoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistorySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistorySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root with the parent's layout params, while false
    // keeps it detached. The root is added by hand only when attachToParent is true, so that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_history_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistorySearchBinding bind(@NonNull View rootView) {

    int id;
    // The lookups run in field order, and the first null jumps past the return. id still holds
    // that view's id, so the message names it. For example, a missing title gives "Missing
    // required view with ID: <package>:id/tv_history_title".
    missingId: {
      id = R.id.btn_delete_item;
      ImageView btnDeleteItem = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteItem == null) {
        break missingId;
      }

      id = R.id.lyt_history_search;
      LinearLayout lytHistorySearch = ViewBindings.findChildViewById(rootView, id);
      if (lytHistorySearch == null) {
        break missingId;
      }

      id = R.id.tv_history_title;
      TextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new ItemHistorySearchBinding((LinearLayout) rootView, btnDeleteItem, lytHistorySearch,
          tvHistoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
