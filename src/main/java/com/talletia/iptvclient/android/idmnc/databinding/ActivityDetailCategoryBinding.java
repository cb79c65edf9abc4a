/*
 * Gives typed access to the views of the category detail screen built from
 * R.layout.activity_detail_category. inflate creates the tree and calls bind. bind first takes the
 * root itself as activityDetailMovie, then finds each remaining child by id. It turns the two
 * included toolbars into their own binding objects through ImageToolbarBinding.bind and
 * TransparentToolbarAuthBinding.bind. Only a fully resolved set reaches the private constructor;
 * the first missing id stops the process with an exception that names it.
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

public final class ActivityDetailCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout object as rootView, because bind takes it from the root
   * instead of from a child lookup; this field is public, while rootView is reachable only through
   * getRoot.
   */
  @NonNull
  public final RelativeLayout activityDetailMovie;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Both toolbar fields hold bindings made from the found include views, not the views themselves.
   */
  @NonNull
  public final ImageToolbarBinding imageToolbar;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerContentList;

  @NonNull
  public final CustomSwipeRefreshLayout refreshLayout;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final TransparentToolbarAuthBinding transparentToolbar;

  private ActivityDetailCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityDetailMovie, @NonNull LinearLayout contentLayout,
      @NonNull ImageToolbarBinding imageToolbar, @NonNull NestedScrollView nestedScroll,
      @NonNull PopupMessageView popupMessageView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerContentList, @NonNull CustomSwipeRefreshLayout refreshLayout,
      @NonNull NegativeScenarioView scenarioView,
      @NonNull TransparentToolbarAuthBinding transparentToolbar) {
    this.rootView = rootView;
    this.activityDetailMovie = activityDetailMovie;
    this.contentLayout = contentLayout;
    this.imageToolbar = imageToolbar;
    this.nestedScroll = nestedScroll;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.recyclerContentList = recyclerContentList;
    this.refreshLayout = refreshLayout;
    this.scenarioView = scenarioView;
    this.transparentToolbar = transparentToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only to build layout params, and attaching is done by
   * hand, so attachToParent true with a null parent fails on addView.
   */
  @NonNull
  public static ActivityDetailCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_detail_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a RelativeLayout root: if it is anything else, the cast in the first step throws
   * ClassCastException before any id is checked.
   */
  @NonNull
  public static ActivityDetailCategoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // No id is assigned for this step because the root cannot be missing; id is first set at the
      // content_layout step, which is the first point where a break can happen.
      RelativeLayout activityDetailMovie = (RelativeLayout) rootView;

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.image_toolbar;
      // Kept as a plain View until the null check passes, then handed to ImageToolbarBinding.bind;
      // the transparent toolbar follows the same pattern.
      View imageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (imageToolbar == null) {
        break missingId;
      }
      ImageToolbarBinding binding_imageToolbar = ImageToolbarBinding.bind(imageToolbar);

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

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.transparent_toolbar;
      View transparentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (transparentToolbar == null) {
        break missingId;
      }
      TransparentToolbarAuthBinding binding_transparentToolbar = TransparentToolbarAuthBinding.bind(transparentToolbar);

      return new ActivityDetailCategoryBinding((RelativeLayout) rootView, activityDetailMovie,
          contentLayout, binding_imageToolbar, nestedScroll, popupMessageView, progressBar,
          recyclerContentList, refreshLayout, scenarioView, binding_transparentToolbar);
    }
    // Reached only through a break. For example, if refresh_layout is absent, the earlier lookups
    // succeed, id holds R.id.refresh_layout, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
