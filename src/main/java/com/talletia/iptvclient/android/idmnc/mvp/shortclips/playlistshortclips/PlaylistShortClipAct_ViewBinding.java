/*
 * Connects each bound field of the playlist activity to its view in the layout. The constructor
 * looks up every id under a source view and casts it to the field's type, and unbind nulls the
 * same fields so they stop referencing views.
 */
package com.talletia.iptvclient.android.idmnc.mvp.shortclips.playlistshortclips;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomSwipeRefreshLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomToolbar;
import com.talletia.iptvclient.android.idmnc.custom.customviews.FixedAspectRatioFrameLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;

public class PlaylistShortClipAct_ViewBinding implements Unbinder {
  private PlaylistShortClipAct target;

  @UiThread
  public PlaylistShortClipAct_ViewBinding(PlaylistShortClipAct target) {
    // The default source is the window's decor view, so the layout must already be set; onCreate
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaylistShortClipAct_ViewBinding(PlaylistShortClipAct target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails immediately, and the quoted field name appears in
    // the error message.
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.custom_toolbar, "field 'customToolbar'", CustomToolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", CustomSwipeRefreshLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.fixedAspectRatioFrameLayout = Utils.findRequiredViewAsType(source, R.id.fixedAspectRatioFrameLayout, "field 'fixedAspectRatioFrameLayout'", FixedAspectRatioFrameLayout.class);
    target.imgPlaylistBanner = Utils.findRequiredViewAsType(source, R.id.imgPlaylistBanner, "field 'imgPlaylistBanner'", ImageView.class);
    target.rvPlaylistClips = Utils.findRequiredViewAsType(source, R.id.rvPlaylistClips, "field 'rvPlaylistClips'", RecyclerView.class);
    target.pbContentClips = Utils.findRequiredViewAsType(source, R.id.pbContentClips, "field 'pbContentClips'", ProgressBar.class);
    target.pbDetailClip = Utils.findRequiredViewAsType(source, R.id.pbDetailClip, "field 'pbDetailClip'", ProgressBar.class);
    target.scenarioView = Utils.findRequiredViewAsType(source, R.id.scenario_view, "field 'scenarioView'", NegativeScenarioView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaylistShortClipAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first means a repeated call reaches the check above.
    this.target = null;

    target.customToolbar = null;
    target.refreshLayout = null;
    target.contentLayout = null;
    target.fixedAspectRatioFrameLayout = null;
    target.imgPlaylistBanner = null;
    target.rvPlaylistClips = null;
    target.pbContentClips = null;
    target.pbDetailClip = null;
    target.scenarioView = null;
  }
}
