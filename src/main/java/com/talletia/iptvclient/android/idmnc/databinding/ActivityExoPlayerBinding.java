/*
 * Gives typed access to the activity_exo_player layout, whose FrameLayout root contains a
 * NowPlayer player view, a watermark image, a showcase layout and a NegativeScenarioView. inflate
 * creates the layout without attaching it, attaches it only when asked, and then calls bind. bind
 * checks four ids in order and throws a NullPointerException naming the first one that is absent.
 * The root is exposed twice: through getRoot and as rootPlayer.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;

import id.brisaza.exoplayer.player.NowPlayer;

public final class ActivityExoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivWatermark;

  @NonNull
  public final ConstraintLayout layoutShowcase;

  @NonNull
  public final NegativeScenarioView negativeVodPlayer;

  @NonNull
  public final NowPlayer playerView;

  /**
   * Same object as rootView, because bind passes the cast root for both parameters. It is not a
   * separate child view.
   */
  @NonNull
  public final FrameLayout rootPlayer;

  private ActivityExoPlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivWatermark,
      @NonNull ConstraintLayout layoutShowcase, @NonNull NegativeScenarioView negativeVodPlayer,
      @NonNull NowPlayer playerView, @NonNull FrameLayout rootPlayer) {
    this.rootView = rootView;
    this.ivWatermark = ivWatermark;
    this.layoutShowcase = layoutShowcase;
    this.negativeVodPlayer = negativeVodPlayer;
    this.playerView = playerView;
    this.rootPlayer = rootPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's FrameLayout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_exo_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExoPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Order decides the error: if iv_watermark and playerView were both absent, the message
      // would name iv_watermark.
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

      id = R.id.negative_vod_player;
      NegativeScenarioView negativeVodPlayer = ViewBindings.findChildViewById(rootView, id);
      if (negativeVodPlayer == null) {
        break missingId;
      }

      id = R.id.playerView;
      NowPlayer playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // No lookup is needed here, since the root is this view. It cannot be missing, only of the
      // wrong type, and a wrong type throws ClassCastException.
      FrameLayout rootPlayer = (FrameLayout) rootView;

      return new ActivityExoPlayerBinding((FrameLayout) rootView, ivWatermark, layoutShowcase,
          negativeVodPlayer, playerView, rootPlayer);
    }
    // Converts the id of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
