/*
 * Sets HeaderViewPacket's VOD and series section fields from views looked up by id under a source
 * view and clears them on unbind. Both ids are required, and a second unbind throws because the
 * target reference is already null.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;

public class HeaderViewPacket_ViewBinding implements Unbinder {
  private HeaderViewPacket target;

  @UiThread
  public HeaderViewPacket_ViewBinding(HeaderViewPacket target) {
    // Searches the packet view's own hierarchy.
    this(target, target);
  }

  @UiThread
  public HeaderViewPacket_ViewBinding(HeaderViewPacket target, View source) {
    this.target = target;

    target.rlVod = Utils.findRequiredViewAsType(source, R.id.rl_vod, "field 'rlVod'", RelativeLayout.class);
    target.rlSeries = Utils.findRequiredViewAsType(source, R.id.rl_series, "field 'rlSeries'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderViewPacket target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlVod = null;
    target.rlSeries = null;
  }
}
