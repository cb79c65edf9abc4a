/*
 * Binds one themed homepage ads section layout to typed references to its views. The inflate
 * overloads inflate R.layout.item_homepage_ads_thematic and pass the root to bind. bind looks up
 * six children by id, including two images and a RecyclerView, and takes the root itself as a
 * seventh reference. It either builds a binding with all fields non-null or throws naming the
 * first missing child.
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

public final class ItemHomepageAdsThematicBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind passes the same view as layoutItemHomepage, so the two fields
   * are one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView imageSeeMore;

  @NonNull
  public final ImageView imgThematicHeader;

  @NonNull
  public final ImageView ivAds;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutItemHomepage;

  @NonNull
  public final RecyclerView rvHomepageContent;

  @NonNull
  public final TextView txtHomepageHeader;

  /**
   * Private so that only bind, after every lookup has succeeded, can create a binding.
   */
  private ItemHomepageAdsThematicBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imageSeeMore, @NonNull ImageView imgThematicHeader,
      @NonNull ImageView ivAds, @NonNull ConstraintLayout layoutHeader,
      @NonNull ConstraintLayout layoutItemHomepage, @NonNull RecyclerView rvHomepageContent,
      @NonNull TextView txtHomepageHeader) {
    this.rootView = rootView;
    this.imageSeeMore = imageSeeMore;
    this.imgThematicHeader = imgThematicHeader;
    this.ivAds = ivAds;
    this.layoutHeader = layoutHeader;
    this.layoutItemHomepage = layoutItemHomepage;
    this.rvHomepageContent = rvHomepageContent;
    this.txtHomepageHeader = txtHomepageHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomepageAdsThematicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomepageAdsThematicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater build layout params for this root without attaching it; addView
    // attaches when attachToParent is true, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_homepage_ads_thematic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomepageAdsThematicBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id to report.
    int id;
    // id is set before each lookup, so a break leaves the failed id for the message; when
    // img_thematic_header and iv_ads are both missing, only img_thematic_header is reported
    // because it is checked first.
    missingId: {
      id = R.id.image_see_more;
      TextView imageSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (imageSeeMore == null) {
        break missingId;
      }

      id = R.id.img_thematic_header;
      ImageView imgThematicHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgThematicHeader == null) {
        break missingId;
      }

      id = R.id.iv_ads;
      ImageView ivAds = ViewBindings.findChildViewById(rootView, id);
      if (ivAds == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // The root cannot come from a child lookup, so it is cast; a root that is not a
      // ConstraintLayout throws ClassCastException here, after four lookups pass but before
      // rv_homepage_content is checked.
      ConstraintLayout layoutItemHomepage = (ConstraintLayout) rootView;

      id = R.id.rv_homepage_content;
      RecyclerView rvHomepageContent = ViewBindings.findChildViewById(rootView, id);
      if (rvHomepageContent == null) {
        break missingId;
      }

      id = R.id.txt_homepage_header;
      TextView txtHomepageHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHomepageHeader == null) {
        break missingId;
      }

      return new ItemHomepageAdsThematicBinding((ConstraintLayout) rootView, imageSeeMore,
          imgThematicHeader, ivAds, layoutHeader, layoutItemHomepage, rvHomepageContent,
          txtHomepageHeader);
    }
    // getResourceName turns the failing id into its declared resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
