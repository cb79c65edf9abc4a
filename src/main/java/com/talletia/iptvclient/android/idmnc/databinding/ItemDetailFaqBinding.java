/*
 * Connects the item_detail_faq layout to typed fields: an ImageView, a nested ConstraintLayout, a
 * RecyclerView and a TextView, all found under a ConstraintLayout root. The inflate overloads
 * inflate the layout and delegate to bind. bind runs four ID lookups in sequence and returns the
 * binding only when all four succeed. Otherwise it throws an exception naming the first missing
 * view.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemDetailFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDetailFaq;

  /**
   * Unlike the root, this ConstraintLayout is a separate child, found by the ID lL_item_faq.
   */
  @NonNull
  public final ConstraintLayout lLItemFaq;

  @NonNull
  public final RecyclerView rvItemDetailFaq;

  @NonNull
  public final TextView tvDetailFaq;

  private ItemDetailFaqBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDetailFaq,
      @NonNull ConstraintLayout lLItemFaq, @NonNull RecyclerView rvItemDetailFaq,
      @NonNull TextView tvDetailFaq) {
    this.rootView = rootView;
    this.ivDetailFaq = ivDetailFaq;
    this.lLItemFaq = lLItemFaq;
    this.rvItemDetailFaq = rvItemDetailFaq;
    this.tvDetailFaq = tvDetailFaq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment is done below. A true
    // attachToParent therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_detail_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailFaqBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // The order is iv_detail_faq, lL_item_faq, rv_item_detail_faq, then tv_detail_faq. When
      // several are missing, only the first in that order is reported.
      id = R.id.iv_detail_faq;
      ImageView ivDetailFaq = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailFaq == null) {
        break missingId;
      }

      id = R.id.lL_item_faq;
      // The result is cast to the declared type when it is assigned, so a view with this ID that
      // is not a ConstraintLayout fails with a ClassCastException rather than a null.
      ConstraintLayout lLItemFaq = ViewBindings.findChildViewById(rootView, id);
      if (lLItemFaq == null) {
        break missingId;
      }

      id = R.id.rv_item_detail_faq;
      RecyclerView rvItemDetailFaq = ViewBindings.findChildViewById(rootView, id);
      if (rvItemDetailFaq == null) {
        break missingId;
      }

      id = R.id.tv_detail_faq;
      TextView tvDetailFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailFaq == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if rootView is not a ConstraintLayout.
      return new ItemDetailFaqBinding((ConstraintLayout) rootView, ivDetailFaq, lLItemFaq,
          rvItemDetailFaq, tvDetailFaq);
    }
    // This point is reached only through a break, so id still names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
