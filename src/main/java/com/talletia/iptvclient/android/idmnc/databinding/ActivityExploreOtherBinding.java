/*
 * Exposes the views of the activity_explore_other layout: an app bar, a TabLayout, a ViewPager and
 * a toolbar, which is wrapped in its own DefaultToolbarBinding. inflate creates the layout without
 * attaching it, attaches it only on request, and delegates to bind. bind resolves each id in order
 * and throws a NullPointerException carrying the resource name of the first id it cannot find.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talletia.iptvclient.android.idmnc.R;

public final class ActivityExploreOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ViewPager exploreOtherViewPager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Nested binding for the toolbar's inner views, not the toolbar view itself.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  private ActivityExploreOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ViewPager exploreOtherViewPager,
      @NonNull TabLayout tabLayout, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.exploreOtherViewPager = exploreOtherViewPager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExploreOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExploreOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false so that bind gets the layout's own ConstraintLayout root and parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_explore_other, parent, false);
    // Requires a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExploreOtherBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.explore_other_view_pager;
      ViewPager exploreOtherViewPager = ViewBindings.findChildViewById(rootView, id);
      if (exploreOtherViewPager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Checks only that the toolbar view is present. Its inner views are resolved by
      // DefaultToolbarBinding.bind, and any error that method raises propagates out of here
      // unchanged.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Built only after all four lookups succeed. rootView must be a ConstraintLayout for the
      // cast to pass.
      return new ActivityExploreOtherBinding((ConstraintLayout) rootView, appBar, exploreOtherViewPager, tabLayout, binding_toolbar);
    }
    // id holds the failed lookup, and its resource name becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
