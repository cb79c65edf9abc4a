/*
 * Holds typed references to the views of the item_list_limit_device layout: the remove button, the
 * device icon, the current-device container and three text fields. Both inflate overloads build
 * the layout and pass its root to bind. bind looks up each required child by id in a fixed order,
 * then either builds the holder or throws, naming the first view it could not find. The fields are
 * final and set once, so a holder stays tied to the one view tree it was bound from.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemListLimitDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final ConstraintLayout clThisDevice;

  @NonNull
  public final AppCompatImageView ivDevice;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvThisDevice;

  @NonNull
  public final TextView tvThisDeviceName;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private ItemListLimitDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRemove,
      @NonNull ConstraintLayout clThisDevice, @NonNull AppCompatImageView ivDevice,
      @NonNull TextView tvDeviceName, @NonNull TextView tvThisDevice,
      @NonNull TextView tvThisDeviceName) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.clThisDevice = clThisDevice;
    this.ivDevice = ivDevice;
    this.tvDeviceName = tvDeviceName;
    this.tvThisDevice = tvThisDevice;
    this.tvThisDeviceName = tvThisDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListLimitDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout_ attributes on the layout's root, so the
    // caller must give the view layout params before or when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListLimitDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be built for that container, while false makes
    // inflate return the item root rather than parent; the attach is then done by hand. parent
    // must be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_list_limit_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListLimitDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checks run in this order. If both btn_remove and iv_device are absent, id still holds
      // btn_remove when the block is left, so only that one is reported.
      id = R.id.btn_remove;
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.cl_this_device;
      ConstraintLayout clThisDevice = ViewBindings.findChildViewById(rootView, id);
      if (clThisDevice == null) {
        break missingId;
      }

      id = R.id.iv_device;
      AppCompatImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_this_device;
      TextView tvThisDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvThisDevice == null) {
        break missingId;
      }

      id = R.id.tv_this_device_name;
      TextView tvThisDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvThisDeviceName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ItemListLimitDeviceBinding((ConstraintLayout) rootView, btnRemove, clThisDevice,
          ivDevice, tvDeviceName, tvThisDevice, tvThisDeviceName);
    }
    // Reached only through a break. getResourceName turns the int id into a name of the form
    // package:id/tv_this_device, which keeps the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
