/*
 * Binds the TV-channel search result tile, whose root is a FixedAspectRatioFrameLayout containing
 * a geoblock overlay frame and a thumbnail image. bind first casts the root to that frame class,
 * outside the checked block, then resolves the two children. If one is absent, it throws a
 * NullPointerException naming the first one missing.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.FixedAspectRatioFrameLayout;

public final class ItemHolderSearchTvchannelBinding implements ViewBinding {
  @NonNull
  private final FixedAspectRatioFrameLayout rootView;

  /**
   * The same object as rootView; no separate view fills this role.
   */
  @NonNull
  public final FixedAspectRatioFrameLayout fixedAspectRatioFrameLayout;

  /**
   * Typed as FrameLayout rather than ImageView, so the layout element with this ID must be a
   * FrameLayout or a subclass.
   */
  @NonNull
  public final FrameLayout imageLockGeoblock;

  @NonNull
  public final ImageView imageThumbnail;

  private ItemHolderSearchTvchannelBinding(@NonNull FixedAspectRatioFrameLayout rootView,
      @NonNull FixedAspectRatioFrameLayout fixedAspectRatioFrameLayout,
      @NonNull FrameLayout imageLockGeoblock, @NonNull ImageView imageThumbnail) {
    this.rootView = rootView;
    this.fixedAspectRatioFrameLayout = fixedAspectRatioFrameLayout;
    this.imageLockGeoblock = imageLockGeoblock;
    this.imageThumbnail = imageThumbnail;
  }

  @Override
  @NonNull
  public FixedAspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderSearchTvchannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderSearchTvchannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters; attaching is a separate step that needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_holder_search_tvchannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderSearchTvchannelBinding bind(@NonNull View rootView) {
    // The root view itself is the aspect-ratio frame.
    FixedAspectRatioFrameLayout fixedAspectRatioFrameLayout = (FixedAspectRatioFrameLayout) rootView;
    // The root cast above happens before this block, so a root of the wrong class throws
    // ClassCastException before any child lookup.
    int id;
    missingId: {
      id = R.id.image_lock_geoblock;
      FrameLayout imageLockGeoblock = (FrameLayout) rootView.findViewById(id);
      if (imageLockGeoblock == null) {
        break missingId;
      }

      id = R.id.image_thumbnail;
      ImageView imageThumbnail = (ImageView) rootView.findViewById(id);
      if (imageThumbnail == null) {
        break missingId;
      }

      // This cast repeats the one above, which has already succeeded by this point.
      return new ItemHolderSearchTvchannelBinding((FixedAspectRatioFrameLayout) rootView,
          fixedAspectRatioFrameLayout, imageLockGeoblock, imageThumbnail);
    }
    // id still holds the lookup that failed, either image_lock_geoblock or image_thumbnail, and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
