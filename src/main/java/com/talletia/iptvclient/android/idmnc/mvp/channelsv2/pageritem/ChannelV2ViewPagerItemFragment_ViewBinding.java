/*
 * Connects the fragment's annotated view fields to views in its inflated layout and clears them
 * again. The constructor looks up each id in the source view and assigns the view to the matching
 * field, failing if a required view is missing or has the wrong type. unbind sets those fields and
 * the stored target to null, and a second call throws IllegalStateException.
 */
package com.talletia.iptvclient.android.idmnc.mvp.channelsv2.pageritem;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;

public class ChannelV2ViewPagerItemFragment_ViewBinding implements Unbinder {
  private ChannelV2ViewPagerItemFragment target;

  @UiThread
  public ChannelV2ViewPagerItemFragment_ViewBinding(ChannelV2ViewPagerItemFragment target,
      View source) {
    this.target = target;

    // Each lookup passes the field name so that a missing or mistyped view can be reported by
    // name.
    target.recyclerTvChannel = Utils.findRequiredViewAsType(source, R.id.recycler_content_list, "field 'recyclerTvChannel'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.scenarioView = Utils.findRequiredViewAsType(source, R.id.scenario_view, "field 'scenarioView'", NegativeScenarioView.class);
    // contentLayout and channelLayout are declared as plain View fields, so no type cast is
    // checked for them.
    target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.channelLayout = Utils.findRequiredView(source, R.id.channel_layout, "field 'channelLayout'");
    target.noContentLayout = Utils.findRequiredViewAsType(source, R.id.view_no_content, "field 'noContentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelV2ViewPagerItemFragment target = this.target;
    // The nulled target marks the bindings as cleared, which makes unbind usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerTvChannel = null;
    target.progressBar = null;
    target.scenarioView = null;
    target.contentLayout = null;
    target.channelLayout = null;
    target.noContentLayout = null;
  }
}
