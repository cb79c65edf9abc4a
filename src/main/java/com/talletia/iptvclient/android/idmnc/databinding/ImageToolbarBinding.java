/*
 * Binds the image toolbar layout: the root stays an untyped View, also exposed as imageToolbar,
 * and three required children are found by id under it. Both inflate overloads lead to bind, which
 * returns a filled binding or throws a NullPointerException naming the first required id it could
 * not find.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ImageToolbarBinding implements ViewBinding {
  /**
   * Typed as a plain View, so bind casts nothing and accepts a root of any view type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View imageToolbar;

  @NonNull
  public final ImageView imgBgToolbar;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final TextView tvTitleToolbar;

  private ImageToolbarBinding(@NonNull View rootView, @NonNull View imageToolbar,
      @NonNull ImageView imgBgToolbar, @NonNull ImageView ivNavigation,
      @NonNull TextView tvTitleToolbar) {
    this.rootView = rootView;
    this.imageToolbar = imageToolbar;
    this.imgBgToolbar = imgBgToolbar;
    this.ivNavigation = ivNavigation;
    this.tvTitleToolbar = tvTitleToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while attaching is left to the explicit addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.image_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // Aliases the root instead of searching for it, so this step cannot fail.
      View imageToolbar = rootView;

      id = R.id.img_bg_toolbar;
      ImageView imgBgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (imgBgToolbar == null) {
        break missingId;
      }

      // The checks run in the order background image, navigation icon, title, and the first one
      // absent is the id reported.
      id = R.id.iv_navigation;
      ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.tv_title_toolbar;
      TextView tvTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleToolbar == null) {
        break missingId;
      }

      return new ImageToolbarBinding(rootView, imageToolbar, imgBgToolbar, ivNavigation,
          tvTitleToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
