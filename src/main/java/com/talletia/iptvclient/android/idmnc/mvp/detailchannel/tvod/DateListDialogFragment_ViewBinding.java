/*
 * Binds the dialog's RecyclerView field from the inflated layout and clears it again on unbind.
 * ButterKnife.bind in the fragment finds this class by its _ViewBinding name, and the returned
 * Unbinder is what releases the field.
 */
package com.talletia.iptvclient.android.idmnc.mvp.detailchannel.tvod;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;

public class DateListDialogFragment_ViewBinding implements Unbinder {
  private DateListDialogFragment target;

  @UiThread
  public DateListDialogFragment_ViewBinding(DateListDialogFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout has no recycler_datelist view or that view is not
    // a RecyclerView.
    target.recyclerDatelist = Utils.findRequiredViewAsType(source, R.id.recycler_datelist, "field 'recyclerDatelist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateListDialogFragment target = this.target;
    // Because target is cleared on the first call, any second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerDatelist = null;
  }
}
