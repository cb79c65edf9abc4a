/*
 * Attaches NormalHolder's single posterView field to the row view with that id, and detaches it on
 * unbind.
 */
package com.talletia.iptvclient.android.idmnc.adapters.genericadapter.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;

public class NormalHolder_ViewBinding implements Unbinder {
  private NormalHolder target;

  @UiThread
  public NormalHolder_ViewBinding(NormalHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a PosterViewGroup.
    target.posterView = Utils.findRequiredViewAsType(source, R.id.posterView, "field 'posterView'", PosterViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.posterView = null;
  }
}
