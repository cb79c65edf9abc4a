/*
 * Wires the views of a DetailChannelActivity layout into the activity's fields, and later clears
 * them. The one-argument constructor passes the window's decor view to the two-argument one, which
 * looks up each view by id and casts it to the type of its field. unbind nulls every bound field
 * and may run only once per binding, because the first call clears the target.
 */
package com.talletia.iptvclient.android.idmnc.mvp.detailchannel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomPager;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomToolbar;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.epg.EPG;

public class DetailChannelActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null target means the bindings are already
   * cleared.
   */
  private DetailChannelActivity target;

  @UiThread
  public DetailChannelActivity_ViewBinding(DetailChannelActivity target) {
    // The decor view is the root of the whole window, so the lookups can reach every view in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailChannelActivity_ViewBinding(DetailChannelActivity target, View source) {
    this.target = target;

    // A required lookup fails with an exception that carries the quoted field description if the
    // id is absent or the view has another type, so a layout without any of these ids cannot bind.
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.custom_toolbar_detail_channel, "field 'customToolbar'", CustomToolbar.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout_detail_channel, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPagerDetailChannel = Utils.findRequiredViewAsType(source, R.id.view_pager_detail_channel, "field 'viewPagerDetailChannel'", CustomPager.class);
    target.epg = Utils.findRequiredViewAsType(source, R.id.tv_epg, "field 'epg'", EPG.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_epg, "field 'progressBar'", ProgressBar.class);
    // The three layout fields are looked up without a cast, so they are held as plain Views.
    target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.tvodLayoutShown = Utils.findRequiredView(source, R.id.tvod_layout_shown, "field 'tvodLayoutShown'");
    target.tvodLayoutNotShown = Utils.findRequiredView(source, R.id.tvod_layout_not_shown, "field 'tvodLayoutNotShown'");
    target.containerAds = Utils.findRequiredViewAsType(source, R.id.containerAds, "field 'containerAds'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollviewChannel, "field 'scrollView'", NestedScrollView.class);
    target.negativeScenarioView = Utils.findRequiredViewAsType(source, R.id.scenario_view, "field 'negativeScenarioView'", NegativeScenarioView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailChannelActivity target = this.target;
    // The target is read and checked before it is cleared, so a second unbind throws instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customToolbar = null;
    target.slidingTabLayout = null;
    target.viewPagerDetailChannel = null;
    target.epg = null;
    target.progressBar = null;
    target.contentLayout = null;
    target.tvodLayoutShown = null;
    target.tvodLayoutNotShown = null;
    target.containerAds = null;
    target.scrollView = null;
    target.negativeScenarioView = null;
  }
}
