/*
 * Gives typed access to the item_generic_content_watchlist_horizontal layout: an ImageView with ID
 * imgDeleteWatchlist and a PosterViewGroup with ID posterView below a ConstraintLayout root. Both
 * inflate overloads create the tree and pass its root to bind. bind resolves the two children in
 * order and constructs the binding only if both exist. Otherwise it throws, naming the first
 * absent ID.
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

public final class ItemGenericContentWatchlistHorizontalBinding implements ViewBinding {
  /**
   * Root of the layout. The cast in bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ImageView carrying ID imgDeleteWatchlist. It must be an ImageView or a subclass, or
   * assignment in bind fails.
   */
  @NonNull
  public final ImageView imgDeleteWatchlist;

  /**
   * The PosterViewGroup carrying ID posterView.
   */
  @NonNull
  public final PosterViewGroup posterView;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private ItemGenericContentWatchlistHorizontalBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemGenericContentWatchlistHorizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenericContentWatchlistHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and attaching is left to addView below. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_generic_content_watchlist_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenericContentWatchlistHorizontalBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // imgDeleteWatchlist is looked up before posterView, so it is the one reported if both are
      // missing.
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

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemGenericContentWatchlistHorizontalBinding((ConstraintLayout) rootView,
          imgDeleteWatchlist, posterView);
    }
    // Reached by either break. id is then imgDeleteWatchlist or posterView, and its resource name
    // completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
