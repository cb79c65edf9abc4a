/*
 * Holds typed references to the views of the activity_channel_player layout so callers can reach
 * them without repeated id lookups. Both inflate overloads read the layout and hand its root to
 * bind. bind looks up each required child by id in a fixed order and builds the instance only when
 * every lookup succeeds; otherwise it throws with the first absent id. The root FrameLayout is
 * returned by getRoot and is also stored as channelPlayer. Every field is final and set once in
 * the private constructor, so a binding always points at the same views.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;

import id.brisaza.exoplayer.player.NowPlayer;

public final class ActivityChannelPlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot, as ViewBinding requires; it is the same object stored in channelPlayer.
   */
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final Button btnPlay;
  @NonNull
  public final FrameLayout channelPlayer;
  @NonNull
  public final FrameLayout containerEpg;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final ImageView ivWatermark;
  @NonNull
  public final ConstraintLayout layoutShowcase;
  @NonNull
  public final LinearLayout layoutSynopsis;
  @NonNull
  public final NegativeScenarioView negativeChannelPlayer;
  @NonNull
  public final NowPlayer playerSeriesView;
  @NonNull
  public final TextView tvSynopsis;
  @NonNull
  public final TextView tvTitleSynopsis;
  /**
   * Private, so bind is the only way to build an instance, and bind passes only views it has
   * already found.
   */
  private ActivityChannelPlayerBinding(@NonNull FrameLayout rootView, @NonNull Button btnPlay,
      @NonNull FrameLayout channelPlayer, @NonNull FrameLayout containerEpg,
      @NonNull ImageView ivBack, @NonNull ImageView ivWatermark,
      @NonNull ConstraintLayout layoutShowcase, @NonNull LinearLayout layoutSynopsis,
      @NonNull NegativeScenarioView negativeChannelPlayer, @NonNull NowPlayer playerSeriesView,
      @NonNull TextView tvSynopsis, @NonNull TextView tvTitleSynopsis) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.channelPlayer = channelPlayer;
    this.containerEpg = containerEpg;
    this.ivBack = ivBack;
    this.ivWatermark = ivWatermark;
    this.layoutShowcase = layoutShowcase;
    this.layoutSynopsis = layoutSynopsis;
    this.negativeChannelPlayer = negativeChannelPlayer;
    this.playerSeriesView = playerSeriesView;
    this.tvSynopsis = tvSynopsis;
    this.tvTitleSynopsis = tvTitleSynopsis;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Gives the root the caller must attach or pass to the window; the child fields all lie
    // beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityChannelPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gets no container to build layout params for the root, and
    // nothing is attached; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so it can supply layout params for the root while attaching
    // stays under this method's control in the next step.
    View root = inflater.inflate(R.layout.activity_channel_player, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so the views are already inside parent's hierarchy when
      // they are looked up.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelPlayerBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup because it is the value reported after a break; if iv_back is
      // absent, id still holds R.id.iv_back when control leaves the block.
      id = R.id.btn_play;
      Button btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      // No lookup: the root itself is cast and used, so this view can never be missing, but a root
      // that is not a FrameLayout throws ClassCastException here.
      FrameLayout channelPlayer = (FrameLayout) rootView;

      id = R.id.container_epg;
      FrameLayout containerEpg = ViewBindings.findChildViewById(rootView, id);
      if (containerEpg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_watermark;
      ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = R.id.layout_showcase;
      ConstraintLayout layoutShowcase = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowcase == null) {
        break missingId;
      }

      id = R.id.layout_synopsis;
      LinearLayout layoutSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (layoutSynopsis == null) {
        break missingId;
      }

      id = R.id.negative_channel_player;
      NegativeScenarioView negativeChannelPlayer = ViewBindings.findChildViewById(rootView, id);
      if (negativeChannelPlayer == null) {
        break missingId;
      }

      id = R.id.playerSeriesView;
      NowPlayer playerSeriesView = ViewBindings.findChildViewById(rootView, id);
      if (playerSeriesView == null) {
        break missingId;
      }

      id = R.id.tv_synopsis;
      TextView tvSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (tvSynopsis == null) {
        break missingId;
      }

      id = R.id.tv_title_synopsis;
      TextView tvTitleSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSynopsis == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views; the root is cast again for the
      // private rootView field.
      return new ActivityChannelPlayerBinding((FrameLayout) rootView, btnPlay, channelPlayer,
          containerEpg, ivBack, ivWatermark, layoutShowcase, layoutSynopsis,
          negativeChannelPlayer, playerSeriesView, tvSynopsis, tvTitleSynopsis);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, when tv_synopsis is the first view not found, the message ends with
    // id/tv_synopsis, even if later ids are absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
