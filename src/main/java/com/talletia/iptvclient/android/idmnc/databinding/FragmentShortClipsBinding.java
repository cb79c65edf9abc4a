/*
 * Gives typed access to the short clips screen layout, a RelativeLayout root with a clips view
 * pager and a content container. The root also holds a clips progress bar, a custom refresh
 * container, a negative-scenario view and an included tab layout that gets its own nested holder.
 * Both inflate overloads hand the inflated root to bind. bind resolves the six children in order
 * and returns a holder only if every one is found; otherwise it throws, naming the first absent
 * id.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomSwipeRefreshLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;

public final class FragmentShortClipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Pager for the clips pages; only the view is held here, and its adapter is set elsewhere.
   */
  @NonNull
  public final ViewPager clipsViewPager;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ProgressBar progressBarClips;

  @NonNull
  public final CustomSwipeRefreshLayout refreshLayout;

  @NonNull
  public final NegativeScenarioView scenarioView;

  /**
   * Nested holder for the included tab layout, so the tab views inside it are reached through this
   * field.
   */
  @NonNull
  public final ViewTabLayoutBinding viewTabLayout;

  /**
   * Private so a holder can only come from bind, after every child has been found.
   */
  private FragmentShortClipsBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager clipsViewPager, @NonNull RelativeLayout contentLayout,
      @NonNull ProgressBar progressBarClips, @NonNull CustomSwipeRefreshLayout refreshLayout,
      @NonNull NegativeScenarioView scenarioView, @NonNull ViewTabLayoutBinding viewTabLayout) {
    this.rootView = rootView;
    this.clipsViewPager = clipsViewPager;
    this.contentLayout = contentLayout;
    this.progressBarClips = progressBarClips;
    this.refreshLayout = refreshLayout;
    this.scenarioView = scenarioView;
    this.viewTabLayout = viewTabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortClipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving layout parameters unset until the root is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortClipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached during inflation so the returned view is this layout's root, with any non-null
    // parent still used for layout parameters. Attaching afterwards requires a parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_short_clips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortClipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clips_view_pager;
      ViewPager clipsViewPager = rootView.findViewById(id);
      if (clipsViewPager == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // The id here is progress_bar_clips, not progress_bar, and a layout that only defines the
      // latter fails at this check.
      id = R.id.progress_bar_clips;
      ProgressBar progressBarClips = rootView.findViewById(id);
      if (progressBarClips == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      CustomSwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = rootView.findViewById(id);
      if (scenarioView == null) {
        break missingId;
      }

      id = R.id.view_tab_layout;
      // The included layout is checked last, so every plain view above must already be present
      // before its nested holder is built.
      View viewTabLayout = rootView.findViewById(id);
      if (viewTabLayout == null) {
        break missingId;
      }
      // A failure thrown from the nested bind propagates unchanged, since this method only catches
      // missing views through the labelled block.
      ViewTabLayoutBinding binding_viewTabLayout = ViewTabLayoutBinding.bind(viewTabLayout);

      // The cast needs a RelativeLayout root; any other root type throws ClassCastException.
      return new FragmentShortClipsBinding((RelativeLayout) rootView, clipsViewPager, contentLayout,
          progressBarClips, refreshLayout, scenarioView, binding_viewTabLayout);
    }
    // getResourceName turns the int id into its full name, so a missing clips_view_pager is
    // reported as the package name followed by ":id/clips_view_pager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
