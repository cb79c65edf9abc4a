/*
 * Wraps the item_generic_content_watchlist_grid layout, which needs an ImageView with ID
 * imgDeleteWatchlist and a PosterViewGroup with ID posterView under a ConstraintLayout root.
 * inflate builds the tree and hands it to bind. bind checks the two IDs in that order and builds
 * the binding only when both are found. Otherwise it throws, naming the first ID that is missing.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;

public final class ItemGenericContentWatchlistGridBinding implements ViewBinding {
  /**
   * Root of the layout, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ImageView with ID imgDeleteWatchlist.
   */
  @NonNull
  public final ImageView imgDeleteWatchlist;

  /**
   * The PosterViewGroup with ID posterView, found below the root.
   */
  @NonNull
  public final PosterViewGroup posterView;

  /**
   * Called only by bind, once both children are resolved.
   */
  private ItemGenericContentWatchlistGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDeleteWatchlist, @NonNull PosterViewGroup posterView) {
    this.rootView = rootView;
    this.imgDeleteWatchlist = imgDeleteWatchlist;
    this.posterView = posterView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenericContentWatchlistGridBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenericContentWatchlistGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView attaches the root when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_generic_content_watchlist_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenericContentWatchlistGridBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Checked first, so when both children are missing, the message names imgDeleteWatchlist.
      id = R.id.imgDeleteWatchlist;
      ImageView imgDeleteWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (imgDeleteWatchlist == null) {
        break missingId;
      }

      id = R.id.posterView;
      PosterViewGroup posterView = ViewBindings.findChildViewById(rootView, id);
      if (posterView == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemGenericContentWatchlistGridBinding((ConstraintLayout) rootView,
          imgDeleteWatchlist, posterView);
    }
    // id still holds the ID that failed, either imgDeleteWatchlist or posterView, and its resource
    // name is put into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
