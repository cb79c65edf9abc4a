/*
 * Wraps a layout whose ConstraintLayout root holds three required TextViews and exposes them as
 * final fields. Either inflate overload ends in bind. bind looks the three up in a fixed order and
 * then either builds the instance through the private constructor or throws, so no instance ever
 * has a missing field.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

/**
 * Holds the views of the item_payment_history layout. Every field is non-null once bind returns.
 */
public final class ItemPaymentHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDatePayment;

  @NonNull
  public final TextView tvPkgNamePayment;

  @NonNull
  public final TextView tvPricePkg;

  private ItemPaymentHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDatePayment, @NonNull TextView tvPkgNamePayment, @NonNull TextView tvPricePkg) {
    this.rootView = rootView;
    this.tvDatePayment = tvDatePayment;
    this.tvPkgNamePayment = tvPkgNamePayment;
    this.tvPricePkg = tvPricePkg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true the view is added
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_payment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentHistoryBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in the order date, package name, price. id holds the last id tried, so when
      // two views are missing only the first one in this order is reported.
      id = R.id.tv_date_payment;
      TextView tvDatePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvDatePayment == null) {
        break missingId;
      }

      id = R.id.tv_pkg_name_payment;
      TextView tvPkgNamePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPkgNamePayment == null) {
        break missingId;
      }

      id = R.id.tv_price_pkg;
      TextView tvPricePkg = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePkg == null) {
        break missingId;
      }

      return new ItemPaymentHistoryBinding((ConstraintLayout) rootView, tvDatePayment, tvPkgNamePayment, tvPricePkg);
    }
    // getResourceName gives the full name for the message, in the form package:id/tv_price_pkg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
