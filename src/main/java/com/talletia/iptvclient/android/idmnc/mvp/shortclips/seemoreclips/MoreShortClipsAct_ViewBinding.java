/*
 * Binds the activity's five view fields by resource id and releases them again, in ButterKnife's
 * binding style. The one-argument constructor looks the views up in the window's decor view.
 * unbind nulls each field and may run only once.
 */
package com.talletia.iptvclient.android.idmnc.mvp.shortclips.seemoreclips;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomToolbar;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;

public class MoreShortClipsAct_ViewBinding implements Unbinder {
  private MoreShortClipsAct target;

  @UiThread
  public MoreShortClipsAct_ViewBinding(MoreShortClipsAct target) {
    // Searches the whole window, so it must run after setContentView has attached the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreShortClipsAct_ViewBinding(MoreShortClipsAct target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so the layout and the fields must stay in step.
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.custom_toolbar, "field 'customToolbar'", CustomToolbar.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content_list, "field 'recyclerContent'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.scenarioView = Utils.findRequiredViewAsType(source, R.id.scenario_view, "field 'scenarioView'", NegativeScenarioView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreShortClipsAct target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.customToolbar = null;
    target.contentLayout = null;
    target.recyclerContent = null;
    target.progressBar = null;
    target.scenarioView = null;
  }
}
