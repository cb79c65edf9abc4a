/*
 * Holds typed references to the item_voucher_hut layout's Button, ImageView, inner LinearLayout
 * and tv_remaining TextView under a ConstraintLayout root. inflate builds the tree and bind finds
 * the four children by ID. bind throws on the first absent one and otherwise creates the instance
 * through the private constructor.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemVoucherHutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRedeem;

  @NonNull
  public final ImageView ivVoucher;

  @NonNull
  public final LinearLayout layoutVoucher;

  @NonNull
  public final TextView tvRemaining;

  private ItemVoucherHutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRedeem,
      @NonNull ImageView ivVoucher, @NonNull LinearLayout layoutVoucher,
      @NonNull TextView tvRemaining) {
    this.rootView = rootView;
    this.btnRedeem = btnRedeem;
    this.ivVoucher = ivVoucher;
    this.layoutVoucher = layoutVoucher;
    this.tvRemaining = tvRemaining;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  @CheckResult
  public static ItemVoucherHutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps default layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  @CheckResult
  public static ItemVoucherHutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_voucher_hut, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @CheckResult
  public static ItemVoucherHutBinding bind(@NonNull View rootView) {
    int id;
    // The ID is stored before each lookup so the error after the block names the absent view. If
    // btn_redeem is missing, the three later lookups are skipped.
    missingId: {
      id = R.id.btn_redeem;
      Button btnRedeem = rootView.findViewById(id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.iv_voucher;
      ImageView ivVoucher = rootView.findViewById(id);
      if (ivVoucher == null) {
        break missingId;
      }

      id = R.id.layout_voucher;
      LinearLayout layoutVoucher = rootView.findViewById(id);
      if (layoutVoucher == null) {
        break missingId;
      }

      id = R.id.tv_remaining;
      TextView tvRemaining = rootView.findViewById(id);
      if (tvRemaining == null) {
        break missingId;
      }

      return new ItemVoucherHutBinding((ConstraintLayout) rootView, btnRedeem, ivVoucher,
          layoutVoucher, tvRemaining);
    }
    // getResourceName converts the stored ID into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
