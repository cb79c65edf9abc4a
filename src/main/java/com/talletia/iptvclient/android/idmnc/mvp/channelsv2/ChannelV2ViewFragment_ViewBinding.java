/*
 * Binds and releases the fragment's view fields. The constructor finds each view by id in the
 * inflated layout and assigns it to the matching field, failing if the view is missing or has the
 * wrong type. unbind sets the same six fields to null and clears the target, so a second call to
 * unbind throws.
 */
package com.talletia.iptvclient.android.idmnc.mvp.channelsv2;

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

public class ChannelV2ViewFragment_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already released.
   */
  private ChannelV2ViewFragment target;

  @UiThread
  public ChannelV2ViewFragment_ViewBinding(ChannelV2ViewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds the view and casts it; the quoted string names the field
    // in its error message.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.scenarioView = Utils.findRequiredViewAsType(source, R.id.scenario_view, "field 'scenarioView'", NegativeScenarioView.class);
    // contentLayout is declared as plain View, so only its presence is checked and no cast is
    // made.
    target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.channelViewPager = Utils.findRequiredViewAsType(source, R.id.channel_view_pager, "field 'channelViewPager'", ViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", CustomSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelV2ViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above catches any repeat call.
    this.target = null;

    target.progressBar = null;
    target.scenarioView = null;
    target.contentLayout = null;
    target.tabLayout = null;
    target.channelViewPager = null;
    target.refreshLayout = null;
  }
}
