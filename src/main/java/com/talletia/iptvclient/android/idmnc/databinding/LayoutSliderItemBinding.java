/*
 * Gives typed access to layout_slider_item: a ConstraintLayout root with two TextViews, tv_item
 * and tv_today. inflate builds the layout and passes its root to bind. bind looks up both texts in
 * that order and constructs the holder only when both are found. Otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class LayoutSliderItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView tvItem;

  public final TextView tvToday;

  private LayoutSliderItemBinding(ConstraintLayout rootView, TextView tvItem,
      TextView tvToday) {
    this.rootView = rootView;
    this.tvItem = tvItem;
    this.tvToday = tvToday;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutSliderItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutSliderItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so inflate binds the item root rather
    // than the parent.
    View rootView = inflater.inflate(R.layout.layout_slider_item, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  public static LayoutSliderItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // If tv_item is found but tv_today is not, id is left at R.id.tv_today, and that name
      // appears in the exception.
      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutSliderItemBinding((ConstraintLayout) rootView, tvItem, tvToday);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
