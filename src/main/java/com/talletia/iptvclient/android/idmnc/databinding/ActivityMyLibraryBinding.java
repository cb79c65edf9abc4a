/*
 * Binds the activity_my_library layout, resolving a set of views under a RelativeLayout root plus
 * a nested binding for a toolbar section. Both inflate overloads funnel into bind. bind looks the
 * views up in field order, stops at the first missing one and reports it by resource name, and
 * otherwise hands every reference to the private constructor. Unlike a binding whose root doubles
 * as a field, no public field here aliases the root.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public final class ActivityMyLibraryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnFindToWatch;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Holds a binding object, not a view: bind wraps the toolbar's root with DefaultToolbarBinding,
   * and the toolbar's inner views are reached through this field.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final ImageView ivNoLibrary;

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
  public final RelativeLayout rlNoLibrary;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final TextView tvAddYourFavorite;

  @NonNull
  public final TextView tvDontHaveLibrary;

  /**
   * Only bind calls this, once every lookup has succeeded; no argument is checked here.
   */
  private ActivityMyLibraryBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnFindToWatch, @NonNull RelativeLayout contentLayout,
      @NonNull DefaultToolbarBinding defaultToolbar, @NonNull ImageView ivNoLibrary,
      @NonNull NestedScrollView nestedScroll, @NonNull PopupMessageView popupMessageView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerContentList,
      @NonNull CustomSwipeRefreshLayout refreshLayout, @NonNull RelativeLayout rlNoLibrary,
      @NonNull NegativeScenarioView scenarioView, @NonNull TextView tvAddYourFavorite,
      @NonNull TextView tvDontHaveLibrary) {
    this.rootView = rootView;
    this.btnFindToWatch = btnFindToWatch;
    this.contentLayout = contentLayout;
    this.defaultToolbar = defaultToolbar;
    this.ivNoLibrary = ivNoLibrary;
    this.nestedScroll = nestedScroll;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.recyclerContentList = recyclerContentList;
    this.refreshLayout = refreshLayout;
    this.rlNoLibrary = rlNoLibrary;
    this.scenarioView = scenarioView;
    this.tvAddYourFavorite = tvAddYourFavorite;
    this.tvDontHaveLibrary = tvDontHaveLibrary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only contributes layout parameters; attaching, if
    // asked, happens through addView below.
    View root = inflater.inflate(R.layout.activity_my_library, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyLibraryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.btn_find_to_watch;
      Button btnFindToWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnFindToWatch == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      // Fetched as a plain View because only its presence is checked here; its children are
      // resolved by the nested bind on the next line.
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it raises surfaces
      // ahead of later missing ids in this layout.
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.iv_no_library;
      ImageView ivNoLibrary = ViewBindings.findChildViewById(rootView, id);
      if (ivNoLibrary == null) {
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
      // The generic lookup casts to CustomSwipeRefreshLayout at this assignment, so a view of
      // another class under this id throws a ClassCastException.
      CustomSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_no_library;
      RelativeLayout rlNoLibrary = ViewBindings.findChildViewById(rootView, id);
      if (rlNoLibrary == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      id = R.id.tv_add_your_favorite;
      TextView tvAddYourFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvAddYourFavorite == null) {
        break missingId;
      }

      id = R.id.tv_dont_have_library;
      TextView tvDontHaveLibrary = ViewBindings.findChildViewById(rootView, id);
      if (tvDontHaveLibrary == null) {
        break missingId;
      }

      // This is the first cast of the root, so a top element that is not a RelativeLayout fails
      // with a ClassCastException only after all lookups have passed.
      return new ActivityMyLibraryBinding((RelativeLayout) rootView, btnFindToWatch, contentLayout,
          binding_defaultToolbar, ivNoLibrary, nestedScroll, popupMessageView, progressBar,
          recyclerContentList, refreshLayout, rlNoLibrary, scenarioView, tvAddYourFavorite,
          tvDontHaveLibrary);
    }
    // id is the value set just before the break that left the block, so the message names the
    // first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
