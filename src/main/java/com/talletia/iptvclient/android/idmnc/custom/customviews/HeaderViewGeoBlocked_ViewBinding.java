/*
 * Assigns HeaderViewGeoBlocked's VOD and series section fields from views found by id, and nulls
 * them on unbind. Both ids must be present under the source view. unbind works once and throws if
 * called again.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;

public class HeaderViewGeoBlocked_ViewBinding implements Unbinder {
  private HeaderViewGeoBlocked target;

  @UiThread
  public HeaderViewGeoBlocked_ViewBinding(HeaderViewGeoBlocked target) {
    // The target view serves as its own search root.
    this(target, target);
  }

  @UiThread
  public HeaderViewGeoBlocked_ViewBinding(HeaderViewGeoBlocked target, View source) {
    this.target = target;

    target.rlVod = Utils.findRequiredViewAsType(source, R.id.rl_vod, "field 'rlVod'", RelativeLayout.class);
    target.rlSeries = Utils.findRequiredViewAsType(source, R.id.rl_series, "field 'rlSeries'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderViewGeoBlocked target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlVod = null;
    target.rlSeries = null;
  }
}
