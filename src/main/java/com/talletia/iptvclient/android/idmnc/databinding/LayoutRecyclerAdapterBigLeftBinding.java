/*
 * Holds typed references to the layout_recycler_adapter_big_left layout: a LinearLayout root, a
 * FixedAspectRatioFrameLayout called containerBig, and nine PosterViewGroup slots. inflate builds
 * the tree and passes it to bind. bind requires containerBig and the first three poster groups,
 * throwing with the resource name of the first absent one. It looks up groups four to nine without
 * checking them, so those fields may be null and callers must test them before use.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.FixedAspectRatioFrameLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;

public final class LayoutRecyclerAdapterBigLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always non-null in a built instance, because bind throws when container_big is absent.
   */
  @NonNull
  public final FixedAspectRatioFrameLayout containerBig;

  @NonNull
  public final PosterViewGroup posterViewGroup1;

  @NonNull
  public final PosterViewGroup posterViewGroup2;

  @NonNull
  public final PosterViewGroup posterViewGroup3;

  /**
   * Null when the inflated layout has no poster_view_group_4; the same holds for groups 5 to 9
   * below.
   */
  @Nullable
  public final PosterViewGroup posterViewGroup4;

  @Nullable
  public final PosterViewGroup posterViewGroup5;

  @Nullable
  public final PosterViewGroup posterViewGroup6;

  @Nullable
  public final PosterViewGroup posterViewGroup7;

  @Nullable
  public final PosterViewGroup posterViewGroup8;

  @Nullable
  public final PosterViewGroup posterViewGroup9;

  private LayoutRecyclerAdapterBigLeftBinding(@NonNull LinearLayout rootView,
      @NonNull FixedAspectRatioFrameLayout containerBig,
      @NonNull PosterViewGroup posterViewGroup1, @NonNull PosterViewGroup posterViewGroup2,
      @NonNull PosterViewGroup posterViewGroup3, @Nullable PosterViewGroup posterViewGroup4,
      @Nullable PosterViewGroup posterViewGroup5, @Nullable PosterViewGroup posterViewGroup6,
      @Nullable PosterViewGroup posterViewGroup7, @Nullable PosterViewGroup posterViewGroup8,
      @Nullable PosterViewGroup posterViewGroup9) {
    this.rootView = rootView;
    this.containerBig = containerBig;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  @CheckResult
  public static LayoutRecyclerAdapterBigLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  @CheckResult
  public static LayoutRecyclerAdapterBigLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses the parent only for layout params. The attach,
    // when asked for, is done by addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.layout_recycler_adapter_big_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @CheckResult
  public static LayoutRecyclerAdapterBigLeftBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each required lookup so that a break leaves it on the missing view. For
    // example, if containerBig and groups 1 and 2 are found but group 3 is not, the message names
    // poster_view_group_3.
    missingId: {
      id = R.id.container_big;
      FixedAspectRatioFrameLayout containerBig = rootView.findViewById(id);
      if (containerBig == null) {
        break missingId;
      }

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

      // The remaining poster groups are optional in this layout
      PosterViewGroup posterViewGroup4 = rootView.findViewById(R.id.poster_view_group_4);
      // Like the group 4 lookup above, these neither set id nor break. Any absent group from 4 to
      // 9 is stored as null and never triggers the missing-view error.
      PosterViewGroup posterViewGroup5 = rootView.findViewById(R.id.poster_view_group_5);
      PosterViewGroup posterViewGroup6 = rootView.findViewById(R.id.poster_view_group_6);
      PosterViewGroup posterViewGroup7 = rootView.findViewById(R.id.poster_view_group_7);
      PosterViewGroup posterViewGroup8 = rootView.findViewById(R.id.poster_view_group_8);
      PosterViewGroup posterViewGroup9 = rootView.findViewById(R.id.poster_view_group_9);

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have run.
      return new LayoutRecyclerAdapterBigLeftBinding((LinearLayout) rootView, containerBig,
          posterViewGroup1, posterViewGroup2, posterViewGroup3, posterViewGroup4, posterViewGroup5,
          posterViewGroup6, posterViewGroup7, posterViewGroup8, posterViewGroup9);
    }
    // Reached only through one of the four breaks, so id is the ID of container_big or of
    // poster_view_group_1 to 3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
