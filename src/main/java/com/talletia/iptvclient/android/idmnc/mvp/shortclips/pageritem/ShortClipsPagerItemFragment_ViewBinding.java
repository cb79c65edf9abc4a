/*
 * Connects the fragment's view fields to views inside a source view and clears them again. The
 * constructor looks up each id and assigns it, using a typed cast for the RecyclerView,
 * ProgressBar and NegativeScenarioView. unbind nulls every field, and it may be called only once.
 */
package com.talletia.iptvclient.android.idmnc.mvp.shortclips.pageritem;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;

public class ShortClipsPagerItemFragment_ViewBinding implements Unbinder {
  private ShortClipsPagerItemFragment target;

  @UiThread
  public ShortClipsPagerItemFragment_ViewBinding(ShortClipsPagerItemFragment target, View source) {
    this.target = target;

    // Each of these ids must exist in the source view, because the required-view lookup throws
    // instead of assigning null.
    target.recyclerVodTheme = Utils.findRequiredViewAsType(source, R.id.recycler_content_list, "field 'recyclerVodTheme'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.mNegativeScenarioView = Utils.findRequiredViewAsType(source, R.id.scenario_view, "field 'mNegativeScenarioView'", NegativeScenarioView.class);
    target.clipsLayout = Utils.findRequiredView(source, R.id.clips_layout, "field 'clipsLayout'");
    target.noContentLayout = Utils.findRequiredView(source, R.id.view_no_content, "field 'noContentLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortClipsPagerItemFragment target = this.target;
    // Nulling target right after this check makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerVodTheme = null;
    target.progressBar = null;
    target.mNegativeScenarioView = null;
    target.clipsLayout = null;
    target.noContentLayout = null;
  }
}
