/*
 * Binds the views of the activity_detail_series layout to typed fields, so callers can reach them
 * without repeated lookups. Callers either use inflate, which inflates the layout and hands its
 * root to bind, or call bind directly on a root that is already inflated. bind looks up each child
 * by resource ID and stops at the first required view it cannot find, throwing an exception that
 * names that view's resource. Otherwise it passes every found view to the private constructor.
 * Five fields are nullable and may be absent, and two fields hold nested bindings for included
 * layouts rather than plain views.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomPager;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ExpandableTextView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

import id.brisaza.exoplayer.player.NowPlayer;

/**
 * Instances exist only through bind, because the constructor is private. Every field is final, so
 * a binding keeps pointing at the views found when it was built and must be rebuilt if the layout
 * is inflated again.
 */
public final class ActivityDetailSeriesBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts it to RelativeLayout, so a root
   * of any other type fails with a ClassCastException before any child lookup happens.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, since bind assigns the one cast root to both fields; a
   * change made through either field affects a single view.
   */
  @NonNull
  public final RelativeLayout activityDetailSeries;

  /**
   * Every field marked NonNull passed a null check in bind, so a constructed binding never holds
   * null for it.
   */
  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final TextView btnSelectEpisode;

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

  @NonNull
  public final TextView ibBack;

  /**
   * Nullable because bind never checks this lookup: when the inflated layout has no view with this
   * ID, the field stays null, so callers must test it before use.
   */
  @Nullable
  public final ImageView icCloseThing;

  @NonNull
  public final ImageView imagePoster;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView ivChecklistWatchlist;

  @NonNull
  public final ImageView ivDolby;

  @NonNull
  public final ImageView ivWatermark;

  @NonNull
  public final LinearLayout layoutButtonVodSeries;

  @NonNull
  public final LinearLayout layoutCaster;

  @NonNull
  public final ConstraintLayout layoutConstraintPlayer;

  @NonNull
  public final LinearLayout layoutDirector;

  /**
   * Optional in the same way as icCloseThing; a layout without layoutDots leaves this null instead
   * of making bind throw.
   */
  @Nullable
  public final LinearLayout layoutDots;

  @NonNull
  public final LinearLayout layoutGenre;

  @NonNull
  public final FrameLayout layoutPlayer;

  @NonNull
  public final ConstraintLayout layoutShowcase;

  @NonNull
  public final View line;

  /**
   * Optional; bind stores null here when ll_view_pager is absent.
   */
  @Nullable
  public final ConstraintLayout llViewPager;

  @NonNull
  public final LinearLayout lytInfo;

  /**
   * Optional; may be null, so any scrolling code must guard against its absence.
   */
  @Nullable
  public final NestedScrollView nestedScroll;

  /**
   * Not a view but the binding of an included layout. It is built by passing the view found under
   * notif_layout to ContentNotificationLayoutBinding.bind, and that layout's children are reached
   * through this object.
   */
  @NonNull
  public final ContentNotificationLayoutBinding notifLayout;

  /**
   * Required, so a layout without playerView makes bind throw rather than produce a binding with
   * no player.
   */
  @NonNull
  public final NowPlayer playerView;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBarWatchlist;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final RelativeLayout relativeProgressView;

  @NonNull
  public final RelativeLayout rlPoster;

  @NonNull
  public final FrameLayout rootPlayer;

  @NonNull
  public final RecyclerView rvBingeEpisode;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final SlidingTabLayout slidingTabLayoutSeries;

  @NonNull
  public final TextView textAgeRating;

  @NonNull
  public final ExpandableTextView textBodySynopsis;

  @NonNull
  public final TextView textBtnWatchlist;

  @NonNull
  public final TextView textCast;

  @NonNull
  public final TextView textDirector;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textTag;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUpcomingDate;

  @NonNull
  public final TextView textViewCounts;

  /**
   * Nested binding for the included layout found under transparent_toolbar; its children are
   * reached through this object, not through fields of this class.
   */
  @NonNull
  public final TransparentToolbarAuthBinding transparentToolbar;

  @NonNull
  public final TextView tvBtnShare;

  @NonNull
  public final TextView tvSeasonEpisode;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final View viewDim;

  /**
   * Optional and of type ViewPager; not the same view as the required viewPagerSeries below.
   */
  @Nullable
  public final ViewPager viewPager;

  /**
   * Required, unlike viewPager above; bind throws when view_pager_series is missing.
   */
  @NonNull
  public final CustomPager viewPagerSeries;

  @NonNull
  public final ConstraintLayout viewSelectEpisode;

  /**
   * Only stores references and does no lookups or checks of its own, so the NonNull guarantees
   * rest entirely on bind having tested each argument. Argument order must match the call in bind
   * exactly: many neighbouring parameters share a type, so a swap would still compile but bind the
   * wrong view.
   */
  private ActivityDetailSeriesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityDetailSeries, @NonNull ImageView btnPlay,
      @NonNull TextView btnSelectEpisode, @NonNull LinearLayout btnShare,
      @NonNull LinearLayout btnWatchlist, @NonNull LinearLayout containerAds,
      @NonNull RelativeLayout content, @NonNull LinearLayout detailLayout, @NonNull TextView ibBack,
      @Nullable ImageView icCloseThing, @NonNull ImageView imagePoster, @NonNull ImageView imgShare,
      @NonNull ImageView ivChecklistWatchlist, @NonNull ImageView ivDolby,
      @NonNull ImageView ivWatermark, @NonNull LinearLayout layoutButtonVodSeries,
      @NonNull LinearLayout layoutCaster, @NonNull ConstraintLayout layoutConstraintPlayer,
      @NonNull LinearLayout layoutDirector, @Nullable LinearLayout layoutDots,
      @NonNull LinearLayout layoutGenre, @NonNull FrameLayout layoutPlayer,
      @NonNull ConstraintLayout layoutShowcase, @NonNull View line,
      @Nullable ConstraintLayout llViewPager, @NonNull LinearLayout lytInfo,
      @Nullable NestedScrollView nestedScroll, @NonNull ContentNotificationLayoutBinding notifLayout,
      @NonNull NowPlayer playerView, @NonNull PopupMessageView popupMessageView,
      @NonNull ProgressBar progressBarWatchlist, @NonNull ProgressBar progressView,
      @NonNull RelativeLayout relativeProgressView, @NonNull RelativeLayout rlPoster,
      @NonNull FrameLayout rootPlayer, @NonNull RecyclerView rvBingeEpisode,
      @NonNull NegativeScenarioView scenarioView,
      @NonNull SlidingTabLayout slidingTabLayoutSeries, @NonNull TextView textAgeRating,
      @NonNull ExpandableTextView textBodySynopsis, @NonNull TextView textBtnWatchlist,
      @NonNull TextView textCast, @NonNull TextView textDirector, @NonNull TextView textDuration,
      @NonNull TextView textTag, @NonNull TextView textTitle, @NonNull TextView textUpcomingDate,
      @NonNull TextView textViewCounts, @NonNull TransparentToolbarAuthBinding transparentToolbar,
      @NonNull TextView tvBtnShare, @NonNull TextView tvSeasonEpisode, @NonNull TextView tvTitle,
      @NonNull TextView tvYear, @NonNull View viewDim, @Nullable ViewPager viewPager,
      @NonNull CustomPager viewPagerSeries, @NonNull ConstraintLayout viewSelectEpisode) {
    this.rootView = rootView;
    this.activityDetailSeries = activityDetailSeries;
    this.btnPlay = btnPlay;
    this.btnSelectEpisode = btnSelectEpisode;
    this.btnShare = btnShare;
    this.btnWatchlist = btnWatchlist;
    this.containerAds = containerAds;
    this.content = content;
    this.detailLayout = detailLayout;
    this.ibBack = ibBack;
    this.icCloseThing = icCloseThing;
    this.imagePoster = imagePoster;
    this.imgShare = imgShare;
    this.ivChecklistWatchlist = ivChecklistWatchlist;
    this.ivDolby = ivDolby;
    this.ivWatermark = ivWatermark;
    this.layoutButtonVodSeries = layoutButtonVodSeries;
    this.layoutCaster = layoutCaster;
    this.layoutConstraintPlayer = layoutConstraintPlayer;
    this.layoutDirector = layoutDirector;
    this.layoutDots = layoutDots;
    this.layoutGenre = layoutGenre;
    this.layoutPlayer = layoutPlayer;
    this.layoutShowcase = layoutShowcase;
    this.line = line;
    this.llViewPager = llViewPager;
    this.lytInfo = lytInfo;
    this.nestedScroll = nestedScroll;
    this.notifLayout = notifLayout;
    this.playerView = playerView;
    this.popupMessageView = popupMessageView;
    this.progressBarWatchlist = progressBarWatchlist;
    this.progressView = progressView;
    this.relativeProgressView = relativeProgressView;
    this.rlPoster = rlPoster;
    this.rootPlayer = rootPlayer;
    this.rvBingeEpisode = rvBingeEpisode;
    this.scenarioView = scenarioView;
    this.slidingTabLayoutSeries = slidingTabLayoutSeries;
    this.textAgeRating = textAgeRating;
    this.textBodySynopsis = textBodySynopsis;
    this.textBtnWatchlist = textBtnWatchlist;
    this.textCast = textCast;
    this.textDirector = textDirector;
    this.textDuration = textDuration;
    this.textTag = textTag;
    this.textTitle = textTitle;
    this.textUpcomingDate = textUpcomingDate;
    this.textViewCounts = textViewCounts;
    this.transparentToolbar = transparentToolbar;
    this.tvBtnShare = tvBtnShare;
    this.tvSeasonEpisode = tvSeasonEpisode;
    this.tvTitle = tvTitle;
    this.tvYear = tvYear;
    this.viewDim = viewDim;
    this.viewPager = viewPager;
    this.viewPagerSeries = viewPagerSeries;
    this.viewSelectEpisode = viewSelectEpisode;
  }

  /**
   * Returns the cast root, the view that is placed on screen or into a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere; the caller must add it to the view hierarchy.
   */
  @NonNull
  public static ActivityDetailSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot set to false and adds the root itself afterwards, so bind
   * receives the layout's own root rather than the parent. A non-null parent still lets the
   * inflater build fitting layout params for the root. Passing attachToParent true with a null
   * parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static ActivityDetailSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_detail_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the root has already been added
    // to parent by the time the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, whether or not it came from inflate, and returns
   * either a complete binding or throws; it never returns null.
   */
  @NonNull
  public static ActivityDetailSeriesBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below; optional views may stay null.
    int id;
    // The variable id is set before every lookup, optional ones included, so after a break it
    // still names the view whose check failed. Leaving this labeled block through break skips the
    // return and falls through to the throw below; only finishing all required checks reaches the
    // return.
    missingId: {
      // The cast happens first, so a root that is not a RelativeLayout fails before any child is
      // searched.
      RelativeLayout activityDetailSeries = (RelativeLayout) rootView;

      id = R.id.btn_play;
      // Each lookup searches the views beneath the root by ID and yields null when none matches.
      // The result is cast to the variable's type, so a view with the right ID but another class
      // fails with a ClassCastException, not a null.
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_select_episode;
      TextView btnSelectEpisode = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectEpisode == null) {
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

      id = R.id.ib_back;
      TextView ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      // No null check here: icCloseThing is optional, and a missing view just leaves it null.
      // Overwriting id is harmless, because the next required lookup reassigns it before any break
      // can happen.
      id = R.id.ic_close_thing;
      ImageView icCloseThing = ViewBindings.findChildViewById(rootView, id);

      id = R.id.image_poster;
      ImageView imagePoster = ViewBindings.findChildViewById(rootView, id);
      if (imagePoster == null) {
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

      id = R.id.iv_watermark;
      ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = R.id.layout_button_vod_series;
      LinearLayout layoutButtonVodSeries = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonVodSeries == null) {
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

      // Optional like icCloseThing; its null result is kept and passed on as is.
      id = R.id.layoutDots;
      LinearLayout layoutDots = ViewBindings.findChildViewById(rootView, id);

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

      id = R.id.layout_showcase;
      ConstraintLayout layoutShowcase = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowcase == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Optional; a missing ll_view_pager leaves llViewPager null without ending the block.
      id = R.id.ll_view_pager;
      ConstraintLayout llViewPager = ViewBindings.findChildViewById(rootView, id);

      id = R.id.lyt_info;
      LinearLayout lytInfo = ViewBindings.findChildViewById(rootView, id);
      if (lytInfo == null) {
        break missingId;
      }

      // Optional; a missing nested_scroll is tolerated.
      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);

      id = R.id.notif_layout;
      // Found as a plain View because it is the root of an included layout. The null check must
      // come before the nested bind, which is given this view to resolve its own children.
      View notifLayout = ViewBindings.findChildViewById(rootView, id);
      if (notifLayout == null) {
        break missingId;
      }
      // Wraps the included layout in its own binding; only this wrapper, not the raw view, is
      // passed to the constructor.
      ContentNotificationLayoutBinding binding_notifLayout = ContentNotificationLayoutBinding.bind(notifLayout);

      id = R.id.playerView;
      NowPlayer playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.popup_message_view;
      PopupMessageView popupMessageView = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageView == null) {
        break missingId;
      }

      id = R.id.progress_bar_watchlist;
      ProgressBar progressBarWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (progressBarWatchlist == null) {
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

      id = R.id.rootPlayer;
      FrameLayout rootPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rootPlayer == null) {
        break missingId;
      }

      id = R.id.rv_binge_episode;
      RecyclerView rvBingeEpisode = ViewBindings.findChildViewById(rootView, id);
      if (rvBingeEpisode == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      id = R.id.sliding_tab_layout_series;
      SlidingTabLayout slidingTabLayoutSeries = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayoutSeries == null) {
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
      // Same pattern as notif_layout: find the included root, require it, then hand it to that
      // layout's binding.
      View transparentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (transparentToolbar == null) {
        break missingId;
      }
      // Nested binding for the toolbar; it is stored in place of the raw view.
      TransparentToolbarAuthBinding binding_transparentToolbar = TransparentToolbarAuthBinding.bind(transparentToolbar);

      id = R.id.tv_btn_share;
      TextView tvBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnShare == null) {
        break missingId;
      }

      id = R.id.tv_season_episode;
      TextView tvSeasonEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonEpisode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.view_dim;
      View viewDim = ViewBindings.findChildViewById(rootView, id);
      if (viewDim == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Optional; this is the last nullable lookup, and the two required views after it can still
      // end the block.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);

      id = R.id.view_pager_series;
      CustomPager viewPagerSeries = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSeries == null) {
        break missingId;
      }

      id = R.id.view_select_episode;
      ConstraintLayout viewSelectEpisode = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectEpisode == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The root is passed twice, as rootView
      // and as activityDetailSeries, and the nested bindings are passed in place of their raw
      // views.
      return new ActivityDetailSeriesBinding((RelativeLayout) rootView, activityDetailSeries,
          btnPlay, btnSelectEpisode, btnShare, btnWatchlist, containerAds, content, detailLayout,
          ibBack, icCloseThing, imagePoster, imgShare, ivChecklistWatchlist, ivDolby, ivWatermark,
          layoutButtonVodSeries, layoutCaster, layoutConstraintPlayer, layoutDirector, layoutDots,
          layoutGenre, layoutPlayer, layoutShowcase, line, llViewPager, lytInfo, nestedScroll,
          binding_notifLayout, playerView, popupMessageView, progressBarWatchlist, progressView,
          relativeProgressView, rlPoster, rootPlayer, rvBingeEpisode, scenarioView,
          slidingTabLayoutSeries, textAgeRating, textBodySynopsis, textBtnWatchlist, textCast,
          textDirector, textDuration, textTag, textTitle, textUpcomingDate, textViewCounts,
          binding_transparentToolbar, tvBtnShare, tvSeasonEpisode, tvTitle, tvYear, viewDim,
          viewPager, viewPagerSeries, viewSelectEpisode);
    }
    // Example: if image_poster is missing, id still holds R.id.image_poster from the assignment
    // just before its lookup. getResourceName turns it into a name of the form
    // package:id/image_poster, so the message names that view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a view that the binding requires but the inflated layout lacks; no binding is
    // returned in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
