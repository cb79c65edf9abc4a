/*
 * Binds the fragment_homepage_cluster layout into final typed fields, with the included toolbar
 * kept as a nested DefaultToolbarBinding. inflate inflates the layout, optionally adds it to a
 * parent, and then calls bind. bind checks each id in turn and throws on the first one that is
 * missing, so a caller receives either a fully filled binding or an exception naming the absent
 * id.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talletia.iptvclient.android.idmnc.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class FragmentHomepageClusterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout layoutCluster;

  @NonNull
  public final ShimmerLayout shimmerHome;

  @NonNull
  public final TabLayout tabHome;

  /**
   * A binding object for the included toolbar layout rather than a view, built in bind from the
   * view under toolbar_home.
   */
  @NonNull
  public final DefaultToolbarBinding toolbarHome;

  /**
   * Typed only as View, so callers get base View methods such as visibility and layout params
   * without a cast. view5 and view6 are the same.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final ViewPager viewPagerHome;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument it
   * passes here.
   */
  private FragmentHomepageClusterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout layoutCluster, @NonNull ShimmerLayout shimmerHome,
      @NonNull TabLayout tabHome, @NonNull DefaultToolbarBinding toolbarHome, @NonNull View view2,
      @NonNull View view5, @NonNull View view6, @NonNull ViewPager viewPagerHome) {
    this.rootView = rootView;
    this.layoutCluster = layoutCluster;
    this.shimmerHome = shimmerHome;
    this.tabHome = tabHome;
    this.toolbarHome = toolbarHome;
    this.view2 = view2;
    this.view5 = view5;
    this.view6 = view6;
    this.viewPagerHome = viewPagerHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomepageClusterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomepageClusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater give the root layout params suited to
    // parent. The addView below then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_homepage_cluster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomepageClusterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break here lands on the throw after the block, with id holding the id whose lookup failed.
    // Example: if only view5 is absent, the checks for layout_cluster through view2 pass, id
    // becomes R.id.view5, and view6 and view_pager_home are never searched.
    missingId: {
      id = R.id.layout_cluster;
      CoordinatorLayout layoutCluster = ViewBindings.findChildViewById(rootView, id);
      if (layoutCluster == null) {
        break missingId;
      }

      id = R.id.shimmer_home;
      ShimmerLayout shimmerHome = ViewBindings.findChildViewById(rootView, id);
      if (shimmerHome == null) {
        break missingId;
      }

      id = R.id.tab_home;
      TabLayout tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.toolbar_home;
      // Fetched as a plain View because only its nested binding is kept. It is null-checked before
      // DefaultToolbarBinding.bind receives it, so a missing include is reported under
      // toolbar_home.
      View toolbarHome = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHome == null) {
        break missingId;
      }
      DefaultToolbarBinding bindingToolbarHome = DefaultToolbarBinding.bind(toolbarHome);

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

      id = R.id.view_pager_home;
      ViewPager viewPagerHome = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerHome == null) {
        break missingId;
      }

      // The root is cast rather than looked up, which throws ClassCastException if the layout's
      // top view is not a ConstraintLayout.
      return new FragmentHomepageClusterBinding((ConstraintLayout) rootView, layoutCluster,
          shimmerHome, tabHome, bindingToolbarHome, view2, view5, view6, viewPagerHome);
    }
    // The message shows the failed id's package:type/entry name. getResourceName throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
