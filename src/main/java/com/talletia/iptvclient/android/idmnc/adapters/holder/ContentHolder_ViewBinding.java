/*
 * Connects a content holder to its poster layout by finding five required child views in source,
 * casting each to its field's type and assigning it. These include a progress bar, a minutes text
 * and a delete image used for watchlist items. unbind releases these references so the holder no
 * longer keeps the views; it can run only after construction, and only once.
 */
package com.talletia.iptvclient.android.idmnc.adapters.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.FixedAspectRatioFrameLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;

public class ContentHolder_ViewBinding implements Unbinder {
  private ContentHolder target;

  /**
   * Runs on the UI thread; an id missing from source, or a view of another type, stops the binding
   * with an exception instead of leaving a null field.
   */
  @UiThread
  public ContentHolder_ViewBinding(ContentHolder target, View source) {
    this.target = target;

    target.posterViewGroup = Utils.findRequiredViewAsType(source, R.id.poster_view_group, "field 'posterViewGroup'", PosterViewGroup.class);
    target.parentPoster = Utils.findRequiredViewAsType(source, R.id.parent_poster, "field 'parentPoster'", FixedAspectRatioFrameLayout.class);
    target.progressPoster = Utils.findRequiredViewAsType(source, R.id.progressPoster, "field 'progressPoster'", ProgressBar.class);
    target.txtMinutePoster = Utils.findRequiredViewAsType(source, R.id.txtMinutePoster, "field 'txtMinutePoster'", TextView.class);
    target.imgDeleteWatchlist = Utils.findRequiredViewAsType(source, R.id.img_delete_watchlist, "field 'imgDeleteWatchlist'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.posterViewGroup = null;
    target.parentPoster = null;
    target.progressPoster = null;
    target.txtMinutePoster = null;
    target.imgDeleteWatchlist = null;
  }
}
