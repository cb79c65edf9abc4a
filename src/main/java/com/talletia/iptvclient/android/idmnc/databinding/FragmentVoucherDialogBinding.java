/*
 * Binds the fragment_voucher_dialog layout's redeem button, voucher input field and three text
 * views for description, error and title to typed fields under a ConstraintLayout root. inflate
 * produces the view tree and passes it to bind. bind checks the five ids in order and, instead of
 * returning a partial binding, throws a NullPointerException naming the first absent one.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class FragmentVoucherDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRedeemVoucher;

  @NonNull
  public final EditText etVoucher;

  @NonNull
  public final TextView tvDescVoucher;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitleVoucher;

  /**
   * Private, so a binding exists only after bind has found all five views.
   */
  private FragmentVoucherDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRedeemVoucher, @NonNull EditText etVoucher,
      @NonNull TextView tvDescVoucher, @NonNull TextView tvError,
      @NonNull TextView tvTitleVoucher) {
    this.rootView = rootView;
    this.btnRedeemVoucher = btnRedeemVoucher;
    this.etVoucher = etVoucher;
    this.tvDescVoucher = tvDescVoucher;
    this.tvError = tvError;
    this.tvTitleVoucher = tvTitleVoucher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attachToParent alone decides attachment; a true flag with
    // a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_voucher_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherDialogBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Lookups run btn_redeem_voucher, et_voucher, tv_desc_voucher, tv_error, tv_title_voucher. If
    // et_voucher is missing, the message names it and the three text views are never checked.
    missingId: {
      id = R.id.btn_redeem_voucher;
      Button btnRedeemVoucher = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeemVoucher == null) {
        break missingId;
      }

      id = R.id.et_voucher;
      EditText etVoucher = ViewBindings.findChildViewById(rootView, id);
      if (etVoucher == null) {
        break missingId;
      }

      id = R.id.tv_desc_voucher;
      TextView tvDescVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvDescVoucher == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_title_voucher;
      TextView tvTitleVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVoucher == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a ConstraintLayout throws
      // a ClassCastException here.
      return new FragmentVoucherDialogBinding((ConstraintLayout) rootView, btnRedeemVoucher,
          etVoucher, tvDescVoucher, tvError, tvTitleVoucher);
    }
    // id still holds the failed lookup, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
