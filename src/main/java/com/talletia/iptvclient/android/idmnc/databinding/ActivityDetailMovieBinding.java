/*
 * Gives typed access to the child views of one view tree inflated from
 * R.layout.activity_detail_movie, so callers reach each widget through a final field instead of
 * looking it up by id. Control flows from the one-argument inflate to the three-argument inflate,
 * then into bind, which finds each child by id and finally calls the private constructor. bind can
 * also be called directly on a tree that was inflated elsewhere. Most fields are required, and
 * bind throws if one is missing; four fields are optional and stay null when their view is absent.
 * Three fields hold binding objects built by other binding classes over a child subtree, not plain
 * views, and all references are fixed once construction ends.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ExpandableTextView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

/**
 * Holds references only and has no setters, so the fields keep pointing at the views of the tree
 * passed to bind for the object's whole lifetime.
 */
public final class ActivityDetailMovieBinding implements ViewBinding {
  /**
   * Outermost view of the tree, returned by getRoot; bind stores the same object here and in
   * activityDetailMovie.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same instance as rootView, because bind passes the cast root for both constructor arguments,
   * so a change made through either field affects one view.
   */
  @NonNull
  public final RelativeLayout activityDetailMovie;

  @NonNull
  public final ImageView btnCloseExpired;

  /**
   * Declared as a LinearLayout, not a Button: findChildViewById is generic and the cast happens at
   * assignment in bind, so if the layout's view class changes and this type does not, bind throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final LinearLayout btnPlayMovie;

  @NonNull
  public final Button btnRent;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final LinearLayout btnWatchlist;

  @NonNull
  public final LinearLayout containerAds;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LinearLayout detailLayout;

  /**
   * Not a view but the object returned by LayoutPlayerExoplayerBinding.bind for the child found
   * under exo_layout; reach that child's own widgets through this object.
   */
  @NonNull
  public final LayoutPlayerExoplayerBinding exoLayout;

  /**
   * Null whenever no descendant of the root has ic_close_thing, since bind does not treat this id
   * as required; check for null before each use.
   */
  @Nullable
  public final ImageView icCloseThing;

  @NonNull
  public final ImageView icDownload;

  @NonNull
  public final ImageView imagePoster;

  @NonNull
  public final ImageView imgBadgeTvod;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView ivChecklistWatchlist;

  @NonNull
  public final ImageView ivDolby;

  @NonNull
  public final ImageView ivNotif;

  @NonNull
  public final ImageView ivWatermark;

  @NonNull
  public final LinearLayout layoutButtonVodMovie;

  @NonNull
  public final LinearLayout layoutCaster;

  @NonNull
  public final ConstraintLayout layoutConstraintPlayer;

  @NonNull
  public final LinearLayout layoutDirector;

  /**
   * Optional like icCloseThing; its id is referenced as R.id.layoutDots, so a rename in the layout
   * must keep that exact spelling or this field silently stays null.
   */
  @Nullable
  public final LinearLayout layoutDots;

  @NonNull
  public final LinearLayout layoutGenre;

  @NonNull
  public final FrameLayout layoutPlayer;

  @NonNull
  public final LinearLayout layoutRecommendation;

  @NonNull
  public final ConstraintLayout layoutShowcase;

  @NonNull
  public final LinearLayout layoutTvod;

  @NonNull
  public final CardView layoutTvodExpired;

  /**
   * Optional; null when ll_view_pager is absent from the inflated tree, and bind continues without
   * error in that case.
   */
  @Nullable
  public final ConstraintLayout llViewPager;

  @NonNull
  public final LinearLayout lytInfo;

  /**
   * Binding object that ContentNotificationLayoutBinding.bind built over the child found under
   * notif_layout, not the child view itself.
   */
  @NonNull
  public final ContentNotificationLayoutBinding notifLayout;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBarDownload;

  @NonNull
  public final ProgressBar progressBarWatchlist;

  @NonNull
  public final ProgressBar progressCircularDownload;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final RelativeLayout relativeProgressView;

  @NonNull
  public final RelativeLayout rlPoster;

  @NonNull
  public final RecyclerView rvRecommendDetail;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final TextView textAgeRating;

  @NonNull
  public final ExpandableTextView textBodySynopsis;

  @NonNull
  public final TextView textBtnDownload;

  @NonNull
  public final TextView textBtnWatchlist;

  @NonNull
  public final TextView textCast;

  @NonNull
  public final TextView textDirector;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textPlayMovie;

  @NonNull
  public final TextView textTag;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTvodExpired;

