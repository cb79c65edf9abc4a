/*
 * Binds the search screen's views to SearchActivity fields by resource id. It routes clicks on the
 * see-more labels, the reset image and the close image to the activity's handlers. Construction
 * must happen on the UI thread after the layout exists, since each lookup throws if a required
 * view is missing or of another type. Clickable views are also kept in this object's own fields so
 * unbind can later remove their listeners. unbind clears every bound field and listener and may
 * run only once.
 */
package com.talletia.iptvclient.android.idmnc.mvp.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomToolbar;

/**
 * Holds the activity only between construction and unbind. The listeners capture the activity too,
 * so clearing them matters as much as clearing the fields.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private SearchActivity target;

  /**
   * Movies see-more view, kept so unbind can detach its click listener.
   */
  private View view7f09027f;

  /**
   * Series see-more view, kept for the same reason.
   */
  private View view7f090283;

  /**
   * Channel see-more view.
   */
  private View view7f090280;

  /**
   * Clips see-more view.
   */
  private View view7f090281;

  /**
   * Clip playlist see-more view.
   */
  private View view7f090282;

  /**
   * Reset image, which is also exposed on the activity as imgReset.
   */
  private View view7f09012d;

  /**
   * Close image; the activity has no field for it, so this is the only reference unbind can use.
   */
  private View view7f09010d;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view while it is bound and given a listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbars_search, "field 'toolbar'", CustomToolbar.class);
    target.svSearch = Utils.findRequiredViewAsType(source, R.id.svSearch, "field 'svSearch'", EditText.class);
    target.recyclerTagSearch = Utils.findRequiredViewAsType(source, R.id.recycler_tag_search, "field 'recyclerTagSearch'", RecyclerView.class);
    target.recyclerSearchMovies = Utils.findRequiredViewAsType(source, R.id.recycler_film, "field 'recyclerSearchMovies'", RecyclerView.class);
    target.recyclerSearchSeries = Utils.findRequiredViewAsType(source, R.id.recycler_series, "field 'recyclerSearchSeries'", RecyclerView.class);
    target.recyclerSearchChannel = Utils.findRequiredViewAsType(source, R.id.recycler_channel, "field 'recyclerSearchChannel'", RecyclerView.class);
    target.recyclerSearchClips = Utils.findRequiredViewAsType(source, R.id.recycler_clips, "field 'recyclerSearchClips'", RecyclerView.class);
    target.recyclerSearchClipsPlaylist = Utils.findRequiredViewAsType(source, R.id.recycler_clipsplaylist, "field 'recyclerSearchClipsPlaylist'", RecyclerView.class);
    target.searchProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_search, "field 'searchProgressBar'", ProgressBar.class);
    // Layout containers are bound as plain View, so no type check applies to them.
    target.layoutMovies = Utils.findRequiredView(source, R.id.layout_search_film, "field 'layoutMovies'");
    target.layoutSeries = Utils.findRequiredView(source, R.id.layout_search_serial, "field 'layoutSeries'");
    target.layoutChannel = Utils.findRequiredView(source, R.id.layout_search_channel, "field 'layoutChannel'");
    target.layoutClips = Utils.findRequiredView(source, R.id.layout_search_clips, "field 'layoutClips'");
    target.layoutClipPlaylist = Utils.findRequiredView(source, R.id.layout_search_clipplaylist, "field 'layoutClipPlaylist'");
    view = Utils.findRequiredView(source, R.id.text_see_more, "field 'seeMoreMovies' and method 'seeMoreClicked'");
    target.seeMoreMovies = view;
    view7f09027f = view;
    // The debouncing listener ignores further clicks on any debounced view until a reset posted to
    // the main thread runs, so a fast double tap calls seeMoreClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seeMoreClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_see_more_series, "field 'seeMoreSeries' and method 'seeMoreClickedSeries'");
    target.seeMoreSeries = view;
    view7f090283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seeMoreClickedSeries();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_see_more_channel, "field 'seeMoreChannel' and method 'seeMoreClickedChannel'");
    target.seeMoreChannel = view;
    view7f090280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seeMoreClickedChannel();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_see_more_clips, "field 'seeMoreClips' and method 'seeMoreClipsClicked'");
    target.seeMoreClips = view;
    view7f090281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seeMoreClipsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_see_more_clipsplaylist, "field 'seeMoreClipsPlaylist' and method 'seeMoreClickedClipplaylist'");
    target.seeMoreClipsPlaylist = view;
    view7f090282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seeMoreClickedClipplaylist();
      }
    });
    target.textViewTotalMovies = Utils.findRequiredViewAsType(source, R.id.text_view_total_content, "field 'textViewTotalMovies'", TextView.class);
    target.textViewTotalChannel = Utils.findRequiredViewAsType(source, R.id.text_view_total_content_channel, "field 'textViewTotalChannel'", TextView.class);
    target.textViewTotalSeries = Utils.findRequiredViewAsType(source, R.id.text_view_total_content_series, "field 'textViewTotalSeries'", TextView.class);
    target.textViewTotalClips = Utils.findRequiredViewAsType(source, R.id.text_view_total_content_clips, "field 'textViewTotalClips'", TextView.class);
    target.textViewTotalClipsPlaylist = Utils.findRequiredViewAsType(source, R.id.text_view_total_content_clipsplaylist, "field 'textViewTotalClipsPlaylist'", TextView.class);
    target.layoutResult = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'layoutResult'", LinearLayout.class);
    target.viewNoContent = Utils.findRequiredViewAsType(source, R.id.view_no_content, "field 'viewNoContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgReset, "field 'imgReset' and method 'onImgResetClicked'");
    // castView checks the view found above against ImageView, so the listener and the typed field
    // share one lookup.
    target.imgReset = Utils.castView(view, R.id.imgReset, "field 'imgReset'", ImageView.class);
    view7f09012d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgResetClicked();
      }
    });
    // Only the handler is bound here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.image_close, "method 'onPopupCloseClicked'");
    view7f09010d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPopupCloseClicked();
      }
    });
  }

  /**
   * Must be called at most once; it releases every view and listener the constructor set up.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so a failure midway still blocks a repeat
    // call.
    this.target = null;

    // Nulling the activity's fields lets the views be released even if the activity outlives them.
    target.toolbar = null;
    target.svSearch = null;
    target.recyclerTagSearch = null;
    target.recyclerSearchMovies = null;
    target.recyclerSearchSeries = null;
    target.recyclerSearchChannel = null;
    target.recyclerSearchClips = null;
    target.recyclerSearchClipsPlaylist = null;
    target.searchProgressBar = null;
    target.layoutMovies = null;
    target.layoutSeries = null;
    target.layoutChannel = null;
    target.layoutClips = null;
    target.layoutClipPlaylist = null;
    target.seeMoreMovies = null;
    target.seeMoreSeries = null;
    target.seeMoreChannel = null;
    target.seeMoreClips = null;
    target.seeMoreClipsPlaylist = null;
    target.textViewTotalMovies = null;
    target.textViewTotalChannel = null;
    target.textViewTotalSeries = null;
    target.textViewTotalClips = null;
    target.textViewTotalClipsPlaylist = null;
    target.layoutResult = null;
    target.viewNoContent = null;
    target.imgReset = null;

    // The listeners capture the activity, so each stored view has its listener removed before the
    // reference is dropped.
    view7f09027f.setOnClickListener(null);
    view7f09027f = null;
    view7f090283.setOnClickListener(null);
    view7f090283 = null;
    view7f090280.setOnClickListener(null);
    view7f090280 = null;
    view7f090281.setOnClickListener(null);
    view7f090281 = null;
    view7f090282.setOnClickListener(null);
    view7f090282 = null;
    view7f09012d.setOnClickListener(null);
    view7f09012d = null;
    view7f09010d.setOnClickListener(null);
    view7f09010d = null;
  }
}
