/*
 * Wires a ChannelEPGFragment to its inflated layout. The constructor looks up each required view
 * by id, stores it in the matching fragment field and hooks the cancel button to the fragment's
 * OnClickCancelEPG handler, and unbind undoes all of it. The binding keeps the fragment and the
 * button so unbind can clear them later, and unbind may run only once.
 */
package com.talletia.iptvclient.android.idmnc.mvp.channels.channelepg;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.epg.EPG;

public class ChannelEPGFragment_ViewBinding implements Unbinder {
  private ChannelEPGFragment target;

  /**
   * Kept only so unbind can detach the click listener installed on it.
   */
  private View buttonCancel;

  @UiThread
  public ChannelEPGFragment_ViewBinding(final ChannelEPGFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from
    // source, so every id bound here must exist in the layout.
    target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_epg, "field 'progressBar'", ProgressBar.class);
    target.epg = Utils.findRequiredViewAsType(source, R.id.tv_epg, "field 'epg'", EPG.class);
    target.textViewProgramDate = Utils.findRequiredViewAsType(source, R.id.text_view_program_date, "field 'textViewProgramDate'", TextView.class);
    target.tvodDateLayout = Utils.findRequiredView(source, R.id.tvod_date_layout, "field 'tvodDateLayout'");
    target.textViewCategory = Utils.findRequiredViewAsType(source, R.id.text_view_tv_category, "field 'textViewCategory'", TextView.class);
    target.tvCategoryLayout = Utils.findRequiredView(source, R.id.tv_category_layout, "field 'tvCategoryLayout'");
    target.scenarioView = Utils.findRequiredViewAsType(source, R.id.scenario_view, "field 'scenarioView'", NegativeScenarioView.class);
    target.layoutProgressBar = Utils.findRequiredViewAsType(source, R.id.layout_progress_bar, "field 'layoutProgressBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'OnClickCancelEPG'");
    buttonCancel = view;
    // The debouncing listener ignores rapid repeat taps, so OnClickCancelEPG runs once per burst
    // of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickCancelEPG();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelEPGFragment target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.progressBar = null;
    target.epg = null;
    target.textViewProgramDate = null;
    target.tvodDateLayout = null;
    target.textViewCategory = null;
    target.tvCategoryLayout = null;
    target.scenarioView = null;
    target.layoutProgressBar = null;

    buttonCancel.setOnClickListener(null);
    buttonCancel = null;
  }
}
