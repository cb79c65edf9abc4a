/*
 * Holds typed references to the views of the fragment_exo_player layout so callers need no
 * repeated id lookups. Callers either use an inflate overload, which inflates the layout and then
 * calls bind, or call bind directly on a view inflated elsewhere. bind looks up each child by id
 * in a fixed order. The first view that is missing aborts the whole binding with an exception
 * naming that id. Once built, every field is final and points into the tree returned by getRoot.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;

import id.brisaza.exoplayer.player.NowPlayer;

public final class FragmentExoPlayerBinding implements ViewBinding {
  /**
   * The layout's top view; rootPlayer holds this same object, because bind passes the one cast
   * root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icCloseThing;

  @NonNull
  public final LinearLayout layoutDots;

  @NonNull
  public final ConstraintLayout llViewPager;

  @NonNull
  public final NegativeScenarioView negativeVodPlayer;

  @NonNull
  public final NowPlayer playerView;

  @NonNull
  public final FrameLayout rootPlayer;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument it
   * passes here.
   */
  private FragmentExoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView icCloseThing, @NonNull LinearLayout layoutDots,
      @NonNull ConstraintLayout llViewPager, @NonNull NegativeScenarioView negativeVodPlayer,
      @NonNull NowPlayer playerView, @NonNull FrameLayout rootPlayer,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.icCloseThing = icCloseThing;
    this.layoutDots = layoutDots;
    this.llViewPager = llViewPager;
    this.negativeVodPlayer = negativeVodPlayer;
    this.playerView = playerView;
    this.rootPlayer = rootPlayer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent. Attaching is then done by addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_exo_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExoPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break out of this block skips the return and falls through to the throw below, with id
    // still holding the failed lookup. For example, if layoutDots is absent, id equals
    // R.id.layoutDots, the later views are never searched, and the message names that id.
    missingId: {
      id = R.id.ic_close_thing;
      ImageView icCloseThing = ViewBindings.findChildViewById(rootView, id);
      if (icCloseThing == null) {
        break missingId;
      }

      id = R.id.layoutDots;
      LinearLayout layoutDots = ViewBindings.findChildViewById(rootView, id);
      if (layoutDots == null) {
        break missingId;
      }

      id = R.id.ll_view_pager;
      ConstraintLayout llViewPager = ViewBindings.findChildViewById(rootView, id);
      if (llViewPager == null) {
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

      // The root gets no lookup because findChildViewById searches only beneath the root and never
      // matches the root itself. The cast throws ClassCastException if the layout's top view is
      // not a FrameLayout.
      FrameLayout rootPlayer = (FrameLayout) rootView;

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentExoPlayerBinding((FrameLayout) rootView, icCloseThing, layoutDots,
          llViewPager, negativeVodPlayer, playerView, rootPlayer, viewPager);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message,
    // and throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
