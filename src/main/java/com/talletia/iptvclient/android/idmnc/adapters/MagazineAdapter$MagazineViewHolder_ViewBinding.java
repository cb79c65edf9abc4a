/*
 * Connects a MagazineAdapter.MagazineViewHolder to the views of one magazine row and later
 * releases them. The constructor finds six views by id under source and stores each one in the
 * holder. unbind sets all six to null and may run only once.
 */
package com.talletia.iptvclient.android.idmnc.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;

public class MagazineAdapter$MagazineViewHolder_ViewBinding implements Unbinder {
  private MagazineAdapter.MagazineViewHolder target;

  @UiThread
  public MagazineAdapter$MagazineViewHolder_ViewBinding(MagazineAdapter.MagazineViewHolder target, View source) {
    this.target = target;

    // Every lookup here is required, and a missing id throws with the quoted field name. The row
    // layout must therefore contain all six ids.
    target.layoutPlay = Utils.findRequiredViewAsType(source, R.id.layout_play, "field 'layoutPlay'", RelativeLayout.class);
    target.imgMagazine = Utils.findRequiredViewAsType(source, R.id.imgMagazine, "field 'imgMagazine'", ImageView.class);
    target.imgOwner = Utils.findRequiredViewAsType(source, R.id.imgOwner, "field 'imgOwner'", ImageView.class);
    target.txtMonthMagazine = Utils.findRequiredViewAsType(source, R.id.txtMonthMagazine, "field 'txtMonthMagazine'", TextView.class);
    target.txtYearMagazine = Utils.findRequiredViewAsType(source, R.id.txtYearMagazine, "field 'txtYearMagazine'", TextView.class);
    target.imgDownloadMagazine = Utils.findRequiredViewAsType(source, R.id.imgDownloadMagazine, "field 'imgDownloadMagazine'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MagazineAdapter.MagazineViewHolder target = this.target;
    // Calling unbind again after target was cleared throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutPlay = null;
    target.imgMagazine = null;
    target.imgOwner = null;
    target.txtMonthMagazine = null;
    target.txtYearMagazine = null;
    target.imgDownloadMagazine = null;
  }
}
