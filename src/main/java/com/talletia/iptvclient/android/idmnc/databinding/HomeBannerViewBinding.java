/*
 * Binds the views of the home banner layout to typed fields, so callers can reach them without
 * repeated id lookups. Both inflate overloads lead to bind, which finds each required child by id,
 * reuses the root itself as layoutBanner, and fills two optional background views that may stay
 * null. A caller keeps the returned binding and puts the view from getRoot on screen.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.talletia.iptvclient.android.idmnc.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class HomeBannerViewBinding implements ViewBinding {
  /**
   * Same object as layoutBanner, held separately so getRoot can return it with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bannerContent;

  @NonNull
  public final ProgressBar bannerProgressBar;

  @NonNull
  public final RelativeLayout buttonPlay;

  @NonNull
  public final PagerIndicator customIndicator;

  @NonNull
  public final RelativeLayout layoutBanner;

  @NonNull
  public final ShimmerLayout layoutShimmer;

  @NonNull
  public final SliderLayout sliderLayout;

  @NonNull
  public final TextView textTags;

  @NonNull
  public final TextView titleBanner;

  /**
   * Null when the inflated layout has no view with this id, so callers must check before use.
   */
  @Nullable
  public final View viewIntroductionBg;

  @Nullable
  public final View viewIntroductionBgTop;

  private HomeBannerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bannerContent, @NonNull ProgressBar bannerProgressBar,
      @NonNull RelativeLayout buttonPlay, @NonNull PagerIndicator customIndicator,
      @NonNull RelativeLayout layoutBanner, @NonNull ShimmerLayout layoutShimmer,
      @NonNull SliderLayout sliderLayout, @NonNull TextView textTags,
      @NonNull TextView titleBanner, @Nullable View viewIntroductionBg,
      @Nullable View viewIntroductionBgTop) {
    this.rootView = rootView;
    this.bannerContent = bannerContent;
    this.bannerProgressBar = bannerProgressBar;
    this.buttonPlay = buttonPlay;
    this.customIndicator = customIndicator;
    this.layoutBanner = layoutBanner;
    this.layoutShimmer = layoutShimmer;
    this.sliderLayout = sliderLayout;
    this.textTags = textTags;
    this.titleBanner = titleBanner;
    this.viewIntroductionBg = viewIntroductionBg;
    this.viewIntroductionBgTop = viewIntroductionBgTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching. Attaching is then done by hand below, so parent must be non-null whenever
    // attachToParent is true, or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.home_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBannerViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Each required lookup writes its id before the search, so when a break leaves this block, id
    // still holds the one that failed. If several views are missing, the earliest in this order is
    // reported; for example, with button_play and text_tags both missing, button_play is named.
    missingId: {
      id = R.id.banner_content;
      RelativeLayout bannerContent = ViewBindings.findChildViewById(rootView, id);
      if (bannerContent == null) {
        break missingId;
      }

      id = R.id.banner_progress_bar;
      ProgressBar bannerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bannerProgressBar == null) {
        break missingId;
      }

      id = R.id.button_play;
      RelativeLayout buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.custom_indicator;
      PagerIndicator customIndicator = ViewBindings.findChildViewById(rootView, id);
      if (customIndicator == null) {
        break missingId;
      }

      // No lookup here, because the root doubles as layoutBanner; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout layoutBanner = (RelativeLayout) rootView;

      id = R.id.layout_shimmer;
      ShimmerLayout layoutShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmer == null) {
        break missingId;
      }

      id = R.id.slider_layout;
      SliderLayout sliderLayout = ViewBindings.findChildViewById(rootView, id);
      if (sliderLayout == null) {
        break missingId;
      }

      id = R.id.text_tags;
      TextView textTags = ViewBindings.findChildViewById(rootView, id);
      if (textTags == null) {
        break missingId;
      }

      id = R.id.title_banner;
      TextView titleBanner = ViewBindings.findChildViewById(rootView, id);
      if (titleBanner == null) {
        break missingId;
      }

      // Optional views: may be absent in some layout variants.
      View viewIntroductionBg = ViewBindings.findChildViewById(rootView, R.id.view_introduction_bg);

      // There is no null check and no write to id, so a missing view here never triggers the
      // missing-view exception.
      View viewIntroductionBgTop = ViewBindings.findChildViewById(rootView,
          R.id.view_introduction_bg_top);

      return new HomeBannerViewBinding((RelativeLayout) rootView, bannerContent, bannerProgressBar,
          buttonPlay, customIndicator, layoutBanner, layoutShimmer, sliderLayout, textTags,
          titleBanner, viewIntroductionBg, viewIntroductionBgTop);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
