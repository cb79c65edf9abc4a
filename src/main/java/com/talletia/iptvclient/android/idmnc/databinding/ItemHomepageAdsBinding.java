/*
 * Binds one homepage ads section layout to typed references to its views. The inflate overloads
 * inflate R.layout.item_homepage_ads and hand the root to bind. bind finds four children by id,
 * including a ViewPager2, casts the root for a fifth reference, and constructs the binding only if
 * nothing is missing. Otherwise it throws with the resource name of the first absent id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemHomepageAdsBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind also stores this same view in layoutItemHomepage.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView imageSeeMore;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutItemHomepage;

  @NonNull
  public final ViewPager2 rvAdsCarousel;

  @NonNull
  public final TextView txtHomepageHeader;

  private ItemHomepageAdsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imageSeeMore, @NonNull ConstraintLayout layoutHeader,
      @NonNull ConstraintLayout layoutItemHomepage, @NonNull ViewPager2 rvAdsCarousel,
      @NonNull TextView txtHomepageHeader) {
    this.rootView = rootView;
    this.imageSeeMore = imageSeeMore;
    this.layoutHeader = layoutHeader;
    this.layoutItemHomepage = layoutItemHomepage;
    this.rvAdsCarousel = rvAdsCarousel;
    this.txtHomepageHeader = txtHomepageHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomepageAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomepageAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to shape layout params during inflation; attachment is the explicit
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_homepage_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomepageAdsBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id to report.
    int id;
    // Each id is stored before its lookup, so a break carries the failing id out; the checks run
    // top to bottom, so image_see_more is named first if several are absent.
    missingId: {
      id = R.id.image_see_more;
      TextView imageSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (imageSeeMore == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // Cast between lookups: a root that is not a ConstraintLayout throws ClassCastException
      // here, after the two header lookups pass but before rv_ads_carousel is checked.
      ConstraintLayout layoutItemHomepage = (ConstraintLayout) rootView;

      id = R.id.rv_ads_carousel;
      ViewPager2 rvAdsCarousel = ViewBindings.findChildViewById(rootView, id);
      if (rvAdsCarousel == null) {
        break missingId;
      }

      id = R.id.txt_homepage_header;
      TextView txtHomepageHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHomepageHeader == null) {
        break missingId;
      }

      return new ItemHomepageAdsBinding((ConstraintLayout) rootView, imageSeeMore, layoutHeader,
          layoutItemHomepage, rvAdsCarousel, txtHomepageHeader);
    }
    // Resolves the leftover id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
