/*
 * Binds the horizontal clip row, whose LinearLayout root doubles as the content layout and
 * contains a banner image, a fixed-aspect-ratio poster frame and a title. bind looks up
 * image_banner first, then takes the root as layoutContent, then resolves the poster frame and the
 * title. Any absent child stops the chain, and its ID goes into a NullPointerException message.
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

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.FixedAspectRatioFrameLayout;

public final class ItemHolderClipsHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageBanner;

  /**
   * The same object as rootView; no separate view is looked up for it.
   */
  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Typed as the app's FixedAspectRatioFrameLayout, so the view with the poster_layout ID must be
   * that class or a subclass for the cast to succeed.
   */
  @NonNull
  public final FixedAspectRatioFrameLayout posterLayout;

  @NonNull
  public final TextView textTitle;

  private ItemHolderClipsHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageBanner, @NonNull LinearLayout layoutContent,
      @NonNull FixedAspectRatioFrameLayout posterLayout, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageBanner = imageBanner;
    this.layoutContent = layoutContent;
    this.posterLayout = posterLayout;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderClipsHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderClipsHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only; when attachToParent is true it must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.item_holder_clips_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderClipsHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_banner;
      ImageView imageBanner = (ImageView) rootView.findViewById(id);
      if (imageBanner == null) {
        break missingId;
      }

      // The root view itself is the content layout.
      LinearLayout layoutContent = (LinearLayout) rootView;

      // The root cast above runs before this lookup, so a root that is not a LinearLayout fails
      // with ClassCastException even if poster_layout and text_title are also missing.
      id = R.id.poster_layout;
      FixedAspectRatioFrameLayout posterLayout = (FixedAspectRatioFrameLayout) rootView.findViewById(id);
      if (posterLayout == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // Repeats the earlier root cast, which by now has already succeeded.
      return new ItemHolderClipsHorizontalBinding((LinearLayout) rootView, imageBanner,
          layoutContent, posterLayout, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
