/*
 * Binds the TVOD program holder's title, time, play icon and container fields to views found by id
 * in an inflated row, and nulls them again on unbind. A second call to unbind throws
 * IllegalStateException.
 */
package com.talletia.iptvclient.android.idmnc.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;

public class TvodProgramAdapter$TvodHolder_ViewBinding implements Unbinder {
  private TvodProgramAdapter.TvodHolder target;

  @UiThread
  public TvodProgramAdapter$TvodHolder_ViewBinding(TvodProgramAdapter.TvodHolder target,
      View source) {
    this.target = target;

    target.textViewProgramTvod = Utils.findRequiredViewAsType(source, R.id.text_view_program_tvod, "field 'textViewProgramTvod'", TextView.class);
    target.textViewProgramTimeTvod = Utils.findRequiredViewAsType(source, R.id.text_view_program_time_tvod, "field 'textViewProgramTimeTvod'", TextView.class);
    target.mImageViewTvodPlay = Utils.findRequiredViewAsType(source, R.id.image_view_tvod_play, "field 'mImageViewTvodPlay'", ImageView.class);
    // The container is looked up only as a ViewGroup, so a layout of any type under this id passes
    // the cast.
    target.mViewGroupItemTvod = Utils.findRequiredViewAsType(source, R.id.view_group_item_tvod_program, "field 'mViewGroupItemTvod'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvodProgramAdapter.TvodHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated call fails at the null
    // check above.
    this.target = null;

    target.textViewProgramTvod = null;
    target.textViewProgramTimeTvod = null;
    target.mImageViewTvodPlay = null;
    target.mViewGroupItemTvod = null;
  }
}
