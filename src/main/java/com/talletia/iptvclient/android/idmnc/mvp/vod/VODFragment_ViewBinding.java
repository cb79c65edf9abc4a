/*
 * Connects a VODFragment to its inflated layout by looking up each bound view by id and storing it
 * in the fragment's field; unbind later clears those fields. The two steps pair up: the
 * constructor fills the fields and unbind empties them, once only.
 */
package com.talletia.iptvclient.android.idmnc.mvp.vod;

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

public class VODFragment_ViewBinding implements Unbinder {
  private VODFragment target;

  @UiThread
  public VODFragment_ViewBinding(VODFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vodViewPager = Utils.findRequiredViewAsType(source, R.id.vod_view_pager, "field 'vodViewPager'", ViewPager.class);
    target.vodProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_vod, "field 'vodProgressBar'", ProgressBar.class);
    target.scenarioView = Utils.findRequiredViewAsType(source, R.id.scenario_view, "field 'scenarioView'", NegativeScenarioView.class);
    // contentLayout is declared as a plain View, so no type check is needed.
    target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", CustomSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VODFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the binding no longer holds the fragment.
    this.target = null;

    target.tabLayout = null;
    target.vodViewPager = null;
    target.vodProgressBar = null;
    target.scenarioView = null;
    target.contentLayout = null;
    target.refreshLayout = null;
  }
}
