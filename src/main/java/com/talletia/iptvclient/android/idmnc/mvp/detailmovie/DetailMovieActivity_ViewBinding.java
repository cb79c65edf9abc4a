/*
 * Binds the movie detail screen's views to DetailMovieActivity fields and wires three click
 * handlers: the play icon, the toolbar up button and the popup close image. The constructor finds
 * each id under the given root with ButterKnife's required lookups, so a missing or wrongly typed
 * view fails at bind time rather than later. Clicks go through DebouncingOnClickListener, which
 * drops clicks that come in quick succession. unbind nulls every bound field and removes the three
 * listeners, and it may be called only once.
 */
package com.talletia.iptvclient.android.idmnc.mvp.detailmovie;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ExpandableTextView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.HeaderViewGeoBlocked;
import com.talletia.iptvclient.android.idmnc.custom.customviews.HeaderViewPacket;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;

public class DetailMovieActivity_ViewBinding implements Unbinder {
  private DetailMovieActivity target;

  /**
   * These three views are kept only so that unbind can remove their click listeners.
   */
  private View playClickView;
  private View backClickView;
  private View closeClickView;

  @UiThread
  public DetailMovieActivity_ViewBinding(DetailMovieActivity target) {
    // Using the window's decor view as the root lets the lookups below reach every view in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailMovieActivity_ViewBinding(final DetailMovieActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws IllegalStateException if the id is missing or the view is
    // not the stated type.
    target.imagePoster = Utils.findRequiredViewAsType(source, R.id.image_poster, "field 'imagePoster'", ImageView.class);
    target.imagePosterContent = Utils.findRequiredViewAsType(source, R.id.poster_content, "field 'imagePosterContent'", PosterViewGroup.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textTag = Utils.findRequiredViewAsType(source, R.id.text_tag, "field 'textTag'", TextView.class);

    target.textBodySynopsis = Utils.findRequiredViewAsType(source, R.id.text_body_synopsis, "field 'textBodySynopsis'", ExpandableTextView.class);

    target.textDirector = Utils.findRequiredViewAsType(source, R.id.text_director, "field 'textDirector'", TextView.class);
    target.textCast = Utils.findRequiredViewAsType(source, R.id.text_cast, "field 'textCast'", TextView.class);
    target.textAgeRating = Utils.findRequiredViewAsType(source, R.id.text_age_rating, "field 'textAgeRating'", TextView.class);
    target.textDuration = Utils.findRequiredViewAsType(source, R.id.text_duration, "field 'textDuration'", TextView.class);

    target.layoutDownload = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'layoutDownload'", LinearLayout.class);
    target.layoutShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'layoutShare'", LinearLayout.class);
    target.layoutWatchlist = Utils.findRequiredViewAsType(source, R.id.ll_watchlist, "field 'layoutWatchlist'", LinearLayout.class);
    target.imageWatchlist = Utils.findRequiredViewAsType(source, R.id.image_watchlist, "field 'imageWatchlist'", ImageView.class);
    target.progressBarWatchlist = Utils.findRequiredViewAsType(source, R.id.progress_bar_watchlist, "field 'progressBarWatchlist'", ProgressBar.class);
    target.mProgressBarPlayMovie = Utils.findRequiredViewAsType(source, R.id.progress_bar_play_movie, "field 'mProgressBarPlayMovie'", ProgressBar.class);

    View view;
    // This view is both a field and a click source, so it is first found as a plain View and then
    // cast, and that same View is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.image_view_play_detail_movie, "field 'mImageViewPlayMovie' and method 'OnClickStarPlayerActivity'");
    target.mImageViewPlayMovie = Utils.castView(view, R.id.image_view_play_detail_movie, "field 'mImageViewPlayMovie'", ImageView.class);
    playClickView = view;
    // The listener captures target, so the view holds a reference to the activity until unbind
    // clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickStarPlayerActivity();

      }
    });
    target.mRelativeLayoutPopupLayout = Utils.findRequiredViewAsType(source, R.id.popup_layout, "field 'mRelativeLayoutPopupLayout'", RelativeLayout.class);

    target.headerViewPacket = Utils.findRequiredViewAsType(source, R.id.header_view_packet, "field 'headerViewPacket'", HeaderViewPacket.class);
    target.headerViewGeoblocked = Utils.findRequiredViewAsType(source, R.id.header_geoblocked, "field 'headerViewGeoblocked'", HeaderViewGeoBlocked.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content_list, "field 'recyclerContent'", RecyclerView.class);
    target.buttonTrailer = Utils.findRequiredViewAsType(source, R.id.button_trailer, "field 'buttonTrailer'", Button.class);
    // These fields are bound as plain View with no cast, so any view type under these ids is
    // accepted.
    target.layoutPlay = Utils.findRequiredView(source, R.id.layout_play_button, "field 'layoutPlay'");
    target.layoutStarRating = Utils.findRequiredView(source, R.id.layout_star_rating, "field 'layoutStarRating'");
    target.layoutSimilarMovies = Utils.findRequiredView(source, R.id.layout_similar_movies, "field 'layoutSimilarMovies'");
    target.detailLayout = Utils.findRequiredView(source, R.id.detail_layout, "field 'detailLayout'");
    target.progressView = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView'");
    target.containerAds = Utils.findRequiredViewAsType(source, R.id.containerAds, "field 'containerAds'", LinearLayout.class);
    // The up button has a click handler but no field, so only the listener is attached here.
    view = Utils.findRequiredView(source, R.id.toolbar_home_as_up, "method 'onBackClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // The close image likewise only gets a handler, which calls onPopupCloseClicked on the target.
    view = Utils.findRequiredView(source, R.id.image_close, "method 'onPopupCloseClicked'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPopupCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailMovieActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity holds no views after unbinding.
    target.imagePoster = null;
    target.imagePosterContent = null;
    target.textTitle = null;
    target.textTag = null;

    target.textBodySynopsis = null;

    target.textDirector = null;
    target.textCast = null;
    target.textAgeRating = null;
    target.textDuration = null;

    target.layoutDownload = null;
    target.layoutShare = null;
    target.layoutWatchlist = null;
    target.imageWatchlist = null;
    target.progressBarWatchlist = null;
    target.mProgressBarPlayMovie = null;
    target.mImageViewPlayMovie = null;
    target.mRelativeLayoutPopupLayout = null;
    target.headerViewPacket = null;
    target.headerViewGeoblocked = null;
    target.recyclerContent = null;
    target.buttonTrailer = null;
    target.layoutPlay = null;
    target.layoutStarRating = null;
    target.layoutSimilarMovies = null;
    target.detailLayout = null;
    target.progressView = null;
    target.containerAds = null;

    // Removing the listeners drops the views' hold on target through the anonymous listeners,
    // which capture it.
    playClickView.setOnClickListener(null);
    playClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
