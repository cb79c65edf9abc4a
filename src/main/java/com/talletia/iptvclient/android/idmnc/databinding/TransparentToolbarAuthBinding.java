/*
 * Binds transparent_toolbar_auth: a root RelativeLayout holding an AppCompat Toolbar, a
 * LinearLayout, four ImageViews, a TextView and a plain View, all exposed as public final fields.
 * Either inflate overload ends in bind, which finds all eight children before constructing, so a
 * returned instance never has a null view field. getRoot() returns the RelativeLayout that callers
 * add to a parent or set as content.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class TransparentToolbarAuthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lytToolbarShare;

  /**
   * This is androidx.appcompat.widget.Toolbar; a platform android.widget.Toolbar carrying this id
   * would fail the cast at its assignment in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarActionClose;

  @NonNull
  public final ImageView toolbarActionShare;

  @NonNull
  public final ImageView toolbarHomeAsUp;

  @NonNull
  public final ImageView toolbarImageLogo;

  /**
   * Declared as plain View, so bind accepts a widget of any class carrying the toolbar_shadow id.
   */
  @NonNull
  public final View toolbarShadow;

  @NonNull
  public final TextView toolbarTextTitle;

  /**
   * Four ImageView parameters sit next to each other, so reordering arguments in the call from
   * bind would still compile but would attach the close, share, up and logo views to the wrong
   * fields.
   */
  private TransparentToolbarAuthBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lytToolbarShare, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarActionClose, @NonNull ImageView toolbarActionShare,
      @NonNull ImageView toolbarHomeAsUp, @NonNull ImageView toolbarImageLogo,
      @NonNull View toolbarShadow, @NonNull TextView toolbarTextTitle) {
    this.rootView = rootView;
    this.lytToolbarShare = lytToolbarShare;
    this.toolbar = toolbar;
    this.toolbarActionClose = toolbarActionClose;
    this.toolbarActionShare = toolbarActionShare;
    this.toolbarHomeAsUp = toolbarHomeAsUp;
    this.toolbarImageLogo = toolbarImageLogo;
    this.toolbarShadow = toolbarShadow;
    this.toolbarTextTitle = toolbarTextTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransparentToolbarAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransparentToolbarAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; it is added to parent only when attachToParent is
    // true, and then a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.transparent_toolbar_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransparentToolbarAuthBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // If toolbar_home_as_up is missing, the lookups for lyt_toolbar_share through
    // toolbar_action_share succeed first, and the thrown message names toolbar_home_as_up; the
    // logo, shadow and title lookups are skipped.
    missingId: {
      id = R.id.lyt_toolbar_share;
      LinearLayout lytToolbarShare = ViewBindings.findChildViewById(rootView, id);
      if (lytToolbarShare == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_action_close;
      ImageView toolbarActionClose = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActionClose == null) {
        break missingId;
      }

      id = R.id.toolbar_action_share;
      ImageView toolbarActionShare = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActionShare == null) {
        break missingId;
      }

      id = R.id.toolbar_home_as_up;
      ImageView toolbarHomeAsUp = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHomeAsUp == null) {
        break missingId;
      }

      id = R.id.toolbar_image_logo;
      ImageView toolbarImageLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImageLogo == null) {
        break missingId;
      }

      id = R.id.toolbar_shadow;
      View toolbarShadow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShadow == null) {
        break missingId;
      }

      id = R.id.toolbar_text_title;
      TextView toolbarTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextTitle == null) {
        break missingId;
      }

      // All eight children are non-null here; the root cast comes last, so a root that is not a
      // RelativeLayout throws ClassCastException only after every lookup has passed.
      return new TransparentToolbarAuthBinding((RelativeLayout) rootView, lytToolbarShare, toolbar,
          toolbarActionClose, toolbarActionShare, toolbarHomeAsUp, toolbarImageLogo, toolbarShadow,
          toolbarTextTitle);
    }
    // id still holds the value set just before the failing lookup, and getResourceName renders it
    // in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
