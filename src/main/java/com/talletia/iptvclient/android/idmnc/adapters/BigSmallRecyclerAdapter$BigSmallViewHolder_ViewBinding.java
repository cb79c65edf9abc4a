/*
 * Connects a BigSmallViewHolder to the three poster views found in its item view, and clears those
 * fields again when unbind is called.
 */
package com.talletia.iptvclient.android.idmnc.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;

public class BigSmallRecyclerAdapter$BigSmallViewHolder_ViewBinding implements Unbinder {
  private BigSmallRecyclerAdapter.BigSmallViewHolder target;

  @UiThread
  public BigSmallRecyclerAdapter$BigSmallViewHolder_ViewBinding(
      BigSmallRecyclerAdapter.BigSmallViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error message.
    target.posterViewGroup1 = Utils.findRequiredViewAsType(source, R.id.poster_view_group_1, "field 'posterViewGroup1'", PosterViewGroup.class);
    target.posterViewGroup2 = Utils.findRequiredViewAsType(source, R.id.poster_view_group_2, "field 'posterViewGroup2'", PosterViewGroup.class);
    target.posterViewGroup3 = Utils.findRequiredViewAsType(source, R.id.poster_view_group_3, "field 'posterViewGroup3'", PosterViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigSmallRecyclerAdapter.BigSmallViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a second unbind fail at the check above
    // rather than clear the fields again.
    this.target = null;

    target.posterViewGroup1 = null;
    target.posterViewGroup2 = null;
    target.posterViewGroup3 = null;
  }
}
