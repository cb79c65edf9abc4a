/*
 * Binds a banner list item: a ConstraintLayout root containing a required image and a required
 * CardView stored as layoutBillingHistory. bind finds both by id, image first, and throws a
 * NullPointerException naming whichever one is absent first. The inflate overloads create the
 * layout and defer to bind.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemBannerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBannerList;

  /**
   * Named after the layout_billing_history id it is looked up by, the same id name that
   * ItemBillingHistoryListBinding uses for its card.
   */
  @NonNull
  public final CardView layoutBillingHistory;

  private ItemBannerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBannerList, @NonNull CardView layoutBillingHistory) {
    this.rootView = rootView;
    this.ivBannerList = ivBannerList;
    this.layoutBillingHistory = layoutBillingHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params are taken from parent, while attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_banner_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.iv_bannerList;
      ImageView ivBannerList = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerList == null) {
        break missingId;
      }

      id = R.id.layout_billing_history;
      CardView layoutBillingHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutBillingHistory == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ItemBannerListBinding((ConstraintLayout) rootView, ivBannerList,
          layoutBillingHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
