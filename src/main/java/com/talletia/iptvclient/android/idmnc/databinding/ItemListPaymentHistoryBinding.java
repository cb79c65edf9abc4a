/*
 * Binds the item_list_payment_history layout into one holder with two status images, a card
 * container and three text fields. The inflate overloads create the view tree and pass its root to
 * bind. bind searches the tree for each child by id, one id at a time. A null result stops the
 * search and produces an exception that names that id, so a holder exists only when all six views
 * were found. The root is kept privately and returned through getRoot for adding to lists or
 * containers.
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

public final class ItemListPaymentHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ImageView ivStatusPay;

  @NonNull
  public final CardView layoutListPaymentHistory;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  /**
   * Every view argument arrives already checked by bind, which is the only caller.
   */
  private ItemListPaymentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStatus, @NonNull ImageView ivStatusPay,
      @NonNull CardView layoutListPaymentHistory, @NonNull TextView tvDateTitle,
      @NonNull TextView tvPrice, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.ivStatusPay = ivStatusPay;
    this.layoutListPaymentHistory = layoutListPaymentHistory;
    this.tvDateTitle = tvDateTitle;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attach, so the inflated root
    // carries no container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false returns the inflated item instead of parent, which
    // bind needs as its root; the manual addView then performs the attach. A true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_list_payment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListPaymentHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup, so at any break it names exactly the view that was
      // just found missing.
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.iv_status_pay;
      ImageView ivStatusPay = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusPay == null) {
        break missingId;
      }

      // The CardView is looked up as a child, so it is a separate view inside the ConstraintLayout
      // root, not the root itself.
      id = R.id.layout_list_payment_history;
      CardView layoutListPaymentHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutListPaymentHistory == null) {
        break missingId;
      }

      id = R.id.tv_date_title;
      TextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null. The root cast throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ItemListPaymentHistoryBinding((ConstraintLayout) rootView, ivStatus, ivStatusPay,
          layoutListPaymentHistory, tvDateTitle, tvPrice, tvStatus);
    }
    // Converts the numeric id left by the break into its resource name, for example one ending in
    // id/tv_price when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
