/*
 * Binds the activity_upgrade_subscription layout: a ConstraintLayout root with a tab bar and
 * pager, an app bar, an included toolbar, a popup message view, a progress bar and a
 * NegativeScenarioView. The inflate overloads create the layout and pass it to bind. bind checks
 * seven children in order, wraps the include in a DefaultToolbarBinding, and only then builds the
 * instance. If a child is missing, a NullPointerException names the first one not found. The root
 * must be a ConstraintLayout for the cast in bind to succeed.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

public final class ActivityUpgradeSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names follow the ids as they are written, so this one and PackageViewPager start with a
   * capital letter, unlike the other fields.
   */
  @NonNull
  public final TabLayout PackageTabLayout;

  @NonNull
  public final ViewPager PackageViewPager;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Holds the nested toolbar binding; reach the include's own view through its getRoot.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NegativeScenarioView scenarioView;

  /**
   * Called only from bind, after all seven lookups have succeeded.
   */
  private ActivityUpgradeSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout PackageTabLayout, @NonNull ViewPager PackageViewPager,
      @NonNull AppBarLayout appBarLayout, @NonNull DefaultToolbarBinding defaultToolbar,
      @NonNull PopupMessageView popupMessageView, @NonNull ProgressBar progressBar,
      @NonNull NegativeScenarioView scenarioView) {
    this.rootView = rootView;
    this.PackageTabLayout = PackageTabLayout;
    this.PackageViewPager = PackageViewPager;
    this.appBarLayout = appBarLayout;
    this.defaultToolbar = defaultToolbar;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.scenarioView = scenarioView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root stands alone until the caller places
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, if given, only decides which layout parameters the root
    // gets, and attaching is left to the branch below.
    View root = inflater.inflate(R.layout.activity_upgrade_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeSubscriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups start with the tab layout, so when several views are missing, the earliest in this
      // list is the one reported.
      id = R.id.PackageTabLayout;
      TabLayout PackageTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (PackageTabLayout == null) {
        break missingId;
      }

      id = R.id.PackageViewPager;
      ViewPager PackageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (PackageViewPager == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      // Fetched as a plain View so that DefaultToolbarBinding can check its inner views next; a
      // failure inside the toolbar throws from there before popup_message_view is searched for.
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.popup_message_view;
      // The custom PopupMessageView is cast from the found view; a different view type under this
      // id fails with a ClassCastException.
      PopupMessageView popupMessageView = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      // Example: with everything present but scenario_view, six lookups succeed, id is left at
      // R.id.scenario_view, and the message names scenario_view.
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      // Reached only when all seven views were found, so every @NonNull field is filled.
      return new ActivityUpgradeSubscriptionBinding((ConstraintLayout) rootView, PackageTabLayout,
          PackageViewPager, appBarLayout, binding_defaultToolbar, popupMessageView, progressBar,
          scenarioView);
    }
    // getResourceName turns the id left from the failed lookup into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
