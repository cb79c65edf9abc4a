/*
 * Holds typed references to the close icon and the operator list of the fragment_telco_dialog
 * layout, whose root is a RelativeLayout. Both inflate overloads funnel into bind, which finds the
 * two child ids in order and, before any object is built, throws an exception naming the first
 * missing id.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class FragmentTelcoDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final RecyclerView recycleOperator;

  private FragmentTelcoDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloseDialog, @NonNull RecyclerView recycleOperator) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.recycleOperator = recycleOperator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTelcoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTelcoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching happens below and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_telco_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTelcoDialogBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // iv_close_dialog is checked first, so when both ids are absent the message names it and
    // recycle_operator is never looked up.
    missingId: {
      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.recycle_operator;
      RecyclerView recycleOperator = ViewBindings.findChildViewById(rootView, id);
      if (recycleOperator == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a RelativeLayout fails this
      // cast with a ClassCastException.
      return new FragmentTelcoDialogBinding((RelativeLayout) rootView, ivCloseDialog,
          recycleOperator);
    }
    // Runs only after a break, while id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
