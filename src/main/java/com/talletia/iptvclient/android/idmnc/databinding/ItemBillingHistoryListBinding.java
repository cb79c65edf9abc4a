/*
 * Binds one row of a billing history list: a ConstraintLayout root holding a refresh icon, a card,
 * and three text views for details, month title and price. bind looks up the five children in that
 * order and throws a NullPointerException naming the first one missing. Otherwise it wraps them
 * with the root in a new binding, so a binding from either inflate path has all five fields
 * non-null.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemBillingHistoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRefreshData;

  @NonNull
  public final CardView layoutBillingHistory;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvMonthTitle;

  @NonNull
  public final TextView tvPrice;

  private ItemBillingHistoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRefreshData, @NonNull CardView layoutBillingHistory,
      @NonNull TextView tvDetails, @NonNull TextView tvMonthTitle, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivRefreshData = ivRefreshData;
    this.layoutBillingHistory = layoutBillingHistory;
    this.tvDetails = tvDetails;
    this.tvMonthTitle = tvMonthTitle;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillingHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillingHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while parent still shapes the layout
    // params. The explicit addView then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_billing_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillingHistoryListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // The five required ids are checked in sequence. If tv_details and tv_price are both absent,
      // the break happens at tv_details, that name is reported, and tv_price is never searched.
      id = R.id.iv_refresh_data;
      ImageView ivRefreshData = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshData == null) {
        break missingId;
      }

      id = R.id.layout_billing_history;
      CardView layoutBillingHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutBillingHistory == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_month_title;
      TextView tvMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type fails with
      // ClassCastException after all five lookups pass.
      return new ItemBillingHistoryListBinding((ConstraintLayout) rootView, ivRefreshData,
          layoutBillingHistory, tvDetails, tvMonthTitle, tvPrice);
    }
    // getResourceName turns the stored numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
