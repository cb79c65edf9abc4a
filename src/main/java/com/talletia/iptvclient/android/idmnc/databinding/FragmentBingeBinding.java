/*
 * Binds the fragment_binge layout to a FrameLayout root and eight children, including an episode
 * RecyclerView, a ConstraintLayout episode panel and two plain Views. The inflate overloads always
 * inflate with attachToRoot false, add the root to a parent only when asked, then delegate to
 * bind. bind resolves the children one by one in a fixed order, and the first lookup that returns
 * null ends the search with a NullPointerException naming that id. A binding that is returned
 * therefore has all eight fields set.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class FragmentBingeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as TextView, so only TextView methods are reachable through this field whatever its name
   * suggests.
   */
  @NonNull
  public final TextView btnSelectEpisode;

  @NonNull
  public final TextView ibBack;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvBingeEpisode;

  @NonNull
  public final TextView tvSeasonEpisode;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDim;

  @NonNull
  public final ConstraintLayout viewSelectEpisode;

  private FragmentBingeBinding(@NonNull FrameLayout rootView, @NonNull TextView btnSelectEpisode,
      @NonNull TextView ibBack, @NonNull View line, @NonNull RecyclerView rvBingeEpisode,
      @NonNull TextView tvSeasonEpisode, @NonNull TextView tvTitle, @NonNull View viewDim,
      @NonNull ConstraintLayout viewSelectEpisode) {
    this.rootView = rootView;
    this.btnSelectEpisode = btnSelectEpisode;
    this.ibBack = ibBack;
    this.line = line;
    this.rvBingeEpisode = rvBingeEpisode;
    this.tvSeasonEpisode = tvSeasonEpisode;
    this.tvTitle = tvTitle;
    this.viewDim = viewDim;
    this.viewSelectEpisode = viewSelectEpisode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBingeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBingeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params
    // while still returning the root itself.
    View root = inflater.inflate(R.layout.fragment_binge, parent, false);
    // Callers passing true must also pass a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBingeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Each id is stored before its lookup, so if rv_binge_episode is the first one missing, the
      // break leaves R.id.rv_binge_episode in id and the message names it.
      id = R.id.btn_select_episode;
      TextView btnSelectEpisode = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectEpisode == null) {
        break missingId;
      }

      id = R.id.ib_back;
      TextView ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_binge_episode;
      RecyclerView rvBingeEpisode = ViewBindings.findChildViewById(rootView, id);
      if (rvBingeEpisode == null) {
        break missingId;
      }

      id = R.id.tv_season_episode;
      TextView tvSeasonEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonEpisode == null) {
        break missingId;
      }

      // R.id constants are shared across the whole app, so tv_title is the same int other layouts
      // use, but the search is confined to this rootView's tree and only this layout's view can
      // match.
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

      id = R.id.view_select_episode;
      // The result is assigned without a cast check of its own, so a view of another type under
      // view_select_episode would fail with ClassCastException rather than the missing-view error.
      ConstraintLayout viewSelectEpisode = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectEpisode == null) {
        break missingId;
      }

      // rootView must be a FrameLayout or this cast throws ClassCastException.
      return new FragmentBingeBinding((FrameLayout) rootView, btnSelectEpisode, ibBack, line,
          rvBingeEpisode, tvSeasonEpisode, tvTitle, viewDim, viewSelectEpisode);
    }
    // getResourceName gives the full package:id/entry name for the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
