/*
 * Binds the short-clip watchlist row layout to typed fields. inflate loads
 * R.layout.item_shortclips_watchlist and passes the inflated root to bind. bind looks up the six
 * child views by ID and hands them, together with the root, to the private constructor. Callers
 * then read views from the final public fields instead of searching the hierarchy again.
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

/**
 * Only bind creates instances, so each field is assigned once from a view that was found.
 */
public final class ItemShortclipsWatchlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClipsPoster;

  @NonNull
  public final ImageView imgDeleteWatchlist;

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

  private ItemShortclipsWatchlistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgClipsPoster, @NonNull ImageView imgDeleteWatchlist,
      @NonNull ImageView imgIconPlaylist, @NonNull LinearLayout layoutContent,
      @NonNull FixedAspectRatioFrameLayout posterLayout, @NonNull TextView tvTitleClips,
      @NonNull TextView tvViewsCountClips) {
    this.rootView = rootView;
    this.imgClipsPoster = imgClipsPoster;
    this.imgDeleteWatchlist = imgDeleteWatchlist;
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
  public static ItemShortclipsWatchlistBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortclipsWatchlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses false, so the inflated root, not the parent, is returned and passed to
    // bind. The parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.item_shortclips_watchlist, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortclipsWatchlistBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    // id is set before each lookup, so when a break leaves the block it still holds the ID of the
    // view that was not found. The code after the block runs only on that path.
    missingId: {
      id = R.id.imgClipsPoster;
      ImageView imgClipsPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgClipsPoster == null) {
        break missingId;
      }

      id = R.id.imgDeleteWatchlist;
      ImageView imgDeleteWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (imgDeleteWatchlist == null) {
        break missingId;
      }

      id = R.id.imgIconPlaylist;
      ImageView imgIconPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (imgIconPlaylist == null) {
        break missingId;
      }

      // layoutContent is not looked up; it is the root itself. The cast throws ClassCastException
      // if the layout root is not a LinearLayout, and layoutContent is the same object that
      // getRoot returns.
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

      return new ItemShortclipsWatchlistBinding((LinearLayout) rootView, imgClipsPoster,
          imgDeleteWatchlist, imgIconPlaylist, layoutContent, posterLayout, tvTitleClips,
          tvViewsCountClips);
    }
    // Converts the numeric ID into its resource name so the exception names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
