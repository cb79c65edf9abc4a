/*
 * Gives typed access to the views of the activity_see_more_category layout. inflate builds the
 * tree, and bind looks up seven required children in order, wrapping default_toolbar in a
 * DefaultToolbarBinding, before the private constructor stores them. getRoot returns the top-level
 * ConstraintLayout. If any id is absent, binding stops at the first one and throws a
 * NullPointerException that names it.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomSwipeRefreshLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

public final class ActivitySeeMoreCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  /**
   * A separate view from progressBar: pb_page and progress_bar are distinct ids, so each field
   * refers to its own ProgressBar.
   */
  @NonNull
  public final ProgressBar pbPage;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvContents;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  /**
   * Reached only from bind after all seven lookups succeed, so no field is ever null.
   */
  private ActivitySeeMoreCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultToolbarBinding defaultToolbar, @NonNull ProgressBar pbPage,
      @NonNull PopupMessageView popupMessageView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvContents, @NonNull NegativeScenarioView scenarioView,
      @NonNull CustomSwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.defaultToolbar = defaultToolbar;
    this.pbPage = pbPage;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.rvContents = rvContents;
    this.scenarioView = scenarioView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeeMoreCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeeMoreCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets this layout's root and not the parent; parent
    // only contributes layout params.
    View root = inflater.inflate(R.layout.activity_see_more_category, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeeMoreCategoryBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // Because id is assigned before each search, a break leaves it on the first missing id; for
    // example, with rv_contents absent the message names rv_contents, and scenario_view and
    // swipe_refresh are never searched.
    missingId: {
      id = R.id.default_toolbar;
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      // Wraps the included toolbar in its own binding, so the defaultToolbar field holds a binding
      // rather than the raw View.
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.pb_page;
      ProgressBar pbPage = ViewBindings.findChildViewById(rootView, id);
      if (pbPage == null) {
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

      id = R.id.rv_contents;
      RecyclerView rvContents = ViewBindings.findChildViewById(rootView, id);
      if (rvContents == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      CustomSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the only check on the root's type and throws
      // ClassCastException for any other root, even after all lookups succeed.
      return new ActivitySeeMoreCategoryBinding((ConstraintLayout) rootView, binding_defaultToolbar,
          pbPage, popupMessageView, progressBar, rvContents, scenarioView, swipeRefresh);
    }
    // Resolves the numeric id to its package:type/entry name, so the message identifies which
    // required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
