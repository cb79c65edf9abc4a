/*
 * Binds the tv banner home placeholder layout, exposing its ConstraintLayout root, two
 * LinearLayout children tv1 and tv2, and two plain views view3 and view4. inflate produces the
 * views and passes them to bind. bind checks the four children in a fixed order and builds the
 * binding only when all are present. Otherwise it throws with the first missing id.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class BannertvHomePlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout tv1;

  @NonNull
  public final LinearLayout tv2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  private BannertvHomePlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout tv1, @NonNull LinearLayout tv2, @NonNull View view3,
      @NonNull View view4) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannertvHomePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannertvHomePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, and attaching stays a separate step that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.bannertv_home_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannertvHomePlaceholderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run tv1, tv2, view3, view4. If both tv2 and view4 are missing, tv2 is checked
      // first, so the exception names only tv2.
      LinearLayout tv1 = ViewBindings.findChildViewById(rootView, R.id.tv1);
      if (tv1 == null) {
        id = R.id.tv1;
        break missingId;
      }

      // The result is typed from the variable, so a view with id tv2 that is not a LinearLayout
      // fails here with ClassCastException, not the missing-view error.
      LinearLayout tv2 = ViewBindings.findChildViewById(rootView, R.id.tv2);
      if (tv2 == null) {
        id = R.id.tv2;
        break missingId;
      }

      View view3 = ViewBindings.findChildViewById(rootView, R.id.view3);
      if (view3 == null) {
        id = R.id.view3;
        break missingId;
      }

      View view4 = ViewBindings.findChildViewById(rootView, R.id.view4);
      if (view4 == null) {
        id = R.id.view4;
        break missingId;
      }

      // Reaching here means all four lookups returned non-null, so every @NonNull field is filled.
      return new BannertvHomePlaceholderBinding((ConstraintLayout) rootView, tv1, tv2, view3, view4);
    }
    // The name has the form package:id/tv1, matching whichever id was stored just before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
