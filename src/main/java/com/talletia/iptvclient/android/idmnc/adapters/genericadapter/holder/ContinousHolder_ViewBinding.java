/*
 * Fills and clears the four view fields of a ContinousHolder. ButterKnife.bind in the holder's
 * constructor runs this constructor, which looks up each id under the row view. unbind releases
 * the fields and can succeed only once.
 */
package com.talletia.iptvclient.android.idmnc.adapters.genericadapter.holder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.FixedAspectRatioFrameLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;

public class ContinousHolder_ViewBinding implements Unbinder {
  private ContinousHolder target;

  @UiThread
  public ContinousHolder_ViewBinding(ContinousHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or has another view class, so the row layout must
    // contain all four views.
    target.parentPoster = Utils.findRequiredViewAsType(source, R.id.parent_poster, "field 'parentPoster'", FixedAspectRatioFrameLayout.class);
    target.posterView = Utils.findRequiredViewAsType(source, R.id.posterView, "field 'posterView'", PosterViewGroup.class);
    target.progressPoster = Utils.findRequiredViewAsType(source, R.id.progressPoster, "field 'progressPoster'", ProgressBar.class);
    target.txtMinutePoster = Utils.findRequiredViewAsType(source, R.id.txtMinutePoster, "field 'txtMinutePoster'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContinousHolder target = this.target;
    // The target is cleared first, so a repeated unbind throws rather than acting on a binding
    // that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentPoster = null;
    target.posterView = null;
    target.progressPoster = null;
    target.txtMinutePoster = null;
  }
}
