/*
 * Gives typed access to the version-two homepage layout: a ConstraintLayout root with a
 * coordinator layout, an included toolbar, a tab strip, a view pager, a progress bar and a custom
 * negative-scenario view. Both inflate overloads funnel into bind. bind checks the six children in
 * one fixed order and wraps the toolbar in its own nested holder. The result is a holder whose
 * fields are all non-null; if any child is absent, bind throws instead of returning a partly
 * filled holder.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;

public final class FragmentHomepageV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Nested holder for the included toolbar rather than a plain view, so its inner children are
   * reached through it.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  /**
   * Tab strip and the view pager below are separate fields, and nothing here links them; callers
   * pair them.
   */
  @NonNull
  public final TabLayout homePageTabLayout;

  @NonNull
  public final ViewPager homePageViewPager;

  @NonNull
  public final ProgressBar homepageProgressBar;

  @NonNull
  public final NegativeScenarioView scenarioView;

  private FragmentHomepageV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull DefaultToolbarBinding defaultToolbar,
      @NonNull TabLayout homePageTabLayout, @NonNull ViewPager homePageViewPager,
      @NonNull ProgressBar homepageProgressBar, @NonNull NegativeScenarioView scenarioView) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.defaultToolbar = defaultToolbar;
    this.homePageTabLayout = homePageTabLayout;
    this.homePageViewPager = homePageViewPager;
    this.homepageProgressBar = homepageProgressBar;
    this.scenarioView = scenarioView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomepageV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomepageV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root, and the parent only lends
    // layout parameters. The manual addView then attaches it, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_homepage_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomepageV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      // Fetched as a plain View because only the nested binding below needs its concrete type.
      View defaultToolbar = rootView.findViewById(id);
      if (defaultToolbar == null) {
        break missingId;
      }
      // The toolbar holder is built immediately, so a failure inside DefaultToolbarBinding.bind
      // escapes before the tab layout, pager, progress bar and scenario view are even checked.
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      // Unlike the snake_case ids around it, this id and the pager's are camelCase, and they must
      // match the layout exactly for the lookup to succeed.
      id = R.id.homePageTabLayout;
      TabLayout homePageTabLayout = rootView.findViewById(id);
      if (homePageTabLayout == null) {
        break missingId;
      }

      id = R.id.homePageViewPager;
      ViewPager homePageViewPager = rootView.findViewById(id);
      if (homePageViewPager == null) {
        break missingId;
      }

      id = R.id.homepage_progress_bar;
      ProgressBar homepageProgressBar = rootView.findViewById(id);
      if (homepageProgressBar == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = rootView.findViewById(id);
      if (scenarioView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the root view to be a
      // ConstraintLayout.
      return new FragmentHomepageV2Binding((ConstraintLayout) rootView, coordinatorLayout,
          binding_defaultToolbar, homePageTabLayout, homePageViewPager, homepageProgressBar,
          scenarioView);
    }
    // The message carries the full resource name of the first missing id. If both the pager and
    // the scenario view were absent, only the pager is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
