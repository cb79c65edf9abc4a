/*
 * Binds the item_shortclips_playlist_content layout to final fields: two images, a
 * FixedAspectRatioFrameLayout poster container, two text views and the root LinearLayout. The two
 * inflate overloads inflate the layout and then call bind, and bind can also wrap an existing
 * root. bind looks up five children by ID in a fixed order and throws with the first missing ID's
 * name, so a returned binding has every field set. layoutContent and getRoot return the same view.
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

public final class ItemShortclipsPlaylistContentBinding implements ViewBinding {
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

  private ItemShortclipsPlaylistContentBinding(@NonNull LinearLayout rootView,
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
  public static ItemShortclipsPlaylistContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout parameters from a container and remains
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortclipsPlaylistContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed to the inflater only to build layout parameters, with attach forced to
    // false.
    View root = inflater.inflate(R.layout.item_shortclips_playlist_content, parent, false);
    // A null parent with attachToParent true fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the inflated root, not parent, so the binding wraps the item even after it is
    // attached.
    return bind(root);
  }

  @NonNull
  public static ItemShortclipsPlaylistContentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that view's ID; e.g. if imgClipsPoster is
    // found but imgIconPlaylist is not, the message names imgIconPlaylist and the remaining views
    // are not checked.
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

      // This step has no lookup and cannot break out; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout layoutContent = (LinearLayout) rootView;

      id = R.id.poster_layout;
      // The custom type is inferred from the variable, so a view under poster_layout of another
      // class throws ClassCastException.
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

      // Reached only after all five lookups succeed; the same root view fills both rootView and
      // layoutContent.
      return new ItemShortclipsPlaylistContentBinding((LinearLayout) rootView, imgClipsPoster,
          imgIconPlaylist, layoutContent, posterLayout, tvTitleClips, tvViewsCountClips);
    }
    // getResourceName turns the missing numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
