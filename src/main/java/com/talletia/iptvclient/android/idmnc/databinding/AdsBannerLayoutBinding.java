/*
 * Gives typed access to the ads_banner_layout, a layout whose only exposed view is its
 * LinearLayout root. Inflating and binding both end in bind, which needs no child lookups and so
 * cannot fail for a missing child.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;

public final class AdsBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout containerAds;

  private AdsBannerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerAds) {
    this.rootView = rootView;
    this.containerAds = containerAds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; addView below attaches
    // it when requested.
    View root = inflater.inflate(R.layout.ads_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsBannerLayoutBinding bind(@NonNull View rootView) {
    // The only failure check, since there are no children to search for; a null root throws with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout containerAds = (LinearLayout) rootView;

    // Throws ClassCastException if the root is not a LinearLayout; both fields receive the same
    // object.
    return new AdsBannerLayoutBinding((LinearLayout) rootView, containerAds);
  }
}
