/*
 * Binds the item_list_download layout to eleven typed child views: icons, a progress indicator,
 * text fields and two plain overlay views. inflate builds the tree and passes it to bind, which
 * checks every child in the fixed order they are declared and builds the binding only when all are
 * found. Unlike the homepage bindings, no field refers back to the root, so rootView is reachable
 * only through getRoot. Callers change these views directly, since the binding holds references,
 * not copies of state.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemListDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivDownload;

  /**
   * This is typed as a plain View, so any kind of view with this id satisfies bind, and only View
   * methods are available without a cast.
   */
  @NonNull
  public final View lytDim;

  @NonNull
  public final LinearLayout lytDownload;

  /**
   * This is also a plain View. Like lytDim, it is looked up by id only, with no type constraint
   * beyond View.
   */
  @NonNull
  public final View lytOverlay;

  /**
   * This is the ProgressBar from the layout. Its mode and range are set in XML or by callers, not
   * here.
   */
  @NonNull
  public final ProgressBar progressCircularDownload;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDevices;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvTitle;

  private ItemListDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheckbox, @NonNull ImageView ivDevice, @NonNull ImageView ivDownload,
      @NonNull View lytDim, @NonNull LinearLayout lytDownload, @NonNull View lytOverlay,
      @NonNull ProgressBar progressCircularDownload, @NonNull TextView tvDescription,
      @NonNull TextView tvDevices, @NonNull TextView tvExpired, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCheckbox = ivCheckbox;
    this.ivDevice = ivDevice;
    this.ivDownload = ivDownload;
    this.lytDim = lytDim;
    this.lytDownload = lytDownload;
    this.lytOverlay = lytOverlay;
    this.progressCircularDownload = progressCircularDownload;
    this.tvDescription = tvDescription;
    this.tvDevices = tvDevices;
    this.tvExpired = tvExpired;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the no-parent form. The returned root is detached, and the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. attachToParent is applied by addView below,
    // which needs parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.item_list_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListDownloadBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The eleven lookups run in declaration order, and each one sets id before it is checked. If
    // both tv_devices and tv_title are missing, the exception names tv_devices, because it comes
    // first.
    missingId: {
      id = R.id.iv_checkbox;
      // The return type is inferred from this variable. A child with this id that is not an
      // ImageView throws ClassCastException instead of the missing-view error.
      ImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.lyt_dim;
      // Since the target is View, no cast can fail here. Only a missing id stops binding at this
      // step.
      View lytDim = ViewBindings.findChildViewById(rootView, id);
      if (lytDim == null) {
        break missingId;
      }

      id = R.id.lyt_download;
      LinearLayout lytDownload = ViewBindings.findChildViewById(rootView, id);
      if (lytDownload == null) {
        break missingId;
      }

      id = R.id.lyt_overlay;
      View lytOverlay = ViewBindings.findChildViewById(rootView, id);
      if (lytOverlay == null) {
        break missingId;
      }

      id = R.id.progress_circular_download;
      ProgressBar progressCircularDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressCircularDownload == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_devices;
      TextView tvDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvDevices == null) {
        break missingId;
      }

      id = R.id.tv_expired;
      TextView tvExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root happens here, after all eleven lookups. A non-ConstraintLayout root
      // therefore fails only when every child was found.
      return new ItemListDownloadBinding((ConstraintLayout) rootView, ivCheckbox, ivDevice,
          ivDownload, lytDim, lytDownload, lytOverlay, progressCircularDownload, tvDescription,
          tvDevices, tvExpired, tvTitle);
    }
    // This is reached by a break only, and id holds the first child that was not found. The
    // resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
