/*
 * A Butter Knife binding that fills WatchlistAct's seven @BindView fields from their layout ids
 * and sets them back to null on unbind.
 */
package com.talletia.iptvclient.android.idmnc.mvp.watchlist;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomToolbar;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;

public class WatchlistAct_ViewBinding implements Unbinder {
  private WatchlistAct target;

  @UiThread
  public WatchlistAct_ViewBinding(WatchlistAct target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchlistAct_ViewBinding(WatchlistAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type; the quoted field name goes into that error message.
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.custom_toolbar, "field 'customToolbar'", CustomToolbar.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.recyclerContentList = Utils.findRequiredViewAsType(source, R.id.recycler_content_list, "field 'recyclerContentList'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.txtNoContent = Utils.findRequiredViewAsType(source, R.id.txtNoContent, "field 'txtNoContent'", TextView.class);
    target.txtAddWatchlist = Utils.findRequiredViewAsType(source, R.id.txtAddWatchlist, "field 'txtAddWatchlist'", TextView.class);
    target.scenarioView = Utils.findRequiredViewAsType(source, R.id.scenario_view, "field 'scenarioView'", NegativeScenarioView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchlistAct target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.customToolbar = null;
    target.contentLayout = null;
    target.recyclerContentList = null;
    target.progressBar = null;
    target.txtNoContent = null;
    target.txtAddWatchlist = null;
    target.scenarioView = null;
  }
}
