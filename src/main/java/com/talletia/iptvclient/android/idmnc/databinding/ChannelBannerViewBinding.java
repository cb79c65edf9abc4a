/*
 * Binds the channel banner view layout: a RelativeLayout root with a progress bar, a
 * PagerIndicator and a SliderLayout from the daimajia slider library. The root also appears as
 * layoutBanner. inflate creates the view tree and calls bind. bind looks up the three children in
 * order and throws naming the first one missing.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.talletia.iptvclient.android.idmnc.R;

public final class ChannelBannerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar bannerProgressBar;

  @NonNull
  public final PagerIndicator customIndicator;

  /**
   * The same object as rootView, set by cast in bind.
   */
  @NonNull
  public final RelativeLayout layoutBanner;

  @NonNull
  public final SliderLayout sliderLayout;

  private ChannelBannerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar bannerProgressBar, @NonNull PagerIndicator customIndicator,
      @NonNull RelativeLayout layoutBanner, @NonNull SliderLayout sliderLayout) {
    this.rootView = rootView;
    this.bannerProgressBar = bannerProgressBar;
    this.customIndicator = customIndicator;
    this.layoutBanner = layoutBanner;
    this.sliderLayout = sliderLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root matching layout params without attaching
    // it. The later addView attaches it only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.channel_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelBannerViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Check order is progress bar, indicator, slider. When the indicator and slider are both
      // absent, custom_indicator is the id reported.
      ProgressBar bannerProgressBar = ViewBindings.findChildViewById(rootView, R.id.banner_progress_bar);
      if (bannerProgressBar == null) {
        id = R.id.banner_progress_bar;
        break missingId;
      }

      PagerIndicator customIndicator = ViewBindings.findChildViewById(rootView, R.id.custom_indicator);
      if (customIndicator == null) {
        id = R.id.custom_indicator;
        break missingId;
      }

      // The root cannot be found by a child lookup, so it is cast directly. A root of another type
      // throws ClassCastException here, even though the earlier lookups succeeded.
      RelativeLayout layoutBanner = (RelativeLayout) rootView;

      // The lookup's generic return is cast to SliderLayout, so a view with this id of another
      // class fails with ClassCastException.
      SliderLayout sliderLayout = ViewBindings.findChildViewById(rootView, R.id.slider_layout);
      if (sliderLayout == null) {
        id = R.id.slider_layout;
        break missingId;
      }

      // The root is passed twice, once as the binding's root and once as layoutBanner.
      return new ChannelBannerViewBinding((RelativeLayout) rootView, bannerProgressBar,
          customIndicator, layoutBanner, sliderLayout);
    }
    // The stored id becomes a name like package:id/slider_layout for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
