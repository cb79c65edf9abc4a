/*
 * Binds the item_faq layout, whose root is a CardView, to two ImageViews and one TextView found by
 * id, plus layoutBillingHistory. inflate builds the tree and calls bind. bind resolves the
 * children in order and throws naming the first absent id; otherwise it returns an instance whose
 * final fields never change.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemFaqBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivFaqImage;

  @NonNull
  public final ImageView ivIconPanah;

  @NonNull
  public final CardView layoutBillingHistory;

  @NonNull
  public final TextView tvFaqName;

  private ItemFaqBinding(@NonNull CardView rootView, @NonNull ImageView ivFaqImage,
      @NonNull ImageView ivIconPanah, @NonNull CardView layoutBillingHistory,
      @NonNull TextView tvFaqName) {
    this.rootView = rootView;
    this.ivFaqImage = ivFaqImage;
    this.ivIconPanah = ivIconPanah;
    this.layoutBillingHistory = layoutBillingHistory;
    this.tvFaqName = tvFaqName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view as the card itself and gives
    // it layout params derived from parent. The optional addView then attaches it, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_faq_image;
      ImageView ivFaqImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFaqImage == null) {
        break missingId;
      }

      id = R.id.iv_icon_panah;
      ImageView ivIconPanah = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPanah == null) {
        break missingId;
      }

      // No lookup happens here: layoutBillingHistory is the root view itself, so this field and
      // getRoot return the same CardView, and it can never be the missing view.
      CardView layoutBillingHistory = (CardView) rootView;

      id = R.id.tv_faq_name;
      TextView tvFaqName = ViewBindings.findChildViewById(rootView, id);
      if (tvFaqName == null) {
        break missingId;
      }

      return new ItemFaqBinding((CardView) rootView, ivFaqImage, ivIconPanah, layoutBillingHistory,
          tvFaqName);
    }
    // Reached only through a break. For example, if iv_icon_panah is absent, id is
    // R.id.iv_icon_panah and getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
