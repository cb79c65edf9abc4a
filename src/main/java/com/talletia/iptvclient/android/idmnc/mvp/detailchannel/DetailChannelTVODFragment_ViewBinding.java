/*
 * Binds the fragment's four annotated views from the inflated layout and routes taps on the date
 * row to tvodDateLayoutOnclick. unbind clears every field and the listener again.
 */
package com.talletia.iptvclient.android.idmnc.mvp.detailchannel;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;

public class DetailChannelTVODFragment_ViewBinding implements Unbinder {
  private DetailChannelTVODFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View tvodDateLayoutView;

  @UiThread
  public DetailChannelTVODFragment_ViewBinding(final DetailChannelTVODFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has another type, and names the field
    // in the message.
    target.recyclerTvod = Utils.findRequiredViewAsType(source, R.id.recycler_tvod, "field 'recyclerTvod'", RecyclerView.class);
    target.textViewProgramDate = Utils.findRequiredViewAsType(source, R.id.text_view_program_date, "field 'textViewProgramDate'", TextView.class);
    target.tvodProgressBar = Utils.findRequiredViewAsType(source, R.id.tvod_progress_bar, "field 'tvodProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tvod_date_layout, "field 'tvodDateLayout' and method 'tvodDateLayoutOnclick'");
    target.tvodDateLayout = view;
    tvodDateLayoutView = view;
    // The debouncing listener drops taps that follow too quickly, so a double tap does not open
    // the date dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvodDateLayoutOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailChannelTVODFragment target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerTvod = null;
    target.textViewProgramDate = null;
    target.tvodProgressBar = null;
    target.tvodDateLayout = null;

    tvodDateLayoutView.setOnClickListener(null);
    tvodDateLayoutView = null;

    this.target = null;
  }
}
