/*
 * Connects the item_detail_faq_two layout, a ConstraintLayout root holding a number TextView, a
 * title TextView and a plain View, to typed fields. Both inflate overloads inflate the layout and
 * finish in bind. bind finds the three children under the root by ID, in order. It returns the
 * binding or throws an exception naming the first one missing.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemDetailFaqTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitleFaqTwo;

  /**
   * Typed only as View, so any view class with the ID view satisfies the lookup.
   */
  @NonNull
  public final View view;

  private ItemDetailFaqTwoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvNumber,
      @NonNull TextView tvTitleFaqTwo, @NonNull View view) {
    this.rootView = rootView;
    this.tvNumber = tvNumber;
    this.tvTitleFaqTwo = tvTitleFaqTwo;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailFaqTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout params unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailFaqTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by the addView below, not by the inflater. This means parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_detail_faq_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailFaqTwoBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // tv_number is checked first, then tv_title_faq_two, then view. The earliest one absent is
      // reported.
      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_title_faq_two;
      TextView tvTitleFaqTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFaqTwo == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast throws a ClassCastException unless the root is a ConstraintLayout.
      return new ItemDetailFaqTwoBinding((ConstraintLayout) rootView, tvNumber, tvTitleFaqTwo,
          view);
    }
    // Only a break reaches here, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
