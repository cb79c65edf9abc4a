/*
 * Binds the payment logo image of the item_melon_payment_method layout beside its ConstraintLayout
 * root. Both inflate overloads end in bind, which looks up iv_payment_logo and throws a
 * NullPointerException naming it when absent, so a returned binding always holds the image.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

/**
 * Holds the views of the item_melon_payment_method layout. Every field is non-null once bind returns.
 */
public final class ItemMelonPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPaymentLogo;

  private ItemMelonPaymentMethodBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPaymentLogo) {
    this.rootView = rootView;
    this.ivPaymentLogo = ivPaymentLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMelonPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMelonPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_melon_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMelonPaymentMethodBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.iv_payment_logo;
      // The only lookup, so iv_payment_logo is the only id the exception can name.
      ImageView ivPaymentLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentLogo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemMelonPaymentMethodBinding((ConstraintLayout) rootView, ivPaymentLogo);
    }
    // The missing id is reported by its full resource name, e.g. one ending in id/iv_payment_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
