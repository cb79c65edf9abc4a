/*
 * Binds the dialog_unique_code layout, exposing a close view and three TextViews as final fields
 * under a RelativeLayout root. inflate builds the tree, optionally attaches it to a parent, and
 * always ends in bind. bind checks each required view in turn and throws with the resource name of
 * the first one absent, so a returned binding never holds a null field.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class DialogUniqueCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View, so whatever widget type carries ic_close in the layout is accepted, and
   * callers get only View methods through it.
   */
  @NonNull
  public final View icClose;

  @NonNull
  public final TextView tvUniqueCode;

  @NonNull
  public final TextView tvUniqueCodeTitle;

  @NonNull
  public final TextView tvUniqueDesc;

  private DialogUniqueCodeBinding(@NonNull RelativeLayout rootView, @NonNull View icClose,
      @NonNull TextView tvUniqueCode, @NonNull TextView tvUniqueCodeTitle,
      @NonNull TextView tvUniqueDesc) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.tvUniqueCode = tvUniqueCode;
    this.tvUniqueCodeTitle = tvUniqueCodeTitle;
    this.tvUniqueDesc = tvUniqueDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUniqueCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUniqueCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, so bind receives the right tree even
    // when a parent is supplied.
    View root = inflater.inflate(R.layout.dialog_unique_code, parent, false);
    // Needs a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUniqueCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first in this order
      // is reported.
      id = R.id.ic_close;
      View icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.tv_unique_code;
      TextView tvUniqueCode = ViewBindings.findChildViewById(rootView, id);
      if (tvUniqueCode == null) {
        break missingId;
      }

      id = R.id.tv_unique_code_title;
      TextView tvUniqueCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUniqueCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_unique_desc;
      TextView tvUniqueDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUniqueDesc == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new DialogUniqueCodeBinding((RelativeLayout) rootView, icClose, tvUniqueCode,
          tvUniqueCodeTitle, tvUniqueDesc);
    }
    // Only reached via break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
