/*
 * Binds the dialog_buy_package layout: two buttons, an image and a description text over a
 * ConstraintLayout root, each exposed as a typed field. Callers use inflate to build the tree or
 * bind to wrap one they already have. Either way, bind checks the four children in order and
 * throws NullPointerException naming the first missing ID. getRoot returns the root for the caller
 * to display.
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

public final class DialogBuyPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirmCancel;

  @NonNull
  public final Button btnConfirmOke;

  @NonNull
  public final ImageView illustration;

  @NonNull
  public final TextView tvDescription;

  /**
   * Private; only bind constructs instances, after every lookup has succeeded.
   */
  private DialogBuyPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirmCancel, @NonNull Button btnConfirmOke,
      @NonNull ImageView illustration, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnConfirmCancel = btnConfirmCancel;
    this.btnConfirmOke = btnConfirmOke;
    this.illustration = illustration;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Built without a parent, so the root's layout_width and layout_height are not applied until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root rather than parent. The addView below then needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_buy_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyPackageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Trace: if btn_confirm_oke is missing, btnConfirmCancel is found first, id becomes
      // R.id.btn_confirm_oke, that lookup returns null, and the break sends control to the throw
      // with that ID.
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
      // Typed lookups cast their result, so a view with this ID that is not an ImageView throws
      // ClassCastException instead of reaching the missing-ID message.
      ImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found.
      return new DialogBuyPackageBinding((ConstraintLayout) rootView, btnConfirmCancel,
          btnConfirmOke, illustration, tvDescription);
    }
    // id names the lookup that broke out of the block; getResourceName turns it into
    // package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
