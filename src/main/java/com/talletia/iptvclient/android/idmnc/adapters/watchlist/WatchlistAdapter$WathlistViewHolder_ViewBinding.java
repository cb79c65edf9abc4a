/*
 * Attaches the watchlist section holder to its six child views: the section container, the header,
 * the title text, the see-more image, a progress bar and the nested RecyclerView. ButterKnife.bind
 * in the holder's constructor fills these fields before recyclerContent is configured there, so
 * they must all resolve here first.
 */
package com.talletia.iptvclient.android.idmnc.adapters.watchlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;

public class WatchlistAdapter$WathlistViewHolder_ViewBinding implements Unbinder {
  private WatchlistAdapter.WathlistViewHolder target;

  /**
   * Each required lookup throws if source lacks the id or holds another view type, so a layout
   * change that drops one of these ids breaks holder creation.
   */
  @UiThread
  public WatchlistAdapter$WathlistViewHolder_ViewBinding(WatchlistAdapter.WathlistViewHolder target,
      View source) {
    this.target = target;

    target.sectionContent = Utils.findRequiredViewAsType(source, R.id.section_content, "field 'sectionContent'", RelativeLayout.class);
    target.headerSection = Utils.findRequiredViewAsType(source, R.id.header_section, "field 'headerSection'", RelativeLayout.class);
    target.textSubCategory = Utils.findRequiredViewAsType(source, R.id.text_sub_category_vod, "field 'textSubCategory'", TextView.class);
    target.imageSeeMore = Utils.findRequiredViewAsType(source, R.id.image_see_more, "field 'imageSeeMore'", ImageView.class);
    target.contentProgressBar = Utils.findRequiredViewAsType(source, R.id.content_progress_bar, "field 'contentProgressBar'", ProgressBar.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content_list, "field 'recyclerContent'", RecyclerView.class);
  }

  /**
   * Nulls all six fields so the holder stops referencing the views; a second call throws because
   * target was already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    WatchlistAdapter.WathlistViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionContent = null;
    target.headerSection = null;
    target.textSubCategory = null;
    target.imageSeeMore = null;
    target.contentProgressBar = null;
    target.recyclerContent = null;
  }
}
