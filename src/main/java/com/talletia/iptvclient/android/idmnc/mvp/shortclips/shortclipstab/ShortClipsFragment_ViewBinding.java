/*
 * Binds the fragment's annotated view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor looks up each required view and casts it to the
 * field's type. Unbind drops its target reference before nulling the fields, so a second unbind
 * throws instead of running twice.
 */
package com.talletia.iptvclient.android.idmnc.mvp.shortclips.shortclipstab;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomSwipeRefreshLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;

public class ShortClipsFragment_ViewBinding implements Unbinder {
  private ShortClipsFragment target;

  @UiThread
  public ShortClipsFragment_ViewBinding(ShortClipsFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has a
    // different type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.clipsViewPager = Utils.findRequiredViewAsType(source, R.id.clips_view_pager, "field 'clipsViewPager'", ViewPager.class);
    target.vodProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_clips, "field 'vodProgressBar'", ProgressBar.class);
    target.scenarioView = Utils.findRequiredViewAsType(source, R.id.scenario_view, "field 'scenarioView'", NegativeScenarioView.class);
    target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", CustomSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortClipsFragment target = this.target;
    // The target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.clipsViewPager = null;
    target.vodProgressBar = null;
    target.scenarioView = null;
    target.contentLayout = null;
    target.refreshLayout = null;
  }
}
