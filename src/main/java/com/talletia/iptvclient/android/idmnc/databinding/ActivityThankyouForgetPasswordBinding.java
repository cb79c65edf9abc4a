/*
 * Binds the activity_thankyou_forget_password layout: a ConstraintLayout root with an included
 * toolbar, two images and five text views. Both inflate overloads inflate the layout and hand it
 * to bind, which is also the entry point for a root that is already inflated. bind looks up eight
 * children in a fixed order. The include is wrapped in a DefaultToolbarBinding, and the
 * constructor runs only once every child is found. A missing child throws a NullPointerException
 * naming its id, and the root must be a ConstraintLayout.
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

public final class ActivityThankyouForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the view with id include, not the raw view; its getRoot returns that view.
   */
  @NonNull
  public final DefaultToolbarBinding include;

  @NonNull
  public final ImageView ivChecklistEmail;

  @NonNull
  public final ImageView ivLogoThankyouForgetPassword;

  @NonNull
  public final TextView tvCekEmail;

  @NonNull
  public final TextView tvCekEmail2;

  @NonNull
  public final TextView tvCekEmail3;

  @NonNull
  public final TextView tvEmailUser;

  @NonNull
  public final TextView tvEmailVerification;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private ActivityThankyouForgetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultToolbarBinding include, @NonNull ImageView ivChecklistEmail,
      @NonNull ImageView ivLogoThankyouForgetPassword, @NonNull TextView tvCekEmail,
      @NonNull TextView tvCekEmail2, @NonNull TextView tvCekEmail3, @NonNull TextView tvEmailUser,
      @NonNull TextView tvEmailVerification) {
    this.rootView = rootView;
    this.include = include;
    this.ivChecklistEmail = ivChecklistEmail;
    this.ivLogoThankyouForgetPassword = ivLogoThankyouForgetPassword;
    this.tvCekEmail = tvCekEmail;
    this.tvCekEmail2 = tvCekEmail2;
    this.tvCekEmail3 = tvCekEmail3;
    this.tvEmailUser = tvEmailUser;
    this.tvEmailVerification = tvEmailVerification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThankyouForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without a container, so nothing is attached and no
    // parent-specific layout parameters are made.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThankyouForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attaching happens by hand below so the
    // inflated root can be bound the same way either way.
    View root = inflater.inflate(R.layout.activity_thankyou_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThankyouForgetPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.include;
      // The include is fetched as a plain View; DefaultToolbarBinding.bind then checks the views
      // inside it and can throw its own missing-view error.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_include = DefaultToolbarBinding.bind(include);

      // Example: if iv_checklist_email is absent, id equals R.id.iv_checklist_email at the break.
      // The message names it, and the six lookups after it never run.
      id = R.id.iv_checklist_email;
      ImageView ivChecklistEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivChecklistEmail == null) {
        break missingId;
      }

      id = R.id.iv_logo_thankyou_forget_password;
      ImageView ivLogoThankyouForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoThankyouForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_cek_email;
      TextView tvCekEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvCekEmail == null) {
        break missingId;
      }

      // tv_cek_email, tv_cek_email_2 and tv_cek_email_3 are separate ids, each checked in turn, so
      // a layout with only the first two stops here.
      id = R.id.tv_cek_email_2;
      TextView tvCekEmail2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCekEmail2 == null) {
        break missingId;
      }

      id = R.id.tv_cek_email_3;
      TextView tvCekEmail3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCekEmail3 == null) {
        break missingId;
      }

      id = R.id.tv_email_user;
      TextView tvEmailUser = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailUser == null) {
        break missingId;
      }

      id = R.id.tv_email_verification;
      TextView tvEmailVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailVerification == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with a ClassCastException, not the missing-view
      // message, if the root has another type.
      return new ActivityThankyouForgetPasswordBinding((ConstraintLayout) rootView, binding_include,
          ivChecklistEmail, ivLogoThankyouForgetPassword, tvCekEmail, tvCekEmail2, tvCekEmail3,
          tvEmailUser, tvEmailVerification);
    }
    // Runs only after a break, with id set to the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
