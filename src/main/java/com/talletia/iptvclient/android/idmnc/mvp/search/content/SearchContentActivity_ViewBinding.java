/*
 * Binds the search content screen's toolbar, list, progress bar, error view and content container
 * into the activity's fields, and clears them again on unbind. A constructor must run before
 * unbind, and unbind works only once.
 */
package com.talletia.iptvclient.android.idmnc.mvp.search.content;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomToolbar;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;

public class SearchContentActivity_ViewBinding implements Unbinder {
  private SearchContentActivity target;

  @UiThread
  public SearchContentActivity_ViewBinding(SearchContentActivity target) {
    // With no root given, lookups start from the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchContentActivity_ViewBinding(SearchContentActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given type, failing with the
    // quoted field name if the view is absent or of another type.
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.custom_toolbar, "field 'customToolbar'", CustomToolbar.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content_list, "field 'recyclerContent'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.scenarioView = Utils.findRequiredViewAsType(source, R.id.scenario_view, "field 'scenarioView'", NegativeScenarioView.class);
    target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchContentActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customToolbar = null;
    target.recyclerContent = null;
    target.progressBar = null;
    target.scenarioView = null;
    target.contentLayout = null;
  }
}
