/*
 * Connects ExploreOtherAct's three @BindView fields to views in its layout and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view. A lookup
 * throws when a view id is missing or the view has the wrong type.
 */
package com.talletia.iptvclient.android.idmnc.mvp.exploreother;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomToolbar;

public class ExploreOtherAct_ViewBinding implements Unbinder {
  private ExploreOtherAct target;

  @UiThread
  public ExploreOtherAct_ViewBinding(ExploreOtherAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExploreOtherAct_ViewBinding(ExploreOtherAct target, View source) {
    this.target = target;

    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.custom_toolbar, "field 'customToolbar'", CustomToolbar.class);
    target.progressBarExplore = Utils.findRequiredViewAsType(source, R.id.progress_bar_explore, "field 'progressBarExplore'", ProgressBar.class);
    target.recyclerExploreother = Utils.findRequiredViewAsType(source, R.id.recycler_exploreother, "field 'recyclerExploreother'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExploreOtherAct target = this.target;
    // A second unbind is rejected; target is cleared first so the fields are nulled only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customToolbar = null;
    target.progressBarExplore = null;
    target.recyclerExploreother = null;
  }
}
