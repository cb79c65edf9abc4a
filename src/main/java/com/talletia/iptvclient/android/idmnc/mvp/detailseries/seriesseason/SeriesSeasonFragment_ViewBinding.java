/*
 * ButterKnife binding that finds the season RecyclerView in the inflated layout and assigns it to
 * the fragment's field, then clears that field again on unbind.
 */
package com.talletia.iptvclient.android.idmnc.mvp.detailseries.seriesseason;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;

public class SeriesSeasonFragment_ViewBinding implements Unbinder {
  private SeriesSeasonFragment target;

  @UiThread
  public SeriesSeasonFragment_ViewBinding(SeriesSeasonFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView, so the layout must contain this id.
    target.recyclerViewSeriesSeason = Utils.findRequiredViewAsType(source, R.id.recycler_view_series_season, "field 'recyclerViewSeriesSeason'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesSeasonFragment target = this.target;
    // The target is nulled on the first unbind, so a second unbind throws instead of clearing the
    // field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewSeriesSeason = null;
  }
}
