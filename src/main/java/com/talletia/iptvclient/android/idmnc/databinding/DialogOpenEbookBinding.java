/*
 * Binds the ebook dialog layout. inflate builds R.layout.dialog_open_ebook, and bind finds the
 * close image and the confirm button under the root, then builds the binding with both. A missing
 * child makes bind throw a NullPointerException carrying that view's resource name.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class DialogOpenEbookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnConfirmOke;

  private DialogOpenEbookBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull Button btnConfirmOke) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirmOke = btnConfirmOke;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenEbookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be built for it; the flag below decides
    // attachment.
    View root = inflater.inflate(R.layout.dialog_open_ebook, parent, false);
    // Attaching needs a non-null parent, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenEbookBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // With only two lookups, a missing btn_close is reported even if btn_confirm_oke is also
    // absent, because the first null breaks out before the second search runs.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm_oke;
      Button btnConfirmOke = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmOke == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // lookups succeed.
      return new DialogOpenEbookBinding((ConstraintLayout) rootView, btnClose, btnConfirmOke);
    }
    // id here is whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
