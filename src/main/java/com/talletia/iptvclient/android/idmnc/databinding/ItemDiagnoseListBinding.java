/*
 * Connects the item_diagnose_list layout, a CardView root holding two ImageViews and a title
 * TextView, to typed fields, and also exposes the root as layoutBillingHistory. Both inflate
 * overloads inflate the layout and call bind. bind runs the three ID lookups in a fixed order. It
 * returns a populated binding, or throws an exception naming the first missing view.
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

public final class ItemDiagnoseListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivDiagnoseImage;

  @NonNull
  public final ImageView ivIconPanah;

  /**
   * This field is the same object as rootView; bind assigns it the cast root and does not search
   * for it by ID.
   */
  @NonNull
  public final CardView layoutBillingHistory;

  @NonNull
  public final TextView tvDiagnoseTitle;

  private ItemDiagnoseListBinding(@NonNull CardView rootView,
      @NonNull ImageView ivDiagnoseImage, @NonNull ImageView ivIconPanah,
      @NonNull CardView layoutBillingHistory,
      @NonNull TextView tvDiagnoseTitle) {
    this.rootView = rootView;
    this.ivDiagnoseImage = ivDiagnoseImage;
    this.ivIconPanah = ivIconPanah;
    this.layoutBillingHistory = layoutBillingHistory;
    this.tvDiagnoseTitle = tvDiagnoseTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiagnoseListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiagnoseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView below does, and it requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_diagnose_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiagnoseListBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // The lookup order is iv_diagnose_image, iv_icon_panah, then tv_diagnose_title. The first
      // one missing ends the block.
      id = R.id.iv_diagnose_image;
      ImageView ivDiagnoseImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDiagnoseImage == null) {
        break missingId;
      }

      id = R.id.iv_icon_panah;
      ImageView ivIconPanah = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPanah == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the root is not a CardView. It runs only after
      // both image lookups have succeeded, so a missing image is reported first.
      CardView layoutBillingHistory = (CardView) rootView;

      id = R.id.tv_diagnose_title;
      TextView tvDiagnoseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnoseTitle == null) {
        break missingId;
      }

      return new ItemDiagnoseListBinding((CardView) rootView, ivDiagnoseImage,
          ivIconPanah, layoutBillingHistory, tvDiagnoseTitle);
    }
    // The break leaves id at the failed lookup, and that ID is turned into its resource name for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
