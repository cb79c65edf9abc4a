/*
 * Binds the item_generic_content_upcoming layout: a header ConstraintLayout, a RecyclerView and
 * two TextViews below a ConstraintLayout root. inflate produces the tree and defers to bind. bind
 * finds four children by ID in a fixed order and takes layoutItemRecommendation directly from the
 * root. As a result, that field and getRoot hold the same view. The first absent child ends bind
 * with an exception naming its ID.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemGenericContentUpcomingBinding implements ViewBinding {
  /**
   * Root of the layout. The same object also lands in layoutItemRecommendation.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a TextView, so the view carrying ID image_see_more must be a TextView or a subclass.
   */
  @NonNull
  public final TextView imageSeeMore;

  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * Filled from the root rather than by an ID lookup, so it is identical to getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutItemRecommendation;

  /**
   * The RecyclerView with ID rv_upcoming.
   */
  @NonNull
  public final RecyclerView rvUpcoming;

  @NonNull
  public final TextView txtHomepageHeader;

  /**
   * Only bind constructs instances, after every lookup has succeeded.
   */
  private ItemGenericContentUpcomingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imageSeeMore, @NonNull ConstraintLayout layoutHeader,
      @NonNull ConstraintLayout layoutItemRecommendation, @NonNull RecyclerView rvUpcoming,
      @NonNull TextView txtHomepageHeader) {
    this.rootView = rootView;
    this.imageSeeMore = imageSeeMore;
    this.layoutHeader = layoutHeader;
    this.layoutItemRecommendation = layoutItemRecommendation;
    this.rvUpcoming = rvUpcoming;
    this.txtHomepageHeader = txtHomepageHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenericContentUpcomingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenericContentUpcomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only, and addView attaches the root when asked.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_generic_content_upcoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenericContentUpcomingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookup order fixes which ID is reported. If image_see_more and rv_upcoming are both
      // absent, only image_see_more appears in the message.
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

      // The root itself is used here, so this slot cannot be missing and id keeps the
      // layout_header value.
      ConstraintLayout layoutItemRecommendation = (ConstraintLayout) rootView;

      id = R.id.rv_upcoming;
      RecyclerView rvUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (rvUpcoming == null) {
        break missingId;
      }

      id = R.id.txt_homepage_header;
      TextView txtHomepageHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHomepageHeader == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field. A root that is not a
      // ConstraintLayout has already failed at the cast above.
      return new ItemGenericContentUpcomingBinding((ConstraintLayout) rootView, imageSeeMore,
          layoutHeader, layoutItemRecommendation, rvUpcoming, txtHomepageHeader);
    }
    // id holds the failed lookup. For example, a missing rv_upcoming is reported by its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
