/*
 * Connects ChannelViewFragment's view fields to the views in its inflated layout and later
 * releases them. The constructor looks up each field's view by id in the source view and assigns
 * it. unbind nulls every field so the fragment holds no views after teardown, and it may run only
 * once for each binding.
 */
package com.talletia.iptvclient.android.idmnc.mvp.channels;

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

public class ChannelViewFragment_ViewBinding implements Unbinder {
    private ChannelViewFragment target;

    @UiThread
    public ChannelViewFragment_ViewBinding(ChannelViewFragment target, View source) {
        this.target = target;

        // The description string goes into the exception raised when the id is missing or the view
        // has a different type, so a layout without one of these views fails as soon as it is
        // bound.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.scenarioView = Utils.findRequiredViewAsType(source, R.id.scenario_view, "field 'scenarioView'", NegativeScenarioView.class);
        target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.channelViewPager = Utils.findRequiredViewAsType(source, R.id.channel_view_pager, "field 'channelViewPager'", ViewPager.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", CustomSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelViewFragment target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.scenarioView = null;
        target.contentLayout = null;
        target.tabLayout = null;
        target.channelViewPager = null;
        target.refreshLayout = null;
    }
}
