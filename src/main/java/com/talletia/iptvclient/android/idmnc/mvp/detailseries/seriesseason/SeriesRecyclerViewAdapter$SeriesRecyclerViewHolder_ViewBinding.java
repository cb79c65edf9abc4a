/*
 * Connects a SeriesRecyclerViewHolder to the five views inside its item layout and later releases
 * them. The constructor looks up each id in the given item view and casts it to the field's type,
 * naming the field when a view is missing or of the wrong type. unbind() clears the same fields
 * and may run only once per binding.
 */
package com.talletia.iptvclient.android.idmnc.mvp.detailseries.seriesseason;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;

public class SeriesRecyclerViewAdapter$SeriesRecyclerViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null means the bindings were already cleared.
   */
  private SeriesRecyclerViewAdapter.SeriesRecyclerViewHolder target;

  @UiThread
  public SeriesRecyclerViewAdapter$SeriesRecyclerViewHolder_ViewBinding(
      SeriesRecyclerViewAdapter.SeriesRecyclerViewHolder target, View source) {
    this.target = target;

    target.textViewTagEpisode = Utils.findRequiredViewAsType(source, R.id.text_view_tag_episode, "field 'textViewTagEpisode'", TextView.class);
    target.textViewTitleEpisode = Utils.findRequiredViewAsType(source, R.id.text_view_title_episode, "field 'textViewTitleEpisode'", TextView.class);
    target.imageViewPlayEpisode = Utils.findRequiredViewAsType(source, R.id.image_view_play_episode, "field 'imageViewPlayEpisode'", ImageView.class);
    target.mViewGroupItemSeriesEpisode = Utils.findRequiredViewAsType(source, R.id.view_group_item_series_episode, "field 'mViewGroupItemSeriesEpisode'", ViewGroup.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_item_holder_episode, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesRecyclerViewAdapter.SeriesRecyclerViewHolder target = this.target;
    // A second unbind finds target null and throws IllegalStateException instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the item views.
    target.textViewTagEpisode = null;
    target.textViewTitleEpisode = null;
    target.imageViewPlayEpisode = null;
    target.mViewGroupItemSeriesEpisode = null;
    target.progressBar = null;
  }
}
