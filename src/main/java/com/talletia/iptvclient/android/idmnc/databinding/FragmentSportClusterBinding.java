/*
 * Binds the sport cluster layout: a ConstraintLayout root with a coordinator layout, a toolbar
 * wrapped in its own DefaultToolbarBinding, a TabLayout, a ViewPager, a shimmer placeholder, a
 * negative-scenario view and the plain views view2, view5 and view6. inflate builds the tree from
 * R.layout.fragment_sport_cluster, and bind looks up each child by ID. Every lookup is required
 * except homepage_progress_bar, which may be missing. Its field is therefore the only one declared
 * @Nullable, and callers must check it before use.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class FragmentSportClusterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final TabLayout homePageTabLayout;

  @NonNull
  public final ViewPager homePageViewPager;

  /**
   * Set straight from the lookup result, so it can be null while every other field is guaranteed
   * non-null.
   */
  @Nullable
  public final ProgressBar homepageProgressBar;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  /**
   * Plain View fields: bind checks only that they are present and requires no particular subclass.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  private FragmentSportClusterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull DefaultToolbarBinding defaultToolbar,
      @NonNull TabLayout homePageTabLayout, @NonNull ViewPager homePageViewPager,
      @Nullable ProgressBar homepageProgressBar, @NonNull NegativeScenarioView scenarioView,
      @NonNull ShimmerLayout shimmerLayout, @NonNull View view2, @NonNull View view5,
      @NonNull View view6) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.defaultToolbar = defaultToolbar;
    this.homePageTabLayout = homePageTabLayout;
    this.homePageViewPager = homePageViewPager;
    this.homepageProgressBar = homepageProgressBar;
    this.scenarioView = scenarioView;
    this.shimmerLayout = shimmerLayout;
    this.view2 = view2;
    this.view5 = view5;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportClusterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportClusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root, which bind
    // expects. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_sport_cluster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportClusterBinding bind(@NonNull View rootView) {
    // id is updated before each required lookup, so after a break it names the first absent view
    // in field order.
    int id;
    missingId: {
      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped through DefaultToolbarBinding.bind. An exception thrown there
      // propagates directly rather than through the missing-ID message.
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.homePageTabLayout;
      TabLayout homePageTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (homePageTabLayout == null) {
        break missingId;
      }

      id = R.id.homePageViewPager;
      ViewPager homePageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homePageViewPager == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      ProgressBar homepageProgressBar = ViewBindings.findChildViewById(rootView,
          R.id.homepage_progress_bar);

      // The optional lookup above leaves id untouched, so an absent progress bar can never reach
      // the missing-ID error. id is reassigned here before the next required check.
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

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // Reached when every required view exists; homepageProgressBar may still be null here. The
      // root must be a ConstraintLayout for the cast to succeed.
      return new FragmentSportClusterBinding((ConstraintLayout) rootView, coordinatorLayout,
          binding_defaultToolbar, homePageTabLayout, homePageViewPager, homepageProgressBar,
          scenarioView, shimmerLayout, view2, view5, view6);
    }
    // For example, a layout that contains every earlier view but lacks view5 yields "Missing
    // required view with ID: <package>:id/view5".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
