/*
 * Gives typed access to the views of the activity_series_player layout, whose root must be a
 * FrameLayout. There are two ways to get a binding. The inflate overloads build the view tree and
 * then call bind. Callers can also call bind directly on a tree they already inflated. bind looks
 * up sixteen children by id in a fixed order and builds the binding only when every one is found;
 * otherwise it throws an error that names the first missing id. The root itself doubles as the
 * seriesPlayer field, so the binding holds eighteen references in all.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;

import id.brisaza.exoplayer.player.NowPlayer;

/**
 * All fields are final and are set once in the private constructor, so a binding never changes
 * which views it points to. Only bind creates instances.
 */
public final class ActivitySeriesPlayerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it refers to the same FrameLayout object as
   * seriesPlayer.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnSelectEpisode;

  /**
   * Declared as a TextView, so the layout's ib_back view must be a TextView or a subclass of it,
   * or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView ibBack;

  @NonNull
  public final ImageView icCloseThing;

  @NonNull
  public final ImageView ivWatermark;

  @NonNull
  public final LinearLayout layoutDots;

  @NonNull
  public final ConstraintLayout layoutShowcase;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout llViewPager;

  @NonNull
  public final NegativeScenarioView negativeSeriesPlayer;

  @NonNull
  public final NowPlayer playerSeriesView;

  @NonNull
  public final RecyclerView rvBingeEpisode;

  /**
   * Not looked up by id: bind fills it by casting the root view, so it can never be the missing
   * view.
   */
  @NonNull
  public final FrameLayout seriesPlayer;

  @NonNull
  public final TextView tvSeasonEpisode;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDim;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ConstraintLayout viewSelectEpisode;

  private ActivitySeriesPlayerBinding(@NonNull FrameLayout rootView, @NonNull TextView btnSelectEpisode,
      @NonNull TextView ibBack, @NonNull ImageView icCloseThing, @NonNull ImageView ivWatermark,
      @NonNull LinearLayout layoutDots, @NonNull ConstraintLayout layoutShowcase, @NonNull View line,
      @NonNull ConstraintLayout llViewPager, @NonNull NegativeScenarioView negativeSeriesPlayer,
      @NonNull NowPlayer playerSeriesView, @NonNull RecyclerView rvBingeEpisode,
      @NonNull FrameLayout seriesPlayer, @NonNull TextView tvSeasonEpisode, @NonNull TextView tvTitle,
      @NonNull View viewDim, @NonNull ViewPager viewPager, @NonNull ConstraintLayout viewSelectEpisode) {
    this.rootView = rootView;
    this.btnSelectEpisode = btnSelectEpisode;
    this.ibBack = ibBack;
    this.icCloseThing = icCloseThing;
    this.ivWatermark = ivWatermark;
    this.layoutDots = layoutDots;
    this.layoutShowcase = layoutShowcase;
    this.line = line;
    this.llViewPager = llViewPager;
    this.negativeSeriesPlayer = negativeSeriesPlayer;
    this.playerSeriesView = playerSeriesView;
    this.rvBingeEpisode = rvBingeEpisode;
    this.seriesPlayer = seriesPlayer;
    this.tvSeasonEpisode = tvSeasonEpisode;
    this.tvTitle = tvTitle;
    this.viewDim = viewDim;
    this.viewPager = viewPager;
    this.viewSelectEpisode = viewSelectEpisode;
  }

  /**
   * Returns the FrameLayout passed into bind, which is the top of the inflated tree.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a parent;
   * the caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static ActivitySeriesPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. attachToRoot
    // stays false so that this method, not the inflater, decides whether to attach.
    View root = inflater.inflate(R.layout.activity_series_player, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the lookups below decides which id is reported when several views are missing.
   */
  @NonNull
  public static ActivitySeriesPlayerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step writes id before its lookup, so when the code breaks out, id names exactly the
    // view that came back null. The block is left normally only through the return.
    missingId: {
      id = R.id.btn_select_episode;
      // findChildViewById searches the root's descendants and returns the result as the declared
      // type. A view of the wrong class therefore fails here with a ClassCastException rather than
      // with the missing-view error.
      TextView btnSelectEpisode = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectEpisode == null) {
        break missingId;
      }

      id = R.id.ib_back;
      TextView ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ic_close_thing;
      ImageView icCloseThing = ViewBindings.findChildViewById(rootView, id);
      if (icCloseThing == null) {
        break missingId;
      }

      id = R.id.iv_watermark;
      ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = R.id.layoutDots;
      LinearLayout layoutDots = ViewBindings.findChildViewById(rootView, id);
      if (layoutDots == null) {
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

      id = R.id.ll_view_pager;
      ConstraintLayout llViewPager = ViewBindings.findChildViewById(rootView, id);
      if (llViewPager == null) {
        break missingId;
      }

      id = R.id.negative_series_player;
      NegativeScenarioView negativeSeriesPlayer = ViewBindings.findChildViewById(rootView, id);
      if (negativeSeriesPlayer == null) {
        break missingId;
      }

      id = R.id.playerSeriesView;
      NowPlayer playerSeriesView = ViewBindings.findChildViewById(rootView, id);
      if (playerSeriesView == null) {
        break missingId;
      }

      id = R.id.rv_binge_episode;
      RecyclerView rvBingeEpisode = ViewBindings.findChildViewById(rootView, id);
      if (rvBingeEpisode == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this cast throws a ClassCastException if the
      // root is not a FrameLayout.
      FrameLayout seriesPlayer = (FrameLayout) rootView;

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

      id = R.id.view_dim;
      View viewDim = ViewBindings.findChildViewById(rootView, id);
      if (viewDim == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_select_episode;
      ConstraintLayout viewSelectEpisode = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectEpisode == null) {
        break missingId;
      }

      return new ActivitySeriesPlayerBinding((FrameLayout) rootView, btnSelectEpisode, ibBack,
          icCloseThing, ivWatermark, layoutDots, layoutShowcase, line, llViewPager,
          negativeSeriesPlayer, playerSeriesView, rvBingeEpisode, seriesPlayer, tvSeasonEpisode,
          tvTitle, viewDim, viewPager, viewSelectEpisode);
    }
    // Example: if every view up to rv_binge_episode is found but tv_season_episode is absent, id
    // holds R.id.tv_season_episode and the message ends in id/tv_season_episode, even if tv_title
    // is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
