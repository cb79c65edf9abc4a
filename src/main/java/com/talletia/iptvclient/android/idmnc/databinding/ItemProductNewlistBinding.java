/*
 * Wraps the item_product_newlist layout, whose root is a ConstraintLayout, with final references
 * to a button, a card, an image and three text views. A binding comes from inflate, which creates
 * the layout and then calls bind, or from bind alone for a root created elsewhere. bind looks up
 * the six children by ID in a fixed order and builds the binding only when all are present;
 * otherwise it throws. Fields are assigned once in the private constructor and never change.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemProductNewlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final CardView cvProductItem;

  @NonNull
  public final ImageView ivPackageTypeItem;

  @NonNull
  public final TextView tvItemNotes;

  @NonNull
  public final TextView tvPeriodLabelItem;

  @NonNull
  public final TextView tvPriceItem;

  private ItemProductNewlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull CardView cvProductItem,
      @NonNull ImageView ivPackageTypeItem, @NonNull TextView tvItemNotes,
      @NonNull TextView tvPeriodLabelItem, @NonNull TextView tvPriceItem) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cvProductItem = cvProductItem;
    this.ivPackageTypeItem = ivPackageTypeItem;
    this.tvItemNotes = tvItemNotes;
    this.tvPeriodLabelItem = tvPeriodLabelItem;
    this.tvPriceItem = tvPriceItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductNewlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductNewlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters only, with attach forced to false; a null parent is
    // allowed here.
    View root = inflater.inflate(R.layout.item_product_newlist, parent, false);
    // attachToParent true with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not parent, so the binding wraps the item layout even when
    // it has been attached.
    return bind(root);
  }

  @NonNull
  public static ItemProductNewlistBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; a break jumps past the return with id naming the first
    // absent view, e.g. R.id.tv_itemNotes when the button, card and image are found but the notes
    // text is not.
    missingId: {
      id = R.id.btn_continue;
      // Generic lookup typed by the variable; a view with this ID that is not a Button causes a
      // ClassCastException.
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cv_product_item;
      CardView cvProductItem = ViewBindings.findChildViewById(rootView, id);
      if (cvProductItem == null) {
        break missingId;
      }

      id = R.id.iv_packageTypeItem;
      ImageView ivPackageTypeItem = ViewBindings.findChildViewById(rootView, id);
      if (ivPackageTypeItem == null) {
        break missingId;
      }

      id = R.id.tv_itemNotes;
      TextView tvItemNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNotes == null) {
        break missingId;
      }

      id = R.id.tv_periodLabelItem;
      TextView tvPeriodLabelItem = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodLabelItem == null) {
        break missingId;
      }

      id = R.id.tv_priceItem;
      TextView tvPriceItem = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceItem == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, and throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemProductNewlistBinding((ConstraintLayout) rootView, btnContinue, cvProductItem,
          ivPackageTypeItem, tvItemNotes, tvPeriodLabelItem, tvPriceItem);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
