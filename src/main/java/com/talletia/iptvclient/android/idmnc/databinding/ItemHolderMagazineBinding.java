/*
 * Binds the magazine tile layout into typed final fields. The ConstraintLayout root holds three
 * ImageViews (download, cover, owner) and two TextViews (month, year). inflate builds the views
 * from item_holder_magazine and passes the root to bind. bind checks the five children in
 * declaration order, so callers get either a fully populated binding or an exception naming the
 * first absent view.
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

public final class ItemHolderMagazineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDownloadMagazine;

  @NonNull
  public final ImageView imgMagazine;

  @NonNull
  public final ImageView imgOwner;

  @NonNull
  public final TextView txtMonthMagazine;

  @NonNull
  public final TextView txtYearMagazine;

  private ItemHolderMagazineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDownloadMagazine, @NonNull ImageView imgMagazine,
      @NonNull ImageView imgOwner, @NonNull TextView txtMonthMagazine,
      @NonNull TextView txtYearMagazine) {
    this.rootView = rootView;
    this.imgDownloadMagazine = imgDownloadMagazine;
    this.imgMagazine = imgMagazine;
    this.imgOwner = imgOwner;
    this.txtMonthMagazine = txtMonthMagazine;
    this.txtYearMagazine = txtYearMagazine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderMagazineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderMagazineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment to parent happens only when attachToParent is true, after inflation. Otherwise
    // the parent only supplies layout params, and a null parent is allowed.
    View root = inflater.inflate(R.layout.item_holder_magazine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderMagazineBinding bind(@NonNull View rootView) {

    int id;
    // id is reassigned before every lookup. When the block is left early, it holds the id of the
    // view that was not found, not of one that was found before it.
    missingId: {
      id = R.id.imgDownloadMagazine;
      ImageView imgDownloadMagazine = ViewBindings.findChildViewById(rootView, id);
      if (imgDownloadMagazine == null) {
        break missingId;
      }

      id = R.id.imgMagazine;
      ImageView imgMagazine = ViewBindings.findChildViewById(rootView, id);
      if (imgMagazine == null) {
        break missingId;
      }

      id = R.id.imgOwner;
      ImageView imgOwner = ViewBindings.findChildViewById(rootView, id);
      if (imgOwner == null) {
        break missingId;
      }

      id = R.id.txtMonthMagazine;
      TextView txtMonthMagazine = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthMagazine == null) {
        break missingId;
      }

      // As with the other lookups, a view with this id but not a TextView throws
      // ClassCastException at this assignment, not NullPointerException.
      id = R.id.txtYearMagazine;
      TextView txtYearMagazine = ViewBindings.findChildViewById(rootView, id);
      if (txtYearMagazine == null) {
        break missingId;
      }

      // This is reached only when all five children are non-null. The root cast requires a
      // ConstraintLayout.
      return new ItemHolderMagazineBinding((ConstraintLayout) rootView, imgDownloadMagazine,
          imgMagazine, imgOwner, txtMonthMagazine, txtYearMagazine);
    }
    // For example, a missing year text produces "Missing required view with ID:
    // <package>:id/txtYearMagazine".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
