/*
 * Binds the fragment's three view fields from its inflated layout and clears them on unbind. A
 * second unbind throws.
 */
package com.talletia.iptvclient.android.idmnc.mvp.shortclips.shortclipsrecommends;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;

public class ShortClipRecFrag_ViewBinding implements Unbinder {
  private ShortClipRecFrag target;

  /**
   * Takes only the source view: the layout that onCreateView passes to ButterKnife.bind.
   */
  @UiThread
  public ShortClipRecFrag_ViewBinding(ShortClipRecFrag target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent or the view has a different type.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    target.pbContentClips = Utils.findRequiredViewAsType(source, R.id.pbContentClips, "field 'pbContentClips'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortClipRecFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the references to the views of a discarded layout.
    target.contentLayout = null;
    target.rvData = null;
    target.pbContentClips = null;
  }
}
