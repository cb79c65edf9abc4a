/*
 * Holds typed references to the views of the activity_detail_short_clips layout, so callers can
 * reach them without repeated id lookups. Either inflate method builds the view tree from that
 * layout and hands its root to bind. bind can also be called directly on a tree inflated
 * elsewhere; it finds each child by id and passes them all to the private constructor. Thirteen
 * child views must be present or bind throws. The toolbar, wrapper, player, player container and
 * scroll view may be absent and then stay null, and the toolbar and player are held as their own
 * nested binding objects rather than as raw views.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ButtonImageState;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;

public final class ActivityDetailShortClipsBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the root it receives to RelativeLayout only after all
   * lookups succeed, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnShareClips;

  @NonNull
  public final ButtonImageState btnStateLike;

  @NonNull
  public final ButtonImageState btnStateWatchlist;

  @NonNull
  public final FrameLayout containerRecomendation;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CardView cvButtonClips;

  @NonNull
  public final CardView cvTitleDetailsClip;

  /**
   * Null when no view with the default_toolbar id was found under the root, so callers must check
   * before touching the toolbar's children.
   */
  @Nullable
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final LinearLayout layoutDetailClips;

  @Nullable
  public final LinearLayout layoutWrapperDetail;

  @NonNull
  public final ProgressBar pbDetailClip;

  /**
   * Null when no view with the player id exists under the root; otherwise it wraps that view's own
   * child views.
   */
  @Nullable
  public final LayoutPlayerExoplayerBinding player;

  @Nullable
  public final RelativeLayout relativeLayoutPlayer;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @Nullable
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView txtTitleClips;

  @NonNull
  public final TextView txtTotalViewClips;

  private ActivityDetailShortClipsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnShareClips, @NonNull ButtonImageState btnStateLike,
      @NonNull ButtonImageState btnStateWatchlist, @NonNull FrameLayout containerRecomendation,
      @NonNull LinearLayout contentLayout, @NonNull CardView cvButtonClips,
      @NonNull CardView cvTitleDetailsClip, @Nullable DefaultToolbarBinding defaultToolbar,
      @NonNull ImageView imgShare, @NonNull LinearLayout layoutDetailClips,
      @Nullable LinearLayout layoutWrapperDetail, @NonNull ProgressBar pbDetailClip,
      @Nullable LayoutPlayerExoplayerBinding player, @Nullable RelativeLayout relativeLayoutPlayer,
      @NonNull NegativeScenarioView scenarioView, @Nullable NestedScrollView scrollView,
      @NonNull TextView txtTitleClips, @NonNull TextView txtTotalViewClips) {
    this.rootView = rootView;
    this.btnShareClips = btnShareClips;
    this.btnStateLike = btnStateLike;
    this.btnStateWatchlist = btnStateWatchlist;
    this.containerRecomendation = containerRecomendation;
    this.contentLayout = contentLayout;
    this.cvButtonClips = cvButtonClips;
    this.cvTitleDetailsClip = cvTitleDetailsClip;
    this.defaultToolbar = defaultToolbar;
    this.imgShare = imgShare;
    this.layoutDetailClips = layoutDetailClips;
    this.layoutWrapperDetail = layoutWrapperDetail;
    this.pbDetailClip = pbDetailClip;
    this.player = player;
    this.relativeLayoutPlayer = relativeLayoutPlayer;
    this.scenarioView = scenarioView;
    this.scrollView = scrollView;
    this.txtTitleClips = txtTitleClips;
    this.txtTotalViewClips = txtTotalViewClips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored root unchanged, so repeated calls yield the same view instance that bind
    // was given.
    return rootView;
  }

  @NonNull
  public static ActivityDetailShortClipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent and sits
    // nowhere in a hierarchy until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailShortClipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. parent is still
    // passed so the root's layout params can be generated from it, and attaching happens
    // separately below so that the layout root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_detail_short_clips, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailShortClipsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // The labelled block lets any failed required lookup jump straight to the throw below, with id
    // still holding that view's id. Reaching the return at the block's end means every required
    // view was found.
    missingId: {
      id = R.id.btnShareClips;
      LinearLayout btnShareClips = ViewBindings.findChildViewById(rootView, id);
      if (btnShareClips == null) {
        break missingId;
      }

      id = R.id.btnStateLike;
      ButtonImageState btnStateLike = ViewBindings.findChildViewById(rootView, id);
      if (btnStateLike == null) {
        break missingId;
      }

      id = R.id.btnStateWatchlist;
      ButtonImageState btnStateWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (btnStateWatchlist == null) {
        break missingId;
      }

      id = R.id.containerRecomendation;
      FrameLayout containerRecomendation = ViewBindings.findChildViewById(rootView, id);
      if (containerRecomendation == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cvButtonClips;
      CardView cvButtonClips = ViewBindings.findChildViewById(rootView, id);
      if (cvButtonClips == null) {
        break missingId;
      }

      id = R.id.cvTitleDetailsClip;
      CardView cvTitleDetailsClip = ViewBindings.findChildViewById(rootView, id);
      if (cvTitleDetailsClip == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      // The toolbar is optional, so there is no break on null, and the nested binding is made only
      // when the view exists. Reassigning id here cannot mislead the error report, because the
      // next required lookup overwrites id before any break.
      DefaultToolbarBinding defaultToolbarBinding = defaultToolbar == null ? null : DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.layoutDetailClips;
      LinearLayout layoutDetailClips = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailClips == null) {
        break missingId;
      }

      id = R.id.layoutWrapperDetail;
      // Optional like the toolbar, so a missing wrapper is stored as null rather than reported.
      LinearLayout layoutWrapperDetail = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pbDetailClip;
      ProgressBar pbDetailClip = ViewBindings.findChildViewById(rootView, id);
      if (pbDetailClip == null) {
        break missingId;
      }

      id = R.id.player;
      View player = ViewBindings.findChildViewById(rootView, id);
      // The nested player binding is built only when the player view was found, so its own lookups
      // never run on null.
      LayoutPlayerExoplayerBinding playerBinding = player == null ? null : LayoutPlayerExoplayerBinding.bind(player);

      id = R.id.relative_layout_player;
      RelativeLayout relativeLayoutPlayer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Also optional; the four required text and state views after the scenario view are still
      // checked after this.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.txtTitleClips;
      TextView txtTitleClips = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleClips == null) {
        break missingId;
      }

      id = R.id.txtTotalViewClips;
      TextView txtTotalViewClips = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalViewClips == null) {
        break missingId;
      }

      // By this point only the five optional references can be null.
      return new ActivityDetailShortClipsBinding((RelativeLayout) rootView, btnShareClips,
          btnStateLike, btnStateWatchlist, containerRecomendation, contentLayout, cvButtonClips,
          cvTitleDetailsClip, defaultToolbarBinding, imgShare, layoutDetailClips,
          layoutWrapperDetail, pbDetailClip, playerBinding, relativeLayoutPlayer, scenarioView,
          scrollView, txtTitleClips, txtTotalViewClips);
    }
    // Example: if txtTitleClips is absent, id holds R.id.txtTitleClips at the break,
    // getResourceName turns it into that id's full package:type/name form, and the exception
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
