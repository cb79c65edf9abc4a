/*
 * Holds typed references to the views of the item_privileges_list layout, so callers reach them
 * without their own ID lookups. Both inflate overloads create the layout and pass its root to
 * bind, and bind can also wrap a view inflated elsewhere. bind looks up every required child by ID
 * and only then calls the private constructor, so an instance always has all three fields set.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemPrivilegesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvCircleImage;

  @NonNull
  public final ImageView ivPrivileges;

  @NonNull
  public final TextView tvPrivilegesDetail;

  private ItemPrivilegesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvCircleImage, @NonNull ImageView ivPrivileges,
      @NonNull TextView tvPrivilegesDetail) {
    this.rootView = rootView;
    this.cvCircleImage = cvCircleImage;
    this.ivPrivileges = ivPrivileges;
    this.tvPrivilegesDetail = tvPrivilegesDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivilegesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivilegesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent hard-coded to false lets the inflater take layout
    // parameters from parent without attaching the view; attaching, when asked for, happens on the
    // next lines instead.
    View root = inflater.inflate(R.layout.item_privileges_list, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivilegesListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried, so a break leaves it naming the first required view that
    // was not found; views are checked in the order below and later ones are never looked up.
    missingId: {
      id = R.id.cv_circleImage;
      CardView cvCircleImage = ViewBindings.findChildViewById(rootView, id);
      if (cvCircleImage == null) {
        break missingId;
      }

      id = R.id.iv_privileges;
      ImageView ivPrivileges = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivileges == null) {
        break missingId;
      }

      id = R.id.tv_privilegesDetail;
      TextView tvPrivilegesDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegesDetail == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemPrivilegesListBinding((ConstraintLayout) rootView, cvCircleImage, ivPrivileges,
          tvPrivilegesDetail);
    }
    // getResourceName returns the full name, for example one ending in :id/iv_privileges when the
    // image view is absent, which makes the message point at the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
