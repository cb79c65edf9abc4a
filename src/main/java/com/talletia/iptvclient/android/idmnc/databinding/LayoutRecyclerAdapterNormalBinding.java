/*
 * Wraps an inflated layout_recycler_adapter_normal layout and exposes its views as typed fields,
 * so callers avoid repeated lookups. Either inflate overload inflates the layout and hands the
 * root to bind. bind can also be called on a view inflated elsewhere: it resolves the views by ID
 * and builds the holder. Three poster groups are required, and a missing one causes a
 * NullPointerException that names its ID. Six more are fetched without any check.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.FixedAspectRatioFrameLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;

public final class LayoutRecyclerAdapterNormalBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind stores this same object in imageConatiner as well.
   */
  @NonNull
  private final FixedAspectRatioFrameLayout rootView;

  /**
   * Not a child lookup: bind casts the root view itself into this field, so it and getRoot() refer
   * to one layout object.
   */
  @NonNull
  public final FixedAspectRatioFrameLayout imageConatiner;

  @NonNull
  public final PosterViewGroup posterViewGroup1;

  @NonNull
  public final PosterViewGroup posterViewGroup2;

  @NonNull
  public final PosterViewGroup posterViewGroup3;

  public final PosterViewGroup posterViewGroup4;

  public final PosterViewGroup posterViewGroup5;

  public final PosterViewGroup posterViewGroup6;

  public final PosterViewGroup posterViewGroup7;

  public final PosterViewGroup posterViewGroup8;

  public final PosterViewGroup posterViewGroup9;

  private LayoutRecyclerAdapterNormalBinding(@NonNull FixedAspectRatioFrameLayout rootView,
      @NonNull FixedAspectRatioFrameLayout imageConatiner,
      @NonNull PosterViewGroup posterViewGroup1, @NonNull PosterViewGroup posterViewGroup2,
      @NonNull PosterViewGroup posterViewGroup3, PosterViewGroup posterViewGroup4,
      PosterViewGroup posterViewGroup5, PosterViewGroup posterViewGroup6,
      PosterViewGroup posterViewGroup7, PosterViewGroup posterViewGroup8,
      PosterViewGroup posterViewGroup9) {
    this.rootView = rootView;
    this.imageConatiner = imageConatiner;
    this.posterViewGroup1 = posterViewGroup1;
    this.posterViewGroup2 = posterViewGroup2;
    this.posterViewGroup3 = posterViewGroup3;
    this.posterViewGroup4 = posterViewGroup4;
    this.posterViewGroup5 = posterViewGroup5;
    this.posterViewGroup6 = posterViewGroup6;
    this.posterViewGroup7 = posterViewGroup7;
    this.posterViewGroup8 = posterViewGroup8;
    this.posterViewGroup9 = posterViewGroup9;
  }

  @Override
  @NonNull
  public FixedAspectRatioFrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is attached to nothing.
   */
  @NonNull
  public static LayoutRecyclerAdapterNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, or addView throws. The inflater still
   * receives parent, with attach false, so it can build layout params for the root. The root is
   * then added by hand, so bind gets the inflated view rather than the parent that LayoutInflater
   * returns when it attaches.
   */
  @NonNull
  public static LayoutRecyclerAdapterNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_recycler_adapter_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerAdapterNormalBinding bind(@NonNull View rootView) {
    int id;
    // missingId labels a block: a failed lookup breaks out with id still holding the ID that was
    // searched, and the code after the block turns that ID into the error. Success returns from
    // inside the block.
    missingId: {
      // Throws ClassCastException if the root is not a FixedAspectRatioFrameLayout, before any ID
      // is checked.
      FixedAspectRatioFrameLayout imageConatiner = (FixedAspectRatioFrameLayout) rootView;

      // Checked in order 1, 2, 3, so if several are absent only the first missing one is reported.
      id = R.id.poster_view_group_1;
      PosterViewGroup posterViewGroup1 = rootView.findViewById(id);
      if (posterViewGroup1 == null) {
        break missingId;
      }

      id = R.id.poster_view_group_2;
      PosterViewGroup posterViewGroup2 = rootView.findViewById(id);
      if (posterViewGroup2 == null) {
        break missingId;
      }

      id = R.id.poster_view_group_3;
      PosterViewGroup posterViewGroup3 = rootView.findViewById(id);
      if (posterViewGroup3 == null) {
        break missingId;
      }

      // Poster groups 4 to 9 are optional and may be null
      PosterViewGroup posterViewGroup4 = rootView.findViewById(R.id.poster_view_group_4);
      PosterViewGroup posterViewGroup5 = rootView.findViewById(R.id.poster_view_group_5);
      PosterViewGroup posterViewGroup6 = rootView.findViewById(R.id.poster_view_group_6);
      PosterViewGroup posterViewGroup7 = rootView.findViewById(R.id.poster_view_group_7);
      PosterViewGroup posterViewGroup8 = rootView.findViewById(R.id.poster_view_group_8);
      PosterViewGroup posterViewGroup9 = rootView.findViewById(R.id.poster_view_group_9);

      return new LayoutRecyclerAdapterNormalBinding((FixedAspectRatioFrameLayout) rootView,
          imageConatiner, posterViewGroup1, posterViewGroup2, posterViewGroup3, posterViewGroup4,
          posterViewGroup5, posterViewGroup6, posterViewGroup7, posterViewGroup8, posterViewGroup9);
    }
    // getResourceName yields the package:id/entry form. For example, a layout lacking
    // poster_view_group_2 gives a message ending in id/poster_view_group_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
