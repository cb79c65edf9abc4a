/*
 * Binds the dialog_wifi_check layout, whose ConstraintLayout root holds two buttons and a title
 * and description TextView. inflate creates the tree with attachToRoot false, optionally adds it
 * to a parent, then calls bind. bind looks up each child by id and stops at the first one missing,
 * throwing with that id's resource name. The layoutWifiDialog field is the root itself, not a
 * separate child.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class DialogWifiCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDownloadNow;

  @NonNull
  public final Button btnYes;

  /**
   * Always the same object as rootView, since bind fills it by casting the root rather than by
   * lookup.
   */
  @NonNull
  public final ConstraintLayout layoutWifiDialog;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private DialogWifiCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDownloadNow, @NonNull Button btnYes,
      @NonNull ConstraintLayout layoutWifiDialog, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDownloadNow = btnDownloadNow;
    this.btnYes = btnYes;
    this.layoutWifiDialog = layoutWifiDialog;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself; a non-null parent only
    // lends its layout params.
    View root = inflater.inflate(R.layout.dialog_wifi_check, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiCheckBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // id is updated before every lookup so the error path names the view that failed; if btn_yes
      // is absent, the message carries btn_yes.
      id = R.id.btn_download_now;
      Button btnDownloadNow = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadNow == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      // No id is set and no null check is made here, so this step can never trigger the
      // missing-view error; a root that is not a ConstraintLayout throws ClassCastException
      // instead.
      ConstraintLayout layoutWifiDialog = (ConstraintLayout) rootView;

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and layoutWifiDialog go in as the same reference.
      return new DialogWifiCheckBinding((ConstraintLayout) rootView, btnDownloadNow, btnYes,
          layoutWifiDialog, tvDescription, tvTitle);
    }
    // getResourceName expands the int id to package:id/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
