/*
 * Binds the fragment_package_detail_sheet layout under a ConstraintLayout root. It exposes a close
 * image, a RecyclerView, a plain View called slider and two text views. inflate inflates the
 * layout and hands it to bind. bind resolves the five children in declaration order and builds the
 * binding only if all are found; otherwise it throws with the resource name of the first missing
 * id.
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

public final class FragmentPackageDetailSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView rvReasons;

  /**
   * Typed as a plain View, so widget-specific methods need a cast by the caller.
   */
  @NonNull
  public final View slider;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private, so the only way to get an instance is through the checks in bind.
   */
  private FragmentPackageDetailSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull RecyclerView rvReasons, @NonNull View slider,
      @NonNull TextView tvDuration, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.rvReasons = rvReasons;
    this.slider = slider;
    this.tvDuration = tvDuration;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackageDetailSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the inflated root are dropped, since LayoutInflater has
    // no container to build params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackageDetailSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_package_detail_sheet, parent, false);
    // parent must be non-null here. Attaching is done by hand so that the view passed to bind is
    // this layout's root and not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackageDetailSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.rv_reasons;
      RecyclerView rvReasons = ViewBindings.findChildViewById(rootView, id);
      if (rvReasons == null) {
        break missingId;
      }

      // Any view type satisfies this lookup, since slider is declared as View.
      id = R.id.slider;
      View slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. A root that is not a
      // ConstraintLayout fails the cast.
      return new FragmentPackageDetailSheetBinding((ConstraintLayout) rootView, imgClose, rvReasons,
          slider, tvDuration, tvPrice);
    }
    // For example, if tv_price alone is absent, the four earlier lookups succeed, id is left as
    // R.id.tv_price, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
