/*
 * Binds the home fragment's views from an inflated layout into the fragment's fields, and releases
 * them again. The constructor finds each view ID under source and assigns the view to the matching
 * field of target. unbind then nulls those same fields, so the two must each run once, constructor
 * first.
 */
package com.talletia.iptvclient.android.idmnc.mvp.home;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomSwipeRefreshLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null means the bindings were already cleared.
   */
  private HomeFragment target;

  /**
   * Runs on the UI thread. Each lookup fails if source holds no view with that ID, and the typed
   * lookups also fail if the view is not of the given class; the quoted field name appears in the
   * error message.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.scenarioView = Utils.findRequiredViewAsType(source, R.id.scenario_view, "field 'scenarioView'", NegativeScenarioView.class);
    target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.llContent = Utils.findRequiredView(source, R.id.layout_content, "field 'llContent'");
    target.bannerLayout = Utils.findRequiredView(source, R.id.layout_banner, "field 'bannerLayout'");
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.slider_layout, "field 'sliderLayout'", SliderLayout.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.custom_indicator, "field 'pagerIndicator'", PagerIndicator.class);
    target.bannerProgressBar = Utils.findRequiredViewAsType(source, R.id.banner_progress_bar, "field 'bannerProgressBar'", ProgressBar.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content_list, "field 'recyclerContent'", RecyclerView.class);
    target.homepageProgressBar = Utils.findRequiredViewAsType(source, R.id.homepage_progress_bar, "field 'homepageProgressBar'", ProgressBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", CustomSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped before the fields are released, so this binding counts as
    // cleared from here on.
    this.target = null;

    // Nulling every bound field means the fragment keeps no reference to these views once its
    // layout is gone.
    target.scenarioView = null;
    target.contentLayout = null;
    target.llContent = null;
    target.bannerLayout = null;
    target.sliderLayout = null;
    target.pagerIndicator = null;
    target.bannerProgressBar = null;
    target.recyclerContent = null;
    target.homepageProgressBar = null;
    target.refreshLayout = null;
  }
}
