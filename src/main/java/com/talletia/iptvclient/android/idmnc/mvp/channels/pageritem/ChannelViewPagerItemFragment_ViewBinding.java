/*
 * Connects the fragment's six view fields to its inflated layout by id and clears them again. The
 * constructor looks up each view as required and, where a class is given, casts it to that type.
 * The description string names the field in the error raised when a view is missing. The target is
 * kept so that unbind can null every field exactly once.
 */
package com.talletia.iptvclient.android.idmnc.mvp.channels.pageritem;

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

public class ChannelViewPagerItemFragment_ViewBinding implements Unbinder {
  private ChannelViewPagerItemFragment target;

  @UiThread
  public ChannelViewPagerItemFragment_ViewBinding(ChannelViewPagerItemFragment target,
      View source) {
    // The target is stored before the lookups so that unbind can find the fragment later.
    this.target = target;

    target.recyclerTvChannel = Utils.findRequiredViewAsType(source, R.id.recycler_content_list, "field 'recyclerTvChannel'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.scenarioView = Utils.findRequiredViewAsType(source, R.id.scenario_view, "field 'scenarioView'", NegativeScenarioView.class);
    target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.channelLayout = Utils.findRequiredView(source, R.id.channel_layout, "field 'channelLayout'");
    target.noContentLayout = Utils.findRequiredViewAsType(source, R.id.view_no_content, "field 'noContentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelViewPagerItemFragment target = this.target;
    // Because target is set to null before the fields are cleared, a second unbind throws instead
    // of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment no longer refers to the views once its layout is gone.
    target.recyclerTvChannel = null;
    target.progressBar = null;
    target.scenarioView = null;
    target.contentLayout = null;
    target.channelLayout = null;
    target.noContentLayout = null;
  }
}
