/*
 * Binds the payment-success dialog layout. inflate builds R.layout.dialog_pay_success and passes
 * the root to bind. bind looks up a confirm button, an illustration image and two text views, then
 * wraps them with the root in a new binding. Callers fill or react to these views through the
 * public fields. bind stops at the first absent child and throws a NullPointerException naming it.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class DialogPaySuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirmOke;

  @NonNull
  public final ImageView illustration;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPackageName;

  private DialogPaySuccessBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirmOke,
      @NonNull ImageView illustration, @NonNull TextView tvDescription,
      @NonNull TextView tvPackageName) {
    this.rootView = rootView;
    this.btnConfirmOke = btnConfirmOke;
    this.illustration = illustration;
    this.tvDescription = tvDescription;
    this.tvPackageName = tvPackageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached, with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to derive layout parameters; adding the view to it is done separately
    // below.
    View root = inflater.inflate(R.layout.dialog_pay_success, parent, false);
    // A true flag requires a non-null parent, which is used here without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaySuccessBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // The four lookups run in this order, so a missing illustration is reported even when
    // tv_package_name is also absent.
    missingId: {
      id = R.id.btn_confirm_oke;
      Button btnConfirmOke = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmOke == null) {
        break missingId;
      }

      id = R.id.illustration;
      ImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all children
      // were found.
      return new DialogPaySuccessBinding((ConstraintLayout) rootView, btnConfirmOke, illustration,
          tvDescription, tvPackageName);
    }
    // getResourceName converts the id left by the failed lookup into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
