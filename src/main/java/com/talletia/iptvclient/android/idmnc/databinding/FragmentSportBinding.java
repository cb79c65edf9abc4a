/*
 * Binds the sport screen layout. Its root RelativeLayout also serves as the content layout and
 * holds a banner, a progress bar, a scrolling list, a refresh control, a shimmer placeholder, a
 * popup message view and a negative-scenario view. inflate builds the tree from
 * R.layout.fragment_sport, and bind fetches nine children by ID. The banner is not stored as a raw
 * view: it is wrapped in its own HomeBannerViewBinding, so its inner views are reached through
 * that nested object. bind returns a complete object or throws naming the first missing ID.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomSwipeRefreshLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * getRoot and contentLayout refer to the same RelativeLayout object, so changes through either one
 * affect the same view.
 */
public final class FragmentSportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ProgressBar homepageProgressBar;

  /**
   * Nested binding for the banner, built during bind from the view found at R.id.layout_banner.
   */
  @NonNull
  public final HomeBannerViewBinding layoutBanner;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final RecyclerView recyclerContentList;

  @NonNull
  public final CustomSwipeRefreshLayout refreshLayout;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  private FragmentSportBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull ProgressBar homepageProgressBar,
      @NonNull HomeBannerViewBinding layoutBanner, @NonNull LinearLayout layoutContent,
      @NonNull NestedScrollView nestedScroll, @NonNull PopupMessageView popupMessageView,
      @NonNull RecyclerView recyclerContentList, @NonNull CustomSwipeRefreshLayout refreshLayout,
      @NonNull NegativeScenarioView scenarioView, @NonNull ShimmerLayout shimmerLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.homepageProgressBar = homepageProgressBar;
    this.layoutBanner = layoutBanner;
    this.layoutContent = layoutContent;
    this.nestedScroll = nestedScroll;
    this.popupMessageView = popupMessageView;
    this.recyclerContentList = recyclerContentList;
    this.refreshLayout = refreshLayout;
    this.scenarioView = scenarioView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives this layout's own root. Adding it to the
    // parent follows separately, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportBinding bind(@NonNull View rootView) {
    // The root view itself serves as the content layout.
    RelativeLayout contentLayout = (RelativeLayout) rootView;
    // The root cast above runs before this block, so a root that is not a RelativeLayout throws
    // ClassCastException before any ID is checked. id then records each lookup, so a break reports
    // the first missing one.
    int id;
    missingId: {
      id = R.id.homepage_progress_bar;
      ProgressBar homepageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (homepageProgressBar == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      View layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }
      // The banner view is found as a plain View and then handed to HomeBannerViewBinding.bind.
      // Any exception thrown there propagates directly instead of going through the missingId path
      // below.
      HomeBannerViewBinding binding_layoutBanner = HomeBannerViewBinding.bind(layoutBanner);

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.popup_message_view;
      PopupMessageView popupMessageView = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageView == null) {
        break missingId;
      }

      id = R.id.recycler_content_list;
      RecyclerView recyclerContentList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContentList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      CustomSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as contentLayout. It passes the nested
      // banner binding in place of the raw banner view.
      return new FragmentSportBinding((RelativeLayout) rootView, contentLayout, homepageProgressBar,
          binding_layoutBanner, layoutContent, nestedScroll, popupMessageView, recyclerContentList,
          refreshLayout, scenarioView, shimmerLayout);
    }
    // For example, if popup_message_view is absent the message ends in
    // "<package>:id/popup_message_view", and the views after it in the order are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
