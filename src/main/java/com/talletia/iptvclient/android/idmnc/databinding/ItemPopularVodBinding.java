/*
 * Wraps the item_popular_vod layout, whose ConstraintLayout root is also exposed as ctPopularVod,
 * and its one child, a PosterViewGroup. inflate builds the tree and bind checks for the poster
 * child. If it is absent, bind throws with that ID's resource name.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;

public final class ItemPopularVodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns both from the root view.
   */
  @NonNull
  public final ConstraintLayout ctPopularVod;

  @NonNull
  public final PosterViewGroup posterView;

  private ItemPopularVodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctPopularVod, @NonNull PosterViewGroup posterView) {
    this.rootView = rootView;
    this.ctPopularVod = ctPopularVod;
    this.posterView = posterView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  @CheckResult
  public static ItemPopularVodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @CheckResult
  public static ItemPopularVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_popular_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @CheckResult
  public static ItemPopularVodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field refers to the root itself, so no lookup is done. The cast runs before the poster
      // lookup, so a root of another type throws ClassCastException before any missing-view check.
      ConstraintLayout ctPopularVod = (ConstraintLayout) rootView;

      id = R.id.posterView;
      PosterViewGroup posterView = rootView.findViewById(id);
      if (posterView == null) {
        break missingId;
      }

      return new ItemPopularVodBinding((ConstraintLayout) rootView, ctPopularVod, posterView);
    }
    // Only the posterView lookup can leave the block early, so id here is always R.id.posterView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
