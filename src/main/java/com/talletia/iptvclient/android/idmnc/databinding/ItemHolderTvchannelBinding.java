/*
 * Binds one TV-channel row layout to typed references to its views. The inflate overloads inflate
 * R.layout.item_holder_tvchannel and pass the root to bind. bind casts the root, finds two
 * children by id, and either constructs the binding or throws naming the first missing child.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemHolderTvchannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerTv;

  @NonNull
  public final FrameLayout imageLockGeoblock;

  @NonNull
  public final ImageView imageThumbnail;

  private ItemHolderTvchannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerTv, @NonNull FrameLayout imageLockGeoblock,
      @NonNull ImageView imageThumbnail) {
    this.rootView = rootView;
    this.containerTv = containerTv;
    this.imageLockGeoblock = imageLockGeoblock;
    this.imageThumbnail = imageThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderTvchannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderTvchannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the inflater create layout params for parent without
    // attaching; addView then attaches when asked, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.item_holder_tvchannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderTvchannelBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id to report.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even if its children are present; containerTv and rootView end up as
      // the same object.
      ConstraintLayout containerTv = (ConstraintLayout) rootView;

      // Lookups run in this order, so when both children are missing only image_lock_geoblock is
      // reported.
      id = R.id.image_lock_geoblock;
      FrameLayout imageLockGeoblock = ViewBindings.findChildViewById(rootView, id);
      if (imageLockGeoblock == null) {
        break missingId;
      }

      id = R.id.image_thumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      return new ItemHolderTvchannelBinding((ConstraintLayout) rootView, containerTv,
          imageLockGeoblock, imageThumbnail);
    }
    // id still holds the id assigned before the failed lookup; its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
