/*
 * Binds the category card layout, whose root must be a CardView, to one image and two text views.
 * inflate creates the view tree and passes it to bind. bind checks each required child in turn and
 * either builds the binding or throws a NullPointerException naming the first missing ID.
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

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final TextView tvIconCategory;

  @NonNull
  public final TextView tvTitleCategory;

  private ItemCategoryBinding(@NonNull CardView rootView, @NonNull ImageView ivCategory,
      @NonNull TextView tvIconCategory, @NonNull TextView tvTitleCategory) {
    this.rootView = rootView;
    this.ivCategory = ivCategory;
    this.tvIconCategory = tvIconCategory;
    this.tvTitleCategory = tvTitleCategory;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the root is attached, if requested, by the
    // addView below.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break out of the labeled block it holds
    // exactly the ID that was not found.
    int id;
    missingId: {
      id = R.id.iv_category;
      ImageView ivCategory = (ImageView) rootView.findViewById(id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.tv_icon_category;
      TextView tvIconCategory = (TextView) rootView.findViewById(id);
      if (tvIconCategory == null) {
        break missingId;
      }

      id = R.id.tv_title_category;
      TextView tvTitleCategory = (TextView) rootView.findViewById(id);
      if (tvTitleCategory == null) {
        break missingId;
      }

      // The CardView cast runs only after all three children are found; a root of another class
      // throws ClassCastException here instead of the missing-view message.
      return new ItemCategoryBinding((CardView) rootView, ivCategory, tvIconCategory,
          tvTitleCategory);
    }
    // getResourceName turns the integer ID into a readable resource name; for example, if
    // tv_icon_category is absent, id still equals R.id.tv_icon_category and that name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
