/*
 * Binds a binge episode item: a ConstraintLayout root with two required images, a synopsis text,
 * and a large and a small title text. bind finds all five by id in that order and stops at the
 * first one absent, throwing a NullPointerException with its resource name. Otherwise it builds a
 * binding whose fields are all non-null, and the inflate overloads simply inflate the layout and
 * pass the root to bind.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemBingeEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBinge;

  @NonNull
  public final ImageView ivBtnClick;

  @NonNull
  public final TextView tvSynopsis;

  @NonNull
  public final TextView tvTitleBinge;

  @NonNull
  public final TextView tvTitleBingeSmall;

  private ItemBingeEpisodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBinge,
      @NonNull ImageView ivBtnClick, @NonNull TextView tvSynopsis, @NonNull TextView tvTitleBinge,
      @NonNull TextView tvTitleBingeSmall) {
    this.rootView = rootView;
    this.ivBinge = ivBinge;
    this.ivBtnClick = ivBtnClick;
    this.tvSynopsis = tvSynopsis;
    this.tvTitleBinge = tvTitleBinge;
    this.tvTitleBingeSmall = tvTitleBingeSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBingeEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBingeEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is split from inflation: the inflater gets parent only for layout params, and
    // addView then attaches, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_binge_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBingeEpisodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // id tracks the lookup in progress. If only tv_title_binge_small is absent, the four earlier
      // checks pass and the break reports that id.
      id = R.id.iv_binge;
      ImageView ivBinge = ViewBindings.findChildViewById(rootView, id);
      if (ivBinge == null) {
        break missingId;
      }

      id = R.id.iv_btn_click;
      ImageView ivBtnClick = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClick == null) {
        break missingId;
      }

      id = R.id.tv_synopsis;
      TextView tvSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (tvSynopsis == null) {
        break missingId;
      }

      id = R.id.tv_title_binge;
      TextView tvTitleBinge = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBinge == null) {
        break missingId;
      }

      id = R.id.tv_title_binge_small;
      TextView tvTitleBingeSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBingeSmall == null) {
        break missingId;
      }

      // The root cast happens after every lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view exception.
      return new ItemBingeEpisodeBinding((ConstraintLayout) rootView, ivBinge, ivBtnClick,
          tvSynopsis, tvTitleBinge, tvTitleBingeSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
