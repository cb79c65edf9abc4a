/*
 * Binds the content poster row layout into typed final fields. The LinearLayout root holds two
 * ImageViews, an aspect-ratio frame, a poster group, a progress bar and a minutes text. inflate
 * builds the views from item_holder_content and passes the root to bind. bind resolves the six
 * children by id in declaration order and stops at the first one it cannot find.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.FixedAspectRatioFrameLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;

public final class ItemHolderContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDeleteWatchlist;

  @NonNull
  public final ImageView imgGeoblock;

  @NonNull
  public final FixedAspectRatioFrameLayout parentPoster;

  @NonNull
  public final PosterViewGroup posterViewGroup;

  @NonNull
  public final ProgressBar progressPoster;

  @NonNull
  public final TextView txtMinutePoster;

  private ItemHolderContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDeleteWatchlist, @NonNull ImageView imgGeoblock,
      @NonNull FixedAspectRatioFrameLayout parentPoster,
      @NonNull PosterViewGroup posterViewGroup, @NonNull ProgressBar progressPoster,
      @NonNull TextView txtMinutePoster) {
    this.rootView = rootView;
    this.imgDeleteWatchlist = imgDeleteWatchlist;
    this.imgGeoblock = imgGeoblock;
    this.parentPoster = parentPoster;
    this.posterViewGroup = posterViewGroup;
    this.progressPoster = progressPoster;
    this.txtMinutePoster = txtMinutePoster;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the root stays detached. It is added to parent only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_holder_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderContentBinding bind(@NonNull View rootView) {

    int id;
    // Each lookup overwrites id before its null check, so the code after this block always knows
    // which id failed. Views found earlier are simply dropped.
    missingId: {
      id = R.id.img_delete_watchlist;
      ImageView imgDeleteWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (imgDeleteWatchlist == null) {
        break missingId;
      }

      id = R.id.img_geoblock;
      ImageView imgGeoblock = ViewBindings.findChildViewById(rootView, id);
      if (imgGeoblock == null) {
        break missingId;
      }

      // findChildViewById is generic, so its result is cast to the declared variable type. A view
      // with this id but a different class throws ClassCastException instead of reaching the null
      // check.
      id = R.id.parent_poster;
      FixedAspectRatioFrameLayout parentPoster = ViewBindings.findChildViewById(rootView, id);
      if (parentPoster == null) {
        break missingId;
      }

      id = R.id.poster_view_group;
      PosterViewGroup posterViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (posterViewGroup == null) {
        break missingId;
      }

      // These ids are camelCase while the earlier ones are snake_case. Each R.id name here must
      // match the layout's id exactly, so renaming an id in the layout means renaming it here too.
      id = R.id.progressPoster;
      ProgressBar progressPoster = ViewBindings.findChildViewById(rootView, id);
      if (progressPoster == null) {
        break missingId;
      }

      id = R.id.txtMinutePoster;
      TextView txtMinutePoster = ViewBindings.findChildViewById(rootView, id);
      if (txtMinutePoster == null) {
        break missingId;
      }

      // The constructor receives every view only after all six lookups succeed, so no field of a
      // returned binding is null.
      return new ItemHolderContentBinding((LinearLayout) rootView, imgDeleteWatchlist, imgGeoblock,
          parentPoster, posterViewGroup, progressPoster, txtMinutePoster);
    }
    // For example, if progressPoster is missing, the message reads "Missing required view with ID:
    // <package>:id/progressPoster".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
