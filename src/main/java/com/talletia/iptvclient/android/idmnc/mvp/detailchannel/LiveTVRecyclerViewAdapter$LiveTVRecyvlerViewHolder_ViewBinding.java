/*
 * Binds the live TV row holder's icon, title and time views from an inflated row, and clears them
 * again on unbind.
 */
package com.talletia.iptvclient.android.idmnc.mvp.detailchannel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;

public class LiveTVRecyclerViewAdapter$LiveTVRecyvlerViewHolder_ViewBinding implements Unbinder {
  private LiveTVRecyclerViewAdapter.LiveTVRecyvlerViewHolder target;

  @UiThread
  public LiveTVRecyclerViewAdapter$LiveTVRecyvlerViewHolder_ViewBinding(LiveTVRecyclerViewAdapter.LiveTVRecyvlerViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view has the wrong type, and names
    // the field, so a layout mismatch fails as soon as the holder is created.
    target.imageViewProgramLiveTV = Utils.findRequiredViewAsType(source, R.id.image_view_program_live_tv, "field 'imageViewProgramLiveTV'", ImageView.class);
    target.textViewProgramLiveTV = Utils.findRequiredViewAsType(source, R.id.text_view_program_live_tv, "field 'textViewProgramLiveTV'", TextView.class);
    target.textViewProgramTimeLiveTV = Utils.findRequiredViewAsType(source, R.id.text_view_program_time_live_tv, "field 'textViewProgramTimeLiveTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTVRecyclerViewAdapter.LiveTVRecyvlerViewHolder target = this.target;
    // A cleared target means the binding was already released, so calling unbind a second time
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewProgramLiveTV = null;
    target.textViewProgramLiveTV = null;
    target.textViewProgramTimeLiveTV = null;

    this.target = null;
  }
}