  @NonNull
  public final TextView textUpcomingDate;

  @NonNull
  public final TextView textViewCounts;

  /**
   * Binding object built by TransparentToolbarAuthBinding.bind over the transparent_toolbar child,
   * holding that subtree's own references.
   */
  @NonNull
  public final TransparentToolbarAuthBinding transparentToolbar;

  @NonNull
  public final TextView tvBtnShare;

  @NonNull
  public final TextView tvTermCondition;

  @NonNull
  public final TextView tvYear;

  /**
   * Optional; null when view_pager is absent, so it is independent of llViewPager and layoutDots,
   * each of which may or may not be present on its own.
   */
  @Nullable
  public final ViewPager viewPager;

  private ActivityDetailMovieBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityDetailMovie, @NonNull ImageView btnCloseExpired,
      @NonNull LinearLayout btnDownload, @NonNull ImageView btnPlay,
      @NonNull LinearLayout btnPlayMovie, @NonNull Button btnRent, @NonNull LinearLayout btnShare,
      @NonNull LinearLayout btnWatchlist, @NonNull LinearLayout containerAds,
      @NonNull RelativeLayout content, @NonNull LinearLayout detailLayout,
      @NonNull LayoutPlayerExoplayerBinding exoLayout, @Nullable ImageView icCloseThing,
      @NonNull ImageView icDownload, @NonNull ImageView imagePoster, @NonNull ImageView imgBadgeTvod,
      @NonNull ImageView imgShare, @NonNull ImageView ivChecklistWatchlist,
      @NonNull ImageView ivDolby, @NonNull ImageView ivNotif, @NonNull ImageView ivWatermark,
      @NonNull LinearLayout layoutButtonVodMovie, @NonNull LinearLayout layoutCaster,
      @NonNull ConstraintLayout layoutConstraintPlayer, @NonNull LinearLayout layoutDirector,
      @Nullable LinearLayout layoutDots, @NonNull LinearLayout layoutGenre,
      @NonNull FrameLayout layoutPlayer, @NonNull LinearLayout layoutRecommendation,
      @NonNull ConstraintLayout layoutShowcase, @NonNull LinearLayout layoutTvod,
      @NonNull CardView layoutTvodExpired, @Nullable ConstraintLayout llViewPager,
      @NonNull LinearLayout lytInfo, @NonNull ContentNotificationLayoutBinding notifLayout,
      @NonNull PopupMessageView popupMessageView, @NonNull ProgressBar progressBarDownload,
      @NonNull ProgressBar progressBarWatchlist, @NonNull ProgressBar progressCircularDownload,
      @NonNull ProgressBar progressView, @NonNull RelativeLayout relativeProgressView,
      @NonNull RelativeLayout rlPoster, @NonNull RecyclerView rvRecommendDetail,
      @NonNull NegativeScenarioView scenarioView, @NonNull TextView textAgeRating,
      @NonNull ExpandableTextView textBodySynopsis, @NonNull TextView textBtnDownload,
      @NonNull TextView textBtnWatchlist, @NonNull TextView textCast, @NonNull TextView textDirector,
      @NonNull TextView textDuration, @NonNull TextView textPlayMovie, @NonNull TextView textTag,
      @NonNull TextView textTitle, @NonNull TextView textTvodExpired,
      @NonNull TextView textUpcomingDate, @NonNull TextView textViewCounts,
      @NonNull TransparentToolbarAuthBinding transparentToolbar, @NonNull TextView tvBtnShare,
      @NonNull TextView tvTermCondition, @NonNull TextView tvYear, @Nullable ViewPager viewPager) {
    this.rootView = rootView;
    this.activityDetailMovie = activityDetailMovie;
    this.btnCloseExpired = btnCloseExpired;
    this.btnDownload = btnDownload;
    this.btnPlay = btnPlay;
    this.btnPlayMovie = btnPlayMovie;
    this.btnRent = btnRent;
    this.btnShare = btnShare;
    this.btnWatchlist = btnWatchlist;
    this.containerAds = containerAds;
    this.content = content;
    this.detailLayout = detailLayout;
    this.exoLayout = exoLayout;
    this.icCloseThing = icCloseThing;
    this.icDownload = icDownload;
    this.imagePoster = imagePoster;
    this.imgBadgeTvod = imgBadgeTvod;
    this.imgShare = imgShare;
    this.ivChecklistWatchlist = ivChecklistWatchlist;
    this.ivDolby = ivDolby;
    this.ivNotif = ivNotif;
    this.ivWatermark = ivWatermark;
    this.layoutButtonVodMovie = layoutButtonVodMovie;
    this.layoutCaster = layoutCaster;
    this.layoutConstraintPlayer = layoutConstraintPlayer;
    this.layoutDirector = layoutDirector;
    this.layoutDots = layoutDots;
    this.layoutGenre = layoutGenre;
    this.layoutPlayer = layoutPlayer;
    this.layoutRecommendation = layoutRecommendation;
    this.layoutShowcase = layoutShowcase;
    this.layoutTvod = layoutTvod;
    this.layoutTvodExpired = layoutTvodExpired;
    this.llViewPager = llViewPager;
    this.lytInfo = lytInfo;
    this.notifLayout = notifLayout;
    this.popupMessageView = popupMessageView;
    this.progressBarDownload = progressBarDownload;
    this.progressBarWatchlist = progressBarWatchlist;
    this.progressCircularDownload = progressCircularDownload;
    this.progressView = progressView;
    this.relativeProgressView = relativeProgressView;
    this.rlPoster = rlPoster;
    this.rvRecommendDetail = rvRecommendDetail;
    this.scenarioView = scenarioView;
    this.textAgeRating = textAgeRating;
    this.textBodySynopsis = textBodySynopsis;
    this.textBtnDownload = textBtnDownload;
    this.textBtnWatchlist = textBtnWatchlist;
    this.textCast = textCast;
    this.textDirector = textDirector;
    this.textDuration = textDuration;
    this.textPlayMovie = textPlayMovie;
    this.textTag = textTag;
    this.textTitle = textTitle;
    this.textTvodExpired = textTvodExpired;
    this.textUpcomingDate = textUpcomingDate;
    this.textViewCounts = textViewCounts;
    this.transparentToolbar = transparentToolbar;
    this.tvBtnShare = tvBtnShare;
    this.tvTermCondition = tvTermCondition;
    this.tvYear = tvYear;
    this.viewPager = viewPager;
  }

  /**
   * Returns the outermost RelativeLayout, the view a caller passes to setContentView or adds to a
   * container; it is the same object as activityDetailMovie.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container;
   * use the three-argument form when a parent should supply them.
   */
  @NonNull
  public static ActivityDetailMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the code calls parent.addView on
   * it directly.
   */
  @NonNull
  public static ActivityDetailMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, since LayoutInflater.inflate returns the parent
    // rather than the new view when attaching; parent is still passed so the root receives layout
    // params generated by that parent.
    View root = inflater.inflate(R.layout.activity_detail_movie, parent, false);
    // Attaches by hand after inflating, so root stays the inflated view that bind needs; with
    // attachToParent true and a null parent, this throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every lookup for the freshly inflated tree happens in bind, so inflate and a direct bind
    // call reach the same result and the same failures.
    return bind(root);
  }

  /**
   * Accepts any view but casts it to RelativeLayout, so passing a root of another class throws
   * ClassCastException; never returns null, because a missing required child ends in an exception
   * instead.
   */
  @NonNull
  public static ActivityDetailMovieBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; a missing one breaks out with its id.
    int id;
    // Each required lookup first assigns its resource id to id, so when a lookup misses and breaks
    // out, id still names exactly that view; lookups after the first miss never run, so only one
    // missing view is reported even if several are absent.
    missingId: {
      // The cast runs before any lookup, so a root of the wrong class fails here even if all
      // children exist.
      RelativeLayout activityDetailMovie = (RelativeLayout) rootView;
      id = R.id.btn_close_expired;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null on no match; that null is what sends control to the error path.
      ImageView btnCloseExpired = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseExpired == null) {
        break missingId;
      }

      id = R.id.btn_download;
      LinearLayout btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_play_movie;
      LinearLayout btnPlayMovie = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayMovie == null) {
        break missingId;
      }

      id = R.id.btn_rent;
      Button btnRent = ViewBindings.findChildViewById(rootView, id);
      if (btnRent == null) {
        break missingId;
      }

      id = R.id.btn_share;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_watchlist;
      LinearLayout btnWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchlist == null) {
        break missingId;
      }

      id = R.id.container_ads;
      LinearLayout containerAds = ViewBindings.findChildViewById(rootView, id);
      if (containerAds == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.exo_layout;
      // Looked up as a plain View because only LayoutPlayerExoplayerBinding needs to know its
      // type; the null check still has to come first, since the nested bind is annotated to take a
      // non-null view.
      View exoLayout = ViewBindings.findChildViewById(rootView, id);
      if (exoLayout == null) {
        break missingId;
      }
      // Runs as soon as the child is found, so any exception raised inside the nested bind stops
      // this bind before the later lookups.
      LayoutPlayerExoplayerBinding binding_exoLayout = LayoutPlayerExoplayerBinding.bind(exoLayout);

      // Optional view, may be null
      ImageView icCloseThing = ViewBindings.findChildViewById(rootView, R.id.ic_close_thing);

      id = R.id.ic_download;
      ImageView icDownload = ViewBindings.findChildViewById(rootView, id);
      if (icDownload == null) {
        break missingId;
      }

      id = R.id.image_poster;
      ImageView imagePoster = ViewBindings.findChildViewById(rootView, id);
      if (imagePoster == null) {
        break missingId;
      }

      id = R.id.img_badge_tvod;
      ImageView imgBadgeTvod = ViewBindings.findChildViewById(rootView, id);
      if (imgBadgeTvod == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.iv_checklist_watchlist;
      ImageView ivChecklistWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (ivChecklistWatchlist == null) {
        break missingId;
      }

      id = R.id.iv_dolby;
      ImageView ivDolby = ViewBindings.findChildViewById(rootView, id);
      if (ivDolby == null) {
        break missingId;
      }

      id = R.id.iv_notif;
      ImageView ivNotif = ViewBindings.findChildViewById(rootView, id);
      if (ivNotif == null) {
        break missingId;
      }

      id = R.id.iv_watermark;
      ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = R.id.layout_button_vod_movie;
      LinearLayout layoutButtonVodMovie = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonVodMovie == null) {
        break missingId;
      }

      id = R.id.layout_caster;
      LinearLayout layoutCaster = ViewBindings.findChildViewById(rootView, id);
      if (layoutCaster == null) {
        break missingId;
      }

      id = R.id.layout_constraint_player;
      ConstraintLayout layoutConstraintPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutConstraintPlayer == null) {
        break missingId;
      }

      id = R.id.layout_director;
      LinearLayout layoutDirector = ViewBindings.findChildViewById(rootView, id);
      if (layoutDirector == null) {
        break missingId;
      }

      // Optional view, may be null
      LinearLayout layoutDots = ViewBindings.findChildViewById(rootView, R.id.layoutDots);

      id = R.id.layout_genre;
      LinearLayout layoutGenre = ViewBindings.findChildViewById(rootView, id);
      if (layoutGenre == null) {
        break missingId;
      }

      id = R.id.layout_player;
      FrameLayout layoutPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayer == null) {
        break missingId;
      }

      id = R.id.layout_recommendation;
      LinearLayout layoutRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommendation == null) {
        break missingId;
      }

      id = R.id.layout_showcase;
      ConstraintLayout layoutShowcase = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowcase == null) {
        break missingId;
      }

      id = R.id.layout_tvod;
      LinearLayout layoutTvod = ViewBindings.findChildViewById(rootView, id);
      if (layoutTvod == null) {
        break missingId;
      }

      id = R.id.layout_tvod_expired;
      CardView layoutTvodExpired = ViewBindings.findChildViewById(rootView, id);
      if (layoutTvodExpired == null) {
        break missingId;
      }

      // Optional view, may be null
      ConstraintLayout llViewPager = ViewBindings.findChildViewById(rootView, R.id.ll_view_pager);

      id = R.id.lyt_info;
      LinearLayout lytInfo = ViewBindings.findChildViewById(rootView, id);
      if (lytInfo == null) {
        break missingId;
      }

      id = R.id.notif_layout;
      // Found as a plain View and handed to ContentNotificationLayoutBinding.bind only after the
      // null check, so the error message names notif_layout when it is missing.
      View notifLayout = ViewBindings.findChildViewById(rootView, id);
      if (notifLayout == null) {
        break missingId;
      }
      // The nested binding object, not notifLayout, is what reaches the constructor and the
      // notifLayout field.
      ContentNotificationLayoutBinding binding_notifLayout = ContentNotificationLayoutBinding.bind(notifLayout);

      id = R.id.popup_message_view;
      PopupMessageView popupMessageView = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageView == null) {
        break missingId;
      }

      id = R.id.progress_bar_download;
      ProgressBar progressBarDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDownload == null) {
        break missingId;
      }

      id = R.id.progress_bar_watchlist;
      ProgressBar progressBarWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (progressBarWatchlist == null) {
        break missingId;
      }

      id = R.id.progress_circular_download;
      ProgressBar progressCircularDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressCircularDownload == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.relative_progress_view;
      RelativeLayout relativeProgressView = ViewBindings.findChildViewById(rootView, id);
      if (relativeProgressView == null) {
        break missingId;
      }

      id = R.id.rl_poster;
      RelativeLayout rlPoster = ViewBindings.findChildViewById(rootView, id);
      if (rlPoster == null) {
        break missingId;
      }

      id = R.id.rv_recommend_detail;
      RecyclerView rvRecommendDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendDetail == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      id = R.id.text_age_rating;
      TextView textAgeRating = ViewBindings.findChildViewById(rootView, id);
      if (textAgeRating == null) {
        break missingId;
      }

      id = R.id.text_body_synopsis;
      ExpandableTextView textBodySynopsis = ViewBindings.findChildViewById(rootView, id);
      if (textBodySynopsis == null) {
        break missingId;
      }

      id = R.id.text_btn_download;
      TextView textBtnDownload = ViewBindings.findChildViewById(rootView, id);
      if (textBtnDownload == null) {
        break missingId;
      }

      id = R.id.text_btn_watchlist;
      TextView textBtnWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (textBtnWatchlist == null) {
        break missingId;
      }

      id = R.id.text_cast;
      TextView textCast = ViewBindings.findChildViewById(rootView, id);
      if (textCast == null) {
        break missingId;
      }

      id = R.id.text_director;
      TextView textDirector = ViewBindings.findChildViewById(rootView, id);
      if (textDirector == null) {
        break missingId;
      }

      id = R.id.text_duration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.text_play_movie;
      TextView textPlayMovie = ViewBindings.findChildViewById(rootView, id);
      if (textPlayMovie == null) {
        break missingId;
      }

      id = R.id.text_tag;
      TextView textTag = ViewBindings.findChildViewById(rootView, id);
      if (textTag == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_tvod_expired;
      TextView textTvodExpired = ViewBindings.findChildViewById(rootView, id);
      if (textTvodExpired == null) {
        break missingId;
      }

      id = R.id.text_upcoming_date;
      TextView textUpcomingDate = ViewBindings.findChildViewById(rootView, id);
      if (textUpcomingDate == null) {
        break missingId;
      }

      id = R.id.text_viewCounts;
      TextView textViewCounts = ViewBindings.findChildViewById(rootView, id);
      if (textViewCounts == null) {
        break missingId;
      }

      id = R.id.transparent_toolbar;
      // Like exo_layout and notif_layout, the child is checked for null here and then wrapped by
      // its own binding class on the next line.
      View transparentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (transparentToolbar == null) {
        break missingId;
      }
      TransparentToolbarAuthBinding binding_transparentToolbar = TransparentToolbarAuthBinding.bind(transparentToolbar);

      id = R.id.tv_btn_share;
      TextView tvBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnShare == null) {
        break missingId;
      }

      id = R.id.tv_term_condition;
      TextView tvTermCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvTermCondition == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // Optional view, may be null
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);

      // Reached only when every required lookup found a view; the three nested fields receive the
      // binding_ objects, and the root cast again here is the same object passed as
      // activityDetailMovie.
      return new ActivityDetailMovieBinding((RelativeLayout) rootView, activityDetailMovie,
          btnCloseExpired, btnDownload, btnPlay, btnPlayMovie, btnRent, btnShare, btnWatchlist,
          containerAds, content, detailLayout, binding_exoLayout, icCloseThing, icDownload,
          imagePoster, imgBadgeTvod, imgShare, ivChecklistWatchlist, ivDolby, ivNotif, ivWatermark,
          layoutButtonVodMovie, layoutCaster, layoutConstraintPlayer, layoutDirector, layoutDots,
          layoutGenre, layoutPlayer, layoutRecommendation, layoutShowcase, layoutTvod,
          layoutTvodExpired, llViewPager, lytInfo, binding_notifLayout, popupMessageView,
          progressBarDownload, progressBarWatchlist, progressCircularDownload, progressView,
          relativeProgressView, rlPoster, rvRecommendDetail, scenarioView, textAgeRating,
          textBodySynopsis, textBtnDownload, textBtnWatchlist, textCast, textDirector, textDuration,
          textPlayMovie, textTag, textTitle, textTvodExpired, textUpcomingDate, textViewCounts,
          binding_transparentToolbar, tvBtnShare, tvTermCondition, tvYear, viewPager);
    }
    // Reached only through a break, with id holding the first missing required id; getResourceName
    // turns that number into a full name, for example one ending in id/btn_download when
    // btn_download is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resolved name appended, so callers never receive a
    // binding whose required fields are null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
