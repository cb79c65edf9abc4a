/*
 * Binds the nine poster slots of a landscape row holder to views found in an inflated row layout,
 * and clears them again. The constructor looks up every slot id in the given source view and
 * stores each match on the target holder. unbind drops the holder reference first and then nulls
 * all nine fields, so a second unbind call fails instead of running twice.
 */
package com.talletia.iptvclient.android.idmnc.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;

public class BigSmallRecyclerLandscapeAdapter$LandscapeBigSmallViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private BigSmallRecyclerLandscapeAdapter.LandscapeBigSmallViewHolder target;

  @UiThread
  public BigSmallRecyclerLandscapeAdapter$LandscapeBigSmallViewHolder_ViewBinding(BigSmallRecyclerLandscapeAdapter.LandscapeBigSmallViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the inflated layout lacks the id, or the view there is not a
    // PosterViewGroup, the lookup throws and the holder is never built. Every layout used with
    // this holder must therefore carry all nine ids.
    target.posterViewGroup1 = Utils.findRequiredViewAsType(source, R.id.poster_view_group_1, "field 'posterViewGroup1'", PosterViewGroup.class);
    target.posterViewGroup2 = Utils.findRequiredViewAsType(source, R.id.poster_view_group_2, "field 'posterViewGroup2'", PosterViewGroup.class);
    target.posterViewGroup3 = Utils.findRequiredViewAsType(source, R.id.poster_view_group_3, "field 'posterViewGroup3'", PosterViewGroup.class);
    target.posterViewGroup4 = Utils.findRequiredViewAsType(source, R.id.poster_view_group_4, "field 'posterViewGroup4'", PosterViewGroup.class);
    target.posterViewGroup5 = Utils.findRequiredViewAsType(source, R.id.poster_view_group_5, "field 'posterViewGroup5'", PosterViewGroup.class);
    target.posterViewGroup6 = Utils.findRequiredViewAsType(source, R.id.poster_view_group_6, "field 'posterViewGroup6'", PosterViewGroup.class);
    target.posterViewGroup7 = Utils.findRequiredViewAsType(source, R.id.poster_view_group_7, "field 'posterViewGroup7'", PosterViewGroup.class);
    target.posterViewGroup8 = Utils.findRequiredViewAsType(source, R.id.poster_view_group_8, "field 'posterViewGroup8'", PosterViewGroup.class);
    target.posterViewGroup9 = Utils.findRequiredViewAsType(source, R.id.poster_view_group_9, "field 'posterViewGroup9'", PosterViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigSmallRecyclerLandscapeAdapter.LandscapeBigSmallViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.posterViewGroup1 = null;
    target.posterViewGroup2 = null;
    target.posterViewGroup3 = null;
    target.posterViewGroup4 = null;
    target.posterViewGroup5 = null;
    target.posterViewGroup6 = null;
    target.posterViewGroup7 = null;
    target.posterViewGroup8 = null;
    target.posterViewGroup9 = null;
  }
}
