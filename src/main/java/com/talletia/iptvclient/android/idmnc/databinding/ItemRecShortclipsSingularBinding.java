/*
 * Binds the item_rec_shortclips_singular layout to final fields: two images, a custom
 * FixedAspectRatioFrameLayout for the poster, two text views and the root LinearLayout itself.
 * Callers obtain an instance from inflate, which inflates and then calls bind, or from bind on a
 * root they inflated. bind checks each child ID in a fixed order and throws with the name of the
 * first missing one. The root is exposed twice, as getRoot and as layoutContent, and both refer to
 * the same view.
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

public final class ItemRecShortclipsSingularBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClipsPoster;

  @NonNull
  public final ImageView imgMoreInfo;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final FixedAspectRatioFrameLayout posterLayout;

  @NonNull
  public final TextView tvTitleClips;

  @NonNull
  public final TextView tvViewsCountClips;

  private ItemRecShortclipsSingularBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgClipsPoster, @NonNull ImageView imgMoreInfo,
      @NonNull LinearLayout layoutContent,
      @NonNull FixedAspectRatioFrameLayout posterLayout, @NonNull TextView tvTitleClips,
      @NonNull TextView tvViewsCountClips) {
    this.rootView = rootView;
    this.imgClipsPoster = imgClipsPoster;
    this.imgMoreInfo = imgMoreInfo;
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
  public static ItemRecShortclipsSingularBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout parameters and the view starts
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecShortclipsSingularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to create layout parameters; attaching is a separate step so bind always
    // gets the inflated root.
    View root = inflater.inflate(R.layout.item_rec_shortclips_singular, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecShortclipsSingularBinding bind(@NonNull View rootView) {
    int id;
    // On any break, id still holds the ID that was not found, so the message names the first
    // missing view in the order below; the views after it are not checked.
    missingId: {
      id = R.id.imgClipsPoster;
      ImageView imgClipsPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgClipsPoster == null) {
        break missingId;
      }

      id = R.id.imgMoreInfo;
      ImageView imgMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgMoreInfo == null) {
        break missingId;
      }

      // No lookup here, so this step cannot break out; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout layoutContent = (LinearLayout) rootView;

      id = R.id.poster_layout;
      // The custom class is the inferred target type; a view with poster_layout that is not a
      // FixedAspectRatioFrameLayout throws ClassCastException.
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

      // Built only after every lookup succeeds; rootView and layoutContent are passed as the same
      // view.
      return new ItemRecShortclipsSingularBinding((LinearLayout) rootView, imgClipsPoster,
          imgMoreInfo, layoutContent, posterLayout, tvTitleClips, tvViewsCountClips);
    }
    // getResourceName gives the full resource name of the missing ID, e.g. one ending in
    // :id/tvTitleClips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
