/*
 * Connects a promoted-app row holder to its image and two text views by id, then releases them.
 * The constructor stores each found view in the holder field named in its message string; unbind
 * nulls those fields and may run only once.
 */
package com.talletia.iptvclient.android.idmnc.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;

public class PromotedAppsAdapter$PromotedAppsHolder_ViewBinding implements Unbinder {
  private PromotedAppsAdapter.PromotedAppsHolder target;

  @UiThread
  public PromotedAppsAdapter$PromotedAppsHolder_ViewBinding(
      PromotedAppsAdapter.PromotedAppsHolder target, View source) {
    this.target = target;

    // Throws if the id is absent under source or the view found is not an ImageView.
    target.imgExploreApp = Utils.findRequiredViewAsType(source, R.id.img_explore_app, "field 'imgExploreApp'", ImageView.class);
    target.textExploreAppName = Utils.findRequiredViewAsType(source, R.id.text_explore_app_name, "field 'textExploreAppName'", TextView.class);
    target.textExploreAppDesc = Utils.findRequiredViewAsType(source, R.id.text_explore_app_desc, "field 'textExploreAppDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotedAppsAdapter.PromotedAppsHolder target = this.target;
    // A second unbind throws here because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgExploreApp = null;
    target.textExploreAppName = null;
    target.textExploreAppDesc = null;
  }
}
