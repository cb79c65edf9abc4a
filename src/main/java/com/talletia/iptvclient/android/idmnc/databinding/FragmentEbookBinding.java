/*
 * Gives callers typed references to the views of the fragment_ebook layout instead of repeated id
 * lookups. Either inflate overload creates the layout and passes its root to bind. bind looks up
 * every required child by id and, on success, stores them all in the final fields of one new
 * instance. The first required id that is not found stops binding with a NullPointerException that
 * names that id's resource, so a layout that lacks one of these views fails at bind time rather
 * than at first use.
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

public final class FragmentEbookBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind also stores this same object in contentLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a looked-up child: bind assigns the root itself here, so contentLayout and getRoot()
   * return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Holds a binding for an included layout, not a raw view, so the toolbar's views are reached
   * through this nested object.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final ProgressBar homepageProgressBar;

  /**
   * Also a nested binding, built from the included banner's root view.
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

  private FragmentEbookBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull DefaultToolbarBinding defaultToolbar,
      @NonNull ProgressBar homepageProgressBar, @NonNull HomeBannerViewBinding layoutBanner,
      @NonNull LinearLayout layoutContent, @NonNull NestedScrollView nestedScroll,
      @NonNull PopupMessageView popupMessageView, @NonNull RecyclerView recyclerContentList,
      @NonNull CustomSwipeRefreshLayout refreshLayout, @NonNull NegativeScenarioView scenarioView,
      @NonNull ShimmerLayout shimmerLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.defaultToolbar = defaultToolbar;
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
  public static FragmentEbookBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached hierarchy: with no parent, the inflater has none to derive layout params
    // from, and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root rather than the
    // parent, which bind needs. The parent, when given, still supplies layout params. Attaching is
    // done by hand next, so passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEbookBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException instead of the missing-view error.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // Checks run in this order and stop at the first null, so if both default_toolbar and
      // shimmer_layout are missing, only default_toolbar is named in the exception.
      id = R.id.default_toolbar;
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      // Only the include's root is checked here; its own children are left to
      // DefaultToolbarBinding.bind.
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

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

      return new FragmentEbookBinding((RelativeLayout) rootView, contentLayout,
          binding_defaultToolbar, homepageProgressBar, binding_layoutBanner, layoutContent,
          nestedScroll, popupMessageView, recyclerContentList, refreshLayout, scenarioView,
          shimmerLayout);
    }
    // Reached only by a break, with id still holding the failed lookup's id, which is turned into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
