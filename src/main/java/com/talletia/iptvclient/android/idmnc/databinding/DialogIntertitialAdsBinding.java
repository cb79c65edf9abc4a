/*
 * Binds the interstitial ads dialog layout. inflate builds R.layout.dialog_intertitial_ads, and
 * bind looks up a close image button, a wording button, a LinearLayout container and an image view
 * under the given root before passing them to the private constructor. Callers use the public
 * fields to reach these views and getRoot for the ConstraintLayout to show. bind either returns a
 * binding holding all four children or throws a NullPointerException naming the first one it could
 * not find.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class DialogIntertitialAdsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClosePopupAds;

  @NonNull
  public final Button btnWording;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageContent;

  private DialogIntertitialAdsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClosePopupAds, @NonNull Button btnWording,
      @NonNull LinearLayout container, @NonNull ImageView imageContent) {
    this.rootView = rootView;
    this.btnClosePopupAds = btnClosePopupAds;
    this.btnWording = btnWording;
    this.container = container;
    this.imageContent = imageContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntertitialAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntertitialAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build the root's layout parameters; attachment is
    // decided by the flag below.
    View root = inflater.inflate(R.layout.dialog_intertitial_ads, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntertitialAdsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Checks run in declaration order. A null from any lookup jumps past the return to the error
    // path, with id still set to the value used in that lookup.
    missingId: {
      id = R.id.btnClosePopupAds;
      ImageButton btnClosePopupAds = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePopupAds == null) {
        break missingId;
      }

      id = R.id.btn_wording;
      Button btnWording = ViewBindings.findChildViewById(rootView, id);
      if (btnWording == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image_content;
      ImageView imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other layout type throws
      // ClassCastException here.
      return new DialogIntertitialAdsBinding((ConstraintLayout) rootView, btnClosePopupAds,
          btnWording, container, imageContent);
    }
    // The integer id becomes a readable resource name, so the exception text identifies which
    // required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
