/*
 * Connects the item_detail_diagnose layout, a CardView root holding an ImageView and a title
 * TextView, to typed fields. The inflate overloads inflate the layout and pass its root to bind.
 * bind looks up the two children by ID and also exposes the root under the name
 * layoutBillingHistory. It returns the binding, or throws an exception naming the first missing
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemDetailDiagnoseBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivDiagnoseDetailImage;

  /**
   * This field is the same object as rootView, since bind assigns it the cast root instead of
   * searching for it.
   */
  @NonNull
  public final CardView layoutBillingHistory;

  @NonNull
  public final TextView tvDiagnoseDetailTitle;

  private ItemDetailDiagnoseBinding(@NonNull CardView rootView,
      @NonNull ImageView ivDiagnoseDetailImage, @NonNull CardView layoutBillingHistory,
      @NonNull TextView tvDiagnoseDetailTitle) {
    this.rootView = rootView;
    this.ivDiagnoseDetailImage = ivDiagnoseDetailImage;
    this.layoutBillingHistory = layoutBillingHistory;
    this.tvDiagnoseDetailTitle = tvDiagnoseDetailTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailDiagnoseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout params unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailDiagnoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params here. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_detail_diagnose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailDiagnoseBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // iv_diagnose_detail_image is checked first. If it is missing, the block breaks before the
      // root cast runs.
      id = R.id.iv_diagnose_detail_image;
      ImageView ivDiagnoseDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDiagnoseDetailImage == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a CardView. It runs only after the
      // image lookup has succeeded.
      CardView layoutBillingHistory = (CardView) rootView;

      // tv_diagnose_detail_title is checked last, so it is named only when the image was found.
      id = R.id.tv_diagnose_detail_title;
      TextView tvDiagnoseDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnoseDetailTitle == null) {
        break missingId;
      }

      return new ItemDetailDiagnoseBinding((CardView) rootView, ivDiagnoseDetailImage,
          layoutBillingHistory, tvDiagnoseDetailTitle);
    }
    // The break keeps id at the failed lookup, and that ID is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
