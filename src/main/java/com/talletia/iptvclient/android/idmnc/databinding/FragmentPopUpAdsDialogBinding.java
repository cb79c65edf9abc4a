/*
 * Gives typed references to the two children of the fragment_pop_up_ads_dialog layout: a close
 * ImageButton and an AdManagerAdView, under a FrameLayout root. Both inflate paths go through
 * bind. bind builds an instance only when both views are present and otherwise throws a
 * NullPointerException naming the missing ID.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.talletia.iptvclient.android.idmnc.R;

public final class FragmentPopUpAdsDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnClosePopupAds;

  @NonNull
  public final AdManagerAdView publisherAdView;

  private FragmentPopUpAdsDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnClosePopupAds, @NonNull AdManagerAdView publisherAdView) {
    this.rootView = rootView;
    this.btnClosePopupAds = btnClosePopupAds;
    this.publisherAdView = publisherAdView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopUpAdsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopUpAdsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. With attachToParent true, parent must not be null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_pop_up_ads_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btnClosePopupAds first. If only publisherAdView is missing, id ends as
   * R.id.publisherAdView and the message names <package>:id/publisherAdView.
   */
  @NonNull
  public static FragmentPopUpAdsDialogBinding bind(@NonNull View rootView) {
    // Each looked-up ID is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnClosePopupAds;
      ImageButton btnClosePopupAds = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePopupAds == null) {
        break missingId;
      }

      id = R.id.publisherAdView;
      AdManagerAdView publisherAdView = ViewBindings.findChildViewById(rootView, id);
      if (publisherAdView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, or it throws ClassCastException.
      return new FragmentPopUpAdsDialogBinding((FrameLayout) rootView, btnClosePopupAds,
          publisherAdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
