/*
 * Binds the package-check layout: cancel and confirm buttons, a constraint Group, an illustration,
 * a progress bar and a description, all under a ConstraintLayout. inflate loads
 * R.layout.layout_check_package and passes the root to bind. bind looks up the six children in a
 * fixed order and builds the binding only when every one is found. Otherwise it throws a
 * NullPointerException naming the first ID that failed.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

/**
 * Every view field is final and set only by bind through the private constructor.
 */
public final class LayoutCheckPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirmCancel;

  @NonNull
  public final Button btnConfirmOke;

  /**
   * A Group is a ConstraintLayout helper that lists other views by ID, which lets callers change
   * their visibility together through this one field.
   */
  @NonNull
  public final Group groupContent;

  @NonNull
  public final ImageView illustration;

  @NonNull
  public final ProgressBar pbCheck;

  @NonNull
  public final TextView tvDescription;

  private LayoutCheckPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirmCancel, @NonNull Button btnConfirmOke, @NonNull Group groupContent,
      @NonNull ImageView illustration, @NonNull ProgressBar pbCheck,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnConfirmCancel = btnConfirmCancel;
    this.btnConfirmOke = btnConfirmOke;
    this.groupContent = groupContent;
    this.illustration = illustration;
    this.pbCheck = pbCheck;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the inflated root is returned for bind, while the parent, if given,
    // still sets the root's layout params.
    View root = inflater.inflate(R.layout.layout_check_package, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckPackageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    // The six lookups share one id variable. For example, if both buttons are found but
    // group_content is missing, the break leaves id as R.id.group_content, and that name goes into
    // the message.
    missingId: {
      id = R.id.btn_confirm_cancel;
      Button btnConfirmCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm_oke;
      Button btnConfirmOke = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmOke == null) {
        break missingId;
      }

      id = R.id.group_content;
      // The Group is resolved like any other child view, so the layout must declare it with this
      // ID.
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.illustration;
      ImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.pb_check;
      ProgressBar pbCheck = ViewBindings.findChildViewById(rootView, id);
      if (pbCheck == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The root cast runs after all six lookups succeed; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new LayoutCheckPackageBinding((ConstraintLayout) rootView, btnConfirmCancel,
          btnConfirmOke, groupContent, illustration, pbCheck, tvDescription);
    }
    // Reached only through a break, so the name is that of the first child that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
