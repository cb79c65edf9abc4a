/*
 * Binds three child views of a PosterViewGroup into its fields and later clears them. Construction
 * looks up each view by id under a source view and casts it. unbind() nulls the same fields and
 * works only once per binding, since a second call finds no target and throws.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;

public class PosterViewGroup_ViewBinding implements Unbinder {
  private PosterViewGroup target;

  @UiThread
  public PosterViewGroup_ViewBinding(PosterViewGroup target) {
    // Uses the target itself as the view root, so the bound children must lie inside it.
    this(target, target);
  }

  @UiThread
  public PosterViewGroup_ViewBinding(PosterViewGroup target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted field name goes into that error message.
    target.mImageViewPoster = Utils.findRequiredViewAsType(source, R.id.image_view_poster, "field 'mImageViewPoster'", AppCompatImageView.class);
    target.mImageViewBadge = Utils.findRequiredViewAsType(source, R.id.image_view_badge, "field 'mImageViewBadge'", AppCompatImageView.class);
    target.mPercentRelativeLayoutBadge = Utils.findRequiredViewAsType(source, R.id.percent_relative_layout_badge, "field 'mPercentRelativeLayoutBadge'", PercentRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterViewGroup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewPoster = null;
    target.mImageViewBadge = null;
    target.mPercentRelativeLayoutBadge = null;
  }
}
