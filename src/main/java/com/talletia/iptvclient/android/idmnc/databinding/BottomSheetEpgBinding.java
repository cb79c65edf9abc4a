/*
 * Binds the EPG bottom sheet layout, whose ConstraintLayout root is exposed both through getRoot
 * and as bottomSheetEpg. It also exposes a close icon and title and synopsis text views. inflate
 * creates the views and hands them to bind. bind resolves the three children in order and throws
 * with the id of the first one it cannot find.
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

public final class BottomSheetEpgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout bottomSheetEpg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvSynopsis;

  @NonNull
  public final TextView tvTitle;

  private BottomSheetEpgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetEpg, @NonNull ImageView ivClose,
      @NonNull TextView tvSynopsis, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomSheetEpg = bottomSheetEpg;
    this.ivClose = ivClose;
    this.tvSynopsis = tvSynopsis;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetEpgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_epg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetEpgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The sheet is the root itself, and child lookups do not search the root. So it is taken by
      // cast rather than looked up and needs no missing check.
      ConstraintLayout bottomSheetEpg = (ConstraintLayout) rootView;

      // Unlike a per-branch assignment, id is set before each lookup, so on a null result it
      // already holds the failing id when the break runs.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_synopsis;
      TextView tvSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (tvSynopsis == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so both fields refer to one
      // ConstraintLayout.
      return new BottomSheetEpgBinding((ConstraintLayout) rootView, bottomSheetEpg, ivClose,
          tvSynopsis, tvTitle);
    }
    // If tv_synopsis is absent, id still holds R.id.tv_synopsis here, giving a name like
    // package:id/tv_synopsis.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
