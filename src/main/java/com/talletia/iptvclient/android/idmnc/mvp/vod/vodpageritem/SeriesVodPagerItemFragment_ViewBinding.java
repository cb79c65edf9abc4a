/*
 * Binds and releases the five views of SeriesVodPagerItemFragment. The constructor finds each id
 * in the inflated layout and stores the view in the matching fragment field, and unbind nulls
 * those fields again.
 */
package com.talletia.iptvclient.android.idmnc.mvp.vod.vodpageritem;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;

public class SeriesVodPagerItemFragment_ViewBinding implements Unbinder {
  private SeriesVodPagerItemFragment target;

  @UiThread
  public SeriesVodPagerItemFragment_ViewBinding(SeriesVodPagerItemFragment target, View source) {
    this.target = target;

    target.recyclerVodTheme = Utils.findRequiredViewAsType(source, R.id.recycler_content_list, "field 'recyclerVodTheme'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.mNegativeScenarioView = Utils.findRequiredViewAsType(source, R.id.scenario_view, "field 'mNegativeScenarioView'", NegativeScenarioView.class);
    target.seriesLayout = Utils.findRequiredView(source, R.id.series_layout, "field 'seriesLayout'");
    target.noContentLayout = Utils.findRequiredView(source, R.id.view_no_content, "field 'noContentLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesVodPagerItemFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer references the views that were bound in the
    // constructor.
    target.recyclerVodTheme = null;
    target.progressBar = null;
    target.mNegativeScenarioView = null;
    target.seriesLayout = null;
    target.noContentLayout = null;
  }
}
