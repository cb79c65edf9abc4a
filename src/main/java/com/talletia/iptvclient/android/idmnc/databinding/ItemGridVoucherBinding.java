/*
 * Binds the voucher grid cell, a LinearLayout root with one image and one label. Callers get it
 * from inflate, which inflates item_grid_voucher and then binds, or from bind on a view already
 * inflated; both paths run the same null checks.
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

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemGridVoucherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVoucher;

  @NonNull
  public final TextView tvVoucher;

  private ItemGridVoucherBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVoucher,
      @NonNull TextView tvVoucher) {
    this.rootView = rootView;
    this.ivVoucher = ivVoucher;
    this.tvVoucher = tvVoucher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container-specific layout parameters until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching happens in the addView below, if at
    // all.
    View root = inflater.inflate(R.layout.item_grid_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridVoucherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_voucher;
      ImageView ivVoucher = (ImageView) rootView.findViewById(id);
      if (ivVoucher == null) {
        break missingId;
      }

      // Reached only after iv_voucher was found; if tv_voucher is then absent, the break leaves id
      // equal to R.id.tv_voucher and the message names it.
      id = R.id.tv_voucher;
      TextView tvVoucher = (TextView) rootView.findViewById(id);
      if (tvVoucher == null) {
        break missingId;
      }

      return new ItemGridVoucherBinding((LinearLayout) rootView, ivVoucher, tvVoucher);
    }
    // The name is resolved through the root view's own Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
