/*
 * Binds one series-episode row layout to typed references to its child views. The inflate
 * overloads build the view tree from R.layout.item_holder_serie_episode and then hand the root to
 * bind. bind looks up ten children by id, fails on the first one that is absent, and passes them
 * with the root to the private constructor. After construction every field is non-null and final,
 * so callers can use the references without further checks.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemHolderSerieEpisodeBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot; bind passes the same object for
   * viewGroupItemSeriesEpisode, so both names refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEpisode;

  @NonNull
  public final ImageView ivIconDownload;

  @NonNull
  public final ConstraintLayout layoutPlay;

  @NonNull
  public final LinearLayout lytDownloadEpisode;

  @NonNull
  public final ProgressBar progressCircularDownload;

  @NonNull
  public final ProgressBar progressLoadingDownload;

  @NonNull
  public final TextView textViewSynopsisEpisode;

  @NonNull
  public final TextView textViewTagEpisode;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvProgressDownload;

  @NonNull
  public final ConstraintLayout viewGroupItemSeriesEpisode;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, which is what makes
   * all fields safe to read without null checks.
   */
  private ItemHolderSerieEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEpisode, @NonNull ImageView ivIconDownload,
      @NonNull ConstraintLayout layoutPlay, @NonNull LinearLayout lytDownloadEpisode,
      @NonNull ProgressBar progressCircularDownload, @NonNull ProgressBar progressLoadingDownload,
      @NonNull TextView textViewSynopsisEpisode, @NonNull TextView textViewTagEpisode,
      @NonNull TextView tvDuration, @NonNull TextView tvProgressDownload,
      @NonNull ConstraintLayout viewGroupItemSeriesEpisode) {
    this.rootView = rootView;
    this.ivEpisode = ivEpisode;
    this.ivIconDownload = ivIconDownload;
    this.layoutPlay = layoutPlay;
    this.lytDownloadEpisode = lytDownloadEpisode;
    this.progressCircularDownload = progressCircularDownload;
    this.progressLoadingDownload = progressLoadingDownload;
    this.textViewSynopsisEpisode = textViewSynopsisEpisode;
    this.textViewTagEpisode = textViewTagEpisode;
    this.tvDuration = tvDuration;
    this.tvProgressDownload = tvProgressDownload;
    this.viewGroupItemSeriesEpisode = viewGroupItemSeriesEpisode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderSerieEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout's root gets no parent-derived layout params and is not attached to
    // anything; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderSerieEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving the inflater false lets it build layout params suited to
    // parent; attaching is then done by hand with addView. When attachToParent is true, parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_holder_serie_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderSerieEpisodeBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id to report.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed. The checks
    // run in the order below, so if both iv_episode and tv_duration are absent, only iv_episode is
    // named in the exception.
    missingId: {
      id = R.id.iv_episode;
      ImageView ivEpisode = ViewBindings.findChildViewById(rootView, id);
      if (ivEpisode == null) {
        break missingId;
      }

      id = R.id.iv_icon_download;
      ImageView ivIconDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivIconDownload == null) {
        break missingId;
      }

      id = R.id.layout_play;
      ConstraintLayout layoutPlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlay == null) {
        break missingId;
      }

      id = R.id.lyt_download_episode;
      LinearLayout lytDownloadEpisode = ViewBindings.findChildViewById(rootView, id);
      if (lytDownloadEpisode == null) {
        break missingId;
      }

      id = R.id.progress_circular_download;
      ProgressBar progressCircularDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressCircularDownload == null) {
        break missingId;
      }

      id = R.id.progress_loading_download;
      ProgressBar progressLoadingDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingDownload == null) {
        break missingId;
      }

      id = R.id.text_view_synopsis_episode;
      TextView textViewSynopsisEpisode = ViewBindings.findChildViewById(rootView, id);
      if (textViewSynopsisEpisode == null) {
        break missingId;
      }

      id = R.id.text_view_tag_episode;
      TextView textViewTagEpisode = ViewBindings.findChildViewById(rootView, id);
      if (textViewTagEpisode == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_progress_download;
      TextView tvProgressDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressDownload == null) {
        break missingId;
      }

      // A child-id lookup does not return rootView itself, so the root is cast directly; a root
      // that is not a ConstraintLayout throws ClassCastException here, after all ten lookups have
      // passed.
      ConstraintLayout viewGroupItemSeriesEpisode = (ConstraintLayout) rootView;

      return new ItemHolderSerieEpisodeBinding((ConstraintLayout) rootView, ivEpisode,
          ivIconDownload, layoutPlay, lytDownloadEpisode, progressCircularDownload,
          progressLoadingDownload, textViewSynopsisEpisode, textViewTagEpisode, tvDuration,
          tvProgressDownload, viewGroupItemSeriesEpisode);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view as declared in resources rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
