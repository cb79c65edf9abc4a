/*
 * Links WatchlistHolder's poster and delete-icon fields to the row's views, and clears them on
 * unbind, which can succeed only once per instance.
 */
package com.talletia.iptvclient.android.idmnc.adapters.genericadapter.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;

public class WatchlistHolder_ViewBinding implements Unbinder {
  private WatchlistHolder target;

  @UiThread
  public WatchlistHolder_ViewBinding(WatchlistHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another class.
    target.posterView = Utils.findRequiredViewAsType(source, R.id.posterView, "field 'posterView'", PosterViewGroup.class);
    target.imgDeleteWatchlist = Utils.findRequiredViewAsType(source, R.id.imgDeleteWatchlist, "field 'imgDeleteWatchlist'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchlistHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.posterView = null;
    target.imgDeleteWatchlist = null;
  }
}
