/*
 * Gives typed access to the layout_player_exoplayer layout: a FrameLayout root and the NowPlayer
 * view inside it. inflate builds the layout and hands its root to bind. bind finds the player by
 * id and throws a NullPointerException naming that id if the player is absent.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

import id.brisaza.exoplayer.player.NowPlayer;

public final class LayoutPlayerExoplayerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final NowPlayer playerView;

  /**
   * Refers to the same FrameLayout as rootView, because bind fills both from a single cast of the
   * root.
   */
  public final FrameLayout rootPlayer;

  private LayoutPlayerExoplayerBinding(FrameLayout rootView, NowPlayer playerView,
      FrameLayout rootPlayer) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.rootPlayer = rootPlayer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutPlayerExoplayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutPlayerExoplayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards, so the layout root, not the parent, is
    // what gets bound.
    View rootView = inflater.inflate(R.layout.layout_player_exoplayer, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  public static LayoutPlayerExoplayerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.playerView;
      NowPlayer playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // Uses the root itself instead of a lookup, so no id check is needed for this field.
      FrameLayout rootPlayer = (FrameLayout) rootView;

      return new LayoutPlayerExoplayerBinding((FrameLayout) rootView, playerView, rootPlayer);
    }
    // Reached only through the break above, with id still set to R.id.playerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
