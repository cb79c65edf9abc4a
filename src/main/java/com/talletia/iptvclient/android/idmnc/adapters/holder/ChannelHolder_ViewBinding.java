/*
 * Wires a channel holder to its layout: the constructor finds three child views of source by id,
 * casts each to its field type and stores it on the holder, and unbind later sets those fields to
 * null. Each lookup is required, so a layout that lacks one of these ids fails while the binding
 * is being built.
 */
package com.talletia.iptvclient.android.idmnc.adapters.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.FixedAspectRatioFrameLayout;

public class ChannelHolder_ViewBinding implements Unbinder {
  private ChannelHolder target;

  @UiThread
  public ChannelHolder_ViewBinding(ChannelHolder target, View source) {
    this.target = target;

    target.fixedAspectRatioFrameLayout = Utils.findRequiredViewAsType(source, R.id.fixedAspectRatioFrameLayout, "field 'fixedAspectRatioFrameLayout'", FixedAspectRatioFrameLayout.class);
    target.imageThumbnail = Utils.findRequiredViewAsType(source, R.id.image_thumbnail, "field 'imageThumbnail'", ImageView.class);
    target.imageGeoblock = Utils.findRequiredViewAsType(source, R.id.image_lock_geoblock, "field 'imageGeoblock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields means a second unbind call hits the check
    // above and throws.
    this.target = null;

    target.fixedAspectRatioFrameLayout = null;
    target.imageThumbnail = null;
    target.imageGeoblock = null;
  }
}
