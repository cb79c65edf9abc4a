/*
 * Gives typed access to the products layout: a LinearLayout root holding one required FrameLayout.
 * bind throws NullPointerException naming frame_layout_product when that frame is absent, and it
 * casts the root to LinearLayout.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;

public final class ActivityProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutProduct;

  /**
   * Private: bind is the only caller, so both arguments have already been found and checked.
   */
  private ActivityProductsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayoutProduct) {
    this.rootView = rootView;
    this.frameLayoutProduct = frameLayoutProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true a non-null parent is required, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // With a single required view, the only failure this block can report is frame_layout_product.
    missingId: {
      id = R.id.frame_layout_product;
      FrameLayout frameLayoutProduct = (FrameLayout) rootView.findViewById(id);
      if (frameLayoutProduct == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other type throws ClassCastException here, after the
      // frame was found.
      return new ActivityProductsBinding((LinearLayout) rootView, frameLayoutProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
