/*
 * Wires the fragment's RecyclerView and progress bar from its inflated view, and fails if either
 * id is missing or has the wrong type. unbind nulls both fields and can run only once, because it
 * clears its own target before it clears the fields.
 */
package com.talletia.iptvclient.android.idmnc.mvp.detailchannel;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;

public class DetailChannelLiveTVFragment_ViewBinding implements Unbinder {
  private DetailChannelLiveTVFragment target;

  @UiThread
  public DetailChannelLiveTVFragment_ViewBinding(DetailChannelLiveTVFragment target, View source) {
    this.target = target;

    target.recyclerViewLiveTV = Utils.findRequiredViewAsType(source, R.id.recycler_view_live_tv, "field 'recyclerViewLiveTV'", RecyclerView.class);
    target.progressBarLiveTV = Utils.findRequiredViewAsType(source, R.id.progress_bar_live_tv, "field 'progressBarLiveTV'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailChannelLiveTVFragment target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewLiveTV = null;
    target.progressBarLiveTV = null;
  }
}
