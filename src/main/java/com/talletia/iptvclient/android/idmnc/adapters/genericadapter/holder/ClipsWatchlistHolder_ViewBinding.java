/*
 * Connects the seven view fields of a ClipsWatchlistHolder to the views inside its row layout, and
 * clears them again. The constructor looks up each id under the source view, and unbind nulls the
 * same fields; unbind can succeed only once per binding.
 */
package com.talletia.iptvclient.android.idmnc.adapters.genericadapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.FixedAspectRatioFrameLayout;

public class ClipsWatchlistHolder_ViewBinding implements Unbinder {
  private ClipsWatchlistHolder target;

  @UiThread
  public ClipsWatchlistHolder_ViewBinding(ClipsWatchlistHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.posterLayout = Utils.findRequiredViewAsType(source, R.id.poster_layout, "field 'posterLayout'", FixedAspectRatioFrameLayout.class);
    target.imgClipsPoster = Utils.findRequiredViewAsType(source, R.id.imgClipsPoster, "field 'imgClipsPoster'", ImageView.class);
    target.imgIconPlaylist = Utils.findRequiredViewAsType(source, R.id.imgIconPlaylist, "field 'imgIconPlaylist'", ImageView.class);
    target.imgDeleteWatchlist = Utils.findRequiredViewAsType(source, R.id.imgDeleteWatchlist, "field 'imgDeleteWatchlist'", ImageView.class);
    target.tvTitleClips = Utils.findRequiredViewAsType(source, R.id.tvTitleClips, "field 'tvTitleClips'", TextView.class);
    target.tvViewsCountClips = Utils.findRequiredViewAsType(source, R.id.tvViewsCountClips, "field 'tvViewsCountClips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before its fields, so a second unbind call sees null and throws
    // instead of clearing twice.
    ClipsWatchlistHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.layoutContent = null;
    target.posterLayout = null;
    target.imgClipsPoster = null;
    target.imgIconPlaylist = null;
    target.imgDeleteWatchlist = null;
    target.tvTitleClips = null;
    target.tvViewsCountClips = null;
  }
}
