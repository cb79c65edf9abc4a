/*
 * Binds the dismissable premium dialog layout. inflate builds R.layout.dialog_premium_dismisable
 * and passes the root to bind. bind looks up the cancel and confirm buttons, an illustration, a
 * close image and a description text, then hands all five to the private constructor. Callers
 * attach behaviour and text through the public fields and show the view from getRoot. bind throws
 * a NullPointerException naming the first child it cannot find, so it never returns a partially
 * filled binding.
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

public final class DialogPremiumDismisableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirmCancel;

  @NonNull
  public final Button btnConfirmOke;

  @NonNull
  public final ImageView illustration;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDescription;

  private DialogPremiumDismisableBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirmCancel, @NonNull Button btnConfirmOke,
      @NonNull ImageView illustration, @NonNull ImageView ivClose,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnConfirmCancel = btnConfirmCancel;
    this.btnConfirmOke = btnConfirmOke;
    this.illustration = illustration;
    this.ivClose = ivClose;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPremiumDismisableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremiumDismisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; whether the root is added to it depends on the
    // flag below.
    View root = inflater.inflate(R.layout.dialog_premium_dismisable, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPremiumDismisableBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Five lookups run in this order. If, say, iv_close and tv_description are both absent, id
    // holds R.id.iv_close at the break, and only that name is reported.
    missingId: {
      id = R.id.btn_confirm_cancel;
      Button btnConfirmCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmCancel == null) {
        break missingId;
      }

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

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; otherwise ClassCastException is thrown
      // even though every child was found.
      return new DialogPremiumDismisableBinding((ConstraintLayout) rootView, btnConfirmCancel,
          btnConfirmOke, illustration, ivClose, tvDescription);
    }
    // id still holds the lookup that returned null, and getResourceName turns it into a name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
