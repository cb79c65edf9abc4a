/*
 * Binds the item_product_list layout, a ConstraintLayout root holding a card, four text views and
 * a plain View, to final fields. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or call bind directly on an existing root. bind does a fixed
 * sequence of ID lookups and fails fast with the name of the first absent view, so a returned
 * binding never holds a null field.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemProductListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView layoutPackage;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductDesc;

  @NonNull
  public final TextView tvProductInsurance;

  @NonNull
  public final TextView tvProductTitle;

  @NonNull
  public final View view1;

  private ItemProductListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView layoutPackage, @NonNull TextView tvPrice, @NonNull TextView tvProductDesc,
      @NonNull TextView tvProductInsurance, @NonNull TextView tvProductTitle,
      @NonNull View view1) {
    this.rootView = rootView;
    this.layoutPackage = layoutPackage;
    this.tvPrice = tvPrice;
    this.tvProductDesc = tvProductDesc;
    this.tvProductInsurance = tvProductInsurance;
    this.tvProductTitle = tvProductTitle;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root view gets no layout parameters from a container and is not
    // attached; callers placing it into a parent later must supply parameters themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build layout parameters; attaching is done separately
    // so that bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_product_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise a
      // NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID that failed, for
    // example R.id.tv_price if the price text is the first one missing, and no later lookups run.
    missingId: {
      id = R.id.layout_package;
      // The returned type is inferred from the variable, so a view with this ID but of another
      // class throws ClassCastException.
      CardView layoutPackage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPackage == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_desc;
      TextView tvProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDesc == null) {
        break missingId;
      }

      id = R.id.tv_product_insurance;
      TextView tvProductInsurance = ViewBindings.findChildViewById(rootView, id);
      if (tvProductInsurance == null) {
        break missingId;
      }

      id = R.id.tv_product_title;
      TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      return new ItemProductListBinding((ConstraintLayout) rootView, layoutPackage, tvPrice,
          tvProductDesc, tvProductInsurance, tvProductTitle, view1);
    }
    // Reached only by a break; the exception message carries the full resource name of the missing
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
