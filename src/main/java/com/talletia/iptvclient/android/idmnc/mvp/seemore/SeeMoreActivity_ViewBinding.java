/*
 * Binds the see-more screen's toolbar, list, progress bar, error view, content container and its
 * two empty-state texts into the activity's fields, and clears them on unbind. SeeMoreActivity
 * relies on this binding running in onCreate before it touches any of these views.
 */
package com.talletia.iptvclient.android.idmnc.mvp.seemore;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomToolbar;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;

public class SeeMoreActivity_ViewBinding implements Unbinder {
  private SeeMoreActivity target;

  @UiThread
  public SeeMoreActivity_ViewBinding(SeeMoreActivity target) {
    // Without an explicit root, lookups begin at the window's decor view, so setContentView must
    // run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeeMoreActivity_ViewBinding(SeeMoreActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing from the layout or the
    // view has a different type.
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.custom_toolbar, "field 'customToolbar'", CustomToolbar.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content_list, "field 'recyclerContent'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.scenarioView = Utils.findRequiredViewAsType(source, R.id.scenario_view, "field 'scenarioView'", NegativeScenarioView.class);
    // The content container is only shown or hidden, so it is bound as a plain View.
    target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.txtNoContent = Utils.findRequiredViewAsType(source, R.id.txtNoContent, "field 'txtNoContent'", TextView.class);
    target.txtAddWatchlist = Utils.findRequiredViewAsType(source, R.id.txtAddWatchlist, "field 'txtAddWatchlist'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeMoreActivity target = this.target;
    // Reading and clearing target first makes a repeat unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customToolbar = null;
    target.recyclerContent = null;
    target.progressBar = null;
    target.scenarioView = null;
    target.contentLayout = null;
    target.txtNoContent = null;
    target.txtAddWatchlist = null;
  }
}
