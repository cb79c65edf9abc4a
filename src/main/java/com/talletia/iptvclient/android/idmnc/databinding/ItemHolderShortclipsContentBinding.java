/*
 * Binds one short-clip content row layout to typed references to its child views. The inflate
 * overloads build the tree from R.layout.item_holder_shortclips_content and pass the root to bind.
 * bind finds four children by id, casts the root for a fifth reference, and builds the binding
 * only when none is missing; otherwise it throws with the missing id's resource name.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.FixedAspectRatioFrameLayout;

public final class ItemHolderShortclipsContentBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind passes the same LinearLayout as layoutContent, so the two
   * fields hold one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClipsPoster;

  @NonNull
  public final ImageView imgIconPlaylist;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final FixedAspectRatioFrameLayout posterLayout;

  @NonNull
  public final TextView tvTitleClips;

  @NonNull
  public final TextView tvViewsCountClips;

  /**
   * Private so that bind, after all lookups succeed, is the only way to obtain an instance.
   */
  private ItemHolderShortclipsContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgClipsPoster, @NonNull ImageView imgIconPlaylist,
      @NonNull LinearLayout layoutContent,
      @NonNull FixedAspectRatioFrameLayout posterLayout, @NonNull TextView tvTitleClips,
      @NonNull TextView tvViewsCountClips) {
    this.rootView = rootView;
    this.imgClipsPoster = imgClipsPoster;
    this.imgIconPlaylist = imgIconPlaylist;
    this.layoutContent = layoutContent;
    this.posterLayout = posterLayout;
    this.tvTitleClips = tvTitleClips;
    this.tvViewsCountClips = tvViewsCountClips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderShortclipsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderShortclipsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can produce matching layout params; attaching is
    // done with addView afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_holder_shortclips_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderShortclipsContentBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id to report.
    int id;
    // A break leaves id holding the id assigned just before the failed lookup, and because lookups
    // stop at the first failure, only the earliest missing view in this order is reported.
    missingId: {
      id = R.id.imgClipsPoster;
      ImageView imgClipsPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgClipsPoster == null) {
        break missingId;
      }

      id = R.id.imgIconPlaylist;
      ImageView imgIconPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (imgIconPlaylist == null) {
        break missingId;
      }

      // Cast placed between the lookups: a root that is not a LinearLayout throws
      // ClassCastException here, after the two image lookups pass but before poster_layout is
      // checked.
      LinearLayout layoutContent = (LinearLayout) rootView;

      id = R.id.poster_layout;
      FixedAspectRatioFrameLayout posterLayout = ViewBindings.findChildViewById(rootView, id);
      if (posterLayout == null) {
        break missingId;
      }

      id = R.id.tvTitleClips;
      TextView tvTitleClips = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleClips == null) {
        break missingId;
      }

      id = R.id.tvViewsCountClips;
      TextView tvViewsCountClips = ViewBindings.findChildViewById(rootView, id);
      if (tvViewsCountClips == null) {
        break missingId;
      }

      return new ItemHolderShortclipsContentBinding((LinearLayout) rootView, imgClipsPoster,
          imgIconPlaylist, layoutContent, posterLayout, tvTitleClips, tvViewsCountClips);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
