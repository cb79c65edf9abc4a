/*
 * Binds the views of the short-clip detail screen into fields of DetailShortClipsAct, and later
 * clears them. The constructor looks up each view by resource id under a root view and stores it
 * on the target. unbind nulls the same fields and drops the target. The binding holds the target
 * only from construction until the first unbind, so unbind can succeed only once.
 */
package com.talletia.iptvclient.android.idmnc.mvp.shortclips.detailshortclips;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ButtonImageState;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomToolbar;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;

public class DetailShortClipsAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how unbind detects that the
   * bindings were already cleared.
   */
  private DetailShortClipsAct target;

  @UiThread
  public DetailShortClipsAct_ViewBinding(DetailShortClipsAct target) {
    // Uses the activity window's decor view as the root, so every id is searched in the whole
    // window content; the activity's layout must already be set, or the required lookups below
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailShortClipsAct_ViewBinding(DetailShortClipsAct target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source or the view is not of the given
    // class; the quoted field name only labels that error message.
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.custom_toolbar, "field 'customToolbar'", CustomToolbar.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.layoutDetailClips = Utils.findRequiredViewAsType(source, R.id.layoutDetailClips, "field 'layoutDetailClips'", LinearLayout.class);
    target.cvTitleDetailsClip = Utils.findRequiredViewAsType(source, R.id.cvTitleDetailsClip, "field 'cvTitleDetailsClip'", CardView.class);
    target.txtTitleClips = Utils.findRequiredViewAsType(source, R.id.txtTitleClips, "field 'txtTitleClips'", TextView.class);
    target.txtTotalViewClips = Utils.findRequiredViewAsType(source, R.id.txtTotalViewClips, "field 'txtTotalViewClips'", TextView.class);
    target.cvButtonClips = Utils.findRequiredViewAsType(source, R.id.cvButtonClips, "field 'cvButtonClips'", CardView.class);
    target.btnStateLike = Utils.findRequiredViewAsType(source, R.id.btnStateLike, "field 'btnStateLike'", ButtonImageState.class);
    target.btnStateWatchlist = Utils.findRequiredViewAsType(source, R.id.btnStateWatchlist, "field 'btnStateWatchlist'", ButtonImageState.class);
    target.btnShareClips = Utils.findRequiredViewAsType(source, R.id.btnShareClips, "field 'btnShareClips'", LinearLayout.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.imgShare, "field 'imgShare'", ImageView.class);
    target.containerRecomendation = Utils.findRequiredViewAsType(source, R.id.containerRecomendation, "field 'containerRecomendation'", FrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.pbDetailClip = Utils.findRequiredViewAsType(source, R.id.pbDetailClip, "field 'pbDetailClip'", ProgressBar.class);
    target.scenarioView = Utils.findRequiredViewAsType(source, R.id.scenario_view, "field 'scenarioView'", NegativeScenarioView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailShortClipsAct target = this.target;
    // A second unbind throws instead of passing silently, because the first call left this.target
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable for the nulling below after the binding itself
    // lets go of it.
    this.target = null;

    // Nulls exactly the fields the constructor set, so the activity holds no view references after
    // unbind; any field added to the constructor must also be cleared here.
    target.customToolbar = null;
    target.contentLayout = null;
    target.layoutDetailClips = null;
    target.cvTitleDetailsClip = null;
    target.txtTitleClips = null;
    target.txtTotalViewClips = null;
    target.cvButtonClips = null;
    target.btnStateLike = null;
    target.btnStateWatchlist = null;
    target.btnShareClips = null;
    target.imgShare = null;
    target.containerRecomendation = null;
    target.scrollView = null;
    target.pbDetailClip = null;
    target.scenarioView = null;
  }
}
