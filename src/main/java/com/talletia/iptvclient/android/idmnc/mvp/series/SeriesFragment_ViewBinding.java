/*
 * Binds SeriesFragment's six view fields to views of the inflated layout by id, once
 * ButterKnife.bind is called in onCreateView, and sets them back to null on unbind. The
 * constructor throws if a required view is absent or has the wrong type, and the quoted field name
 * identifies which binding failed.
 */
package com.talletia.iptvclient.android.idmnc.mvp.series;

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

public class SeriesFragment_ViewBinding implements Unbinder {
  private SeriesFragment target;

  @UiThread
  public SeriesFragment_ViewBinding(SeriesFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.seriesViewPager = Utils.findRequiredViewAsType(source, R.id.series_view_pager, "field 'seriesViewPager'", ViewPager.class);
    target.vodProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_series, "field 'vodProgressBar'", ProgressBar.class);
    target.scenarioView = Utils.findRequiredViewAsType(source, R.id.scenario_view, "field 'scenarioView'", NegativeScenarioView.class);
    target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", CustomSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesFragment target = this.target;
    // The target is cleared on the first unbind, so calling unbind a second time throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.seriesViewPager = null;
    target.vodProgressBar = null;
    target.scenarioView = null;
    target.contentLayout = null;
    target.refreshLayout = null;
  }
}
