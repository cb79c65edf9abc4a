/*
 * Binds poster_layout: a root RelativeLayout with fourteen required children, namely image views
 * for the poster, channel poster and several badges, plus the container layouts around the badges.
 * Both inflate overloads end in bind, which resolves every child before the private constructor
 * can run, so each public field stays non-null for the instance's life. Callers reach the views
 * through these fields and place the tree using getRoot().
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class PosterLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot(); its type is RelativeLayout because bind casts
   * the inflated root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageChannelPoster;

  /**
   * Typed as RelativeLayout, so whatever view carries image_play in the layout must be a
   * RelativeLayout or bind fails at that lookup.
   */
  @NonNull
  public final RelativeLayout imagePlay;

  @NonNull
  public final AppCompatImageView imageViewBadge;

  @NonNull
  public final AppCompatImageView imageViewBadgeSingle;

  @NonNull
  public final AppCompatImageView imageViewBadgeTvod;

  @NonNull
  public final AppCompatImageView imageViewBadgeUpcoming;

  @NonNull
  public final AppCompatImageView imageViewPoster;

  @NonNull
  public final AppCompatImageView ivRecomendation;

  /**
   * This badge container is a ConstraintLayout while the other four are PercentRelativeLayout;
   * each field type must match the layout, because bind assigns each found view into its declared
   * type.
   */
  @NonNull
  public final ConstraintLayout percentBadgeChannel;

  @NonNull
  public final PercentRelativeLayout percentBadgeRecomendation;

  @NonNull
  public final PercentRelativeLayout percentRelativeLayoutBadge;

  @NonNull
  public final PercentRelativeLayout percentRelativeLayoutBadgeSingle;

  @NonNull
  public final PercentRelativeLayout percentRelativeLayoutBadgeTvod;

  @NonNull
  public final PercentRelativeLayout percentRelativeLayoutBadgeUpcoming;

  /**
   * Arguments are only stored, with no checks of their own; since many parameters share a type, a
   * swapped pair in the call from bind would still compile but would wire views to the wrong
   * fields.
   */
  private PosterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageChannelPoster, @NonNull RelativeLayout imagePlay,
      @NonNull AppCompatImageView imageViewBadge, @NonNull AppCompatImageView imageViewBadgeSingle,
      @NonNull AppCompatImageView imageViewBadgeTvod,
      @NonNull AppCompatImageView imageViewBadgeUpcoming,
      @NonNull AppCompatImageView imageViewPoster, @NonNull AppCompatImageView ivRecomendation,
      @NonNull ConstraintLayout percentBadgeChannel,
      @NonNull PercentRelativeLayout percentBadgeRecomendation,
      @NonNull PercentRelativeLayout percentRelativeLayoutBadge,
      @NonNull PercentRelativeLayout percentRelativeLayoutBadgeSingle,
      @NonNull PercentRelativeLayout percentRelativeLayoutBadgeTvod,
      @NonNull PercentRelativeLayout percentRelativeLayoutBadgeUpcoming) {
    this.rootView = rootView;
    this.imageChannelPoster = imageChannelPoster;
    this.imagePlay = imagePlay;
    this.imageViewBadge = imageViewBadge;
    this.imageViewBadgeSingle = imageViewBadgeSingle;
    this.imageViewBadgeTvod = imageViewBadgeTvod;
    this.imageViewBadgeUpcoming = imageViewBadgeUpcoming;
    this.imageViewPoster = imageViewPoster;
    this.ivRecomendation = ivRecomendation;
    this.percentBadgeChannel = percentBadgeChannel;
    this.percentBadgeRecomendation = percentBadgeRecomendation;
    this.percentRelativeLayoutBadge = percentRelativeLayoutBadge;
    this.percentRelativeLayoutBadgeSingle = percentRelativeLayoutBadgeSingle;
    this.percentRelativeLayoutBadgeTvod = percentRelativeLayoutBadgeTvod;
    this.percentRelativeLayoutBadgeUpcoming = percentRelativeLayoutBadgeUpcoming;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes yield no LayoutParams at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching happens only in the branch below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.poster_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosterLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // For a layout missing image_view_badge_tvod, the first four lookups succeed, id is left at
    // R.id.image_view_badge_tvod, and the remaining nine lookups never run.
    missingId: {
      id = R.id.image_channel_poster;
      // findChildViewById is generic, so the cast to AppCompatImageView happens at this
      // assignment; a view with this id of another class throws ClassCastException here instead of
      // taking the missing-view path. The same holds for every lookup below.
      AppCompatImageView imageChannelPoster = ViewBindings.findChildViewById(rootView, id);
      if (imageChannelPoster == null) {
        break missingId;
      }

      id = R.id.image_play;
      RelativeLayout imagePlay = ViewBindings.findChildViewById(rootView, id);
      if (imagePlay == null) {
        break missingId;
      }

      id = R.id.image_view_badge;
      AppCompatImageView imageViewBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBadge == null) {
        break missingId;
      }

      id = R.id.image_view_badge_single;
      AppCompatImageView imageViewBadgeSingle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBadgeSingle == null) {
        break missingId;
      }

      id = R.id.image_view_badge_tvod;
      AppCompatImageView imageViewBadgeTvod = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBadgeTvod == null) {
        break missingId;
      }

      id = R.id.image_view_badge_upcoming;
      AppCompatImageView imageViewBadgeUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBadgeUpcoming == null) {
        break missingId;
      }

      id = R.id.image_view_poster;
      AppCompatImageView imageViewPoster = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPoster == null) {
        break missingId;
      }

      id = R.id.iv_recomendation;
      AppCompatImageView ivRecomendation = ViewBindings.findChildViewById(rootView, id);
      if (ivRecomendation == null) {
        break missingId;
      }

      id = R.id.percent_badge_channel;
      // Unlike its neighbours, this lookup expects a ConstraintLayout, so changing that
      // container's class in the layout means changing this type and the field together.
      ConstraintLayout percentBadgeChannel = ViewBindings.findChildViewById(rootView, id);
      if (percentBadgeChannel == null) {
        break missingId;
      }

      id = R.id.percent_badge_recomendation;
      PercentRelativeLayout percentBadgeRecomendation = ViewBindings.findChildViewById(rootView, id);
      if (percentBadgeRecomendation == null) {
        break missingId;
      }

      id = R.id.percent_relative_layout_badge;
      PercentRelativeLayout percentRelativeLayoutBadge = ViewBindings.findChildViewById(rootView, id);
      if (percentRelativeLayoutBadge == null) {
        break missingId;
      }

      id = R.id.percent_relative_layout_badge_single;
      PercentRelativeLayout percentRelativeLayoutBadgeSingle = ViewBindings.findChildViewById(rootView, id);
      if (percentRelativeLayoutBadgeSingle == null) {
        break missingId;
      }

      id = R.id.percent_relative_layout_badge_tvod;
      PercentRelativeLayout percentRelativeLayoutBadgeTvod = ViewBindings.findChildViewById(rootView, id);
      if (percentRelativeLayoutBadgeTvod == null) {
        break missingId;
      }

      id = R.id.percent_relative_layout_badge_upcoming;
      PercentRelativeLayout percentRelativeLayoutBadgeUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (percentRelativeLayoutBadgeUpcoming == null) {
        break missingId;
      }

      // Every local passed here was checked non-null above; the root cast is the last check, so a
      // root that is not a RelativeLayout fails with ClassCastException only after all fourteen
      // lookups pass.
      return new PosterLayoutBinding((RelativeLayout) rootView, imageChannelPoster, imagePlay,
          imageViewBadge, imageViewBadgeSingle, imageViewBadgeTvod, imageViewBadgeUpcoming,
          imageViewPoster, ivRecomendation, percentBadgeChannel, percentBadgeRecomendation,
          percentRelativeLayoutBadge, percentRelativeLayoutBadgeSingle,
          percentRelativeLayoutBadgeTvod, percentRelativeLayoutBadgeUpcoming);
    }
    // Reached only through a break, so id is always the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see NullPointerException both for a missing child and for attachToParent true with a
    // null parent, so the message text is what tells the two apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
