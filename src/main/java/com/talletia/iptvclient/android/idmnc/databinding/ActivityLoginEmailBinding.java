/*
 * Connects the email login layout to typed view references, the same way the other bindings here
 * do. inflate loads R.layout.activity_login_email and calls bind. bind resolves nineteen required
 * views in a fixed order and stops at the first missing one with an exception naming its id. It
 * also looks up one optional view, viewToBeIgnoredId, without any check, so that field is the only
 * one that may be null. getRoot returns the root ConstraintLayout for the caller to display.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

public final class ActivityLoginEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final ImageView imgChecked;

  @NonNull
  public final ImageView imgWarning;

  @NonNull
  public final ImageView ivCloseIntro;

  @NonNull
  public final TextInputLayout layoutEtEmail;

  @NonNull
  public final TextInputLayout layoutEtPassword;

  @NonNull
  public final ConstraintLayout layoutPassword;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvEmailChecker;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvForgotPassword;

  /**
   * The only field that may legitimately be null. It holds whatever bind found for
   * R.id.viewToBeIgnoredId, so callers must null-check it before use.
   */
  @Nullable
  public final PopupMessageView viewToBeIgnoredId;

  /**
   * Private, so instances are built only by bind. The first nineteen view arguments have been
   * null-checked there, while the last one is passed through as found.
   */
  private ActivityLoginEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etPassword, @NonNull ImageView imgChecked,
      @NonNull ImageView imgWarning, @NonNull ImageView ivCloseIntro,
      @NonNull TextInputLayout layoutEtEmail, @NonNull TextInputLayout layoutEtPassword,
      @NonNull ConstraintLayout layoutPassword, @NonNull PopupMessageView popupMessageView,
      @NonNull ProgressBar progressView, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView tvAgreement, @NonNull TextView tvEmailChecker,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvForgotPassword,
      @Nullable PopupMessageView viewToBeIgnoredId) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.imgChecked = imgChecked;
    this.imgWarning = imgWarning;
    this.ivCloseIntro = ivCloseIntro;
    this.layoutEtEmail = layoutEtEmail;
    this.layoutEtPassword = layoutEtPassword;
    this.layoutPassword = layoutPassword;
    this.popupMessageView = popupMessageView;
    this.progressView = progressView;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvAgreement = tvAgreement;
    this.tvEmailChecker = tvEmailChecker;
    this.tvErrorMessage = tvErrorMessage;
    this.tvForgotPassword = tvForgotPassword;
    this.viewToBeIgnoredId = viewToBeIgnoredId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller is responsible for placing
    // getRoot() in the window or a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the
    // returned view is the layout root that bind expects. If attachToParent is true, parent must
    // be non-null, since the root is added to it explicitly.
    View root = inflater.inflate(R.layout.activity_login_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginEmailBinding bind(@NonNull View rootView) {
    // Updated before every required lookup, so on a break it identifies exactly which view was not
    // found.
    int id;
    // Any break out of this labeled block goes straight to the exception after it. The return
    // inside is reached only when all nineteen required lookups succeed.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.img_checked;
      ImageView imgChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgChecked == null) {
        break missingId;
      }

      id = R.id.img_warning;
      ImageView imgWarning = ViewBindings.findChildViewById(rootView, id);
      if (imgWarning == null) {
        break missingId;
      }

      id = R.id.iv_close_intro;
      ImageView ivCloseIntro = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseIntro == null) {
        break missingId;
      }

      id = R.id.layout_et_email;
      TextInputLayout layoutEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEtEmail == null) {
        break missingId;
      }

      id = R.id.layout_et_password;
      TextInputLayout layoutEtPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutEtPassword == null) {
        break missingId;
      }

      id = R.id.layout_password;
      ConstraintLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      // The popup view is required here; it is a separate field from the optional
      // viewToBeIgnoredId, which is also typed as PopupMessageView.
      id = R.id.popup_message_view;
      PopupMessageView popupMessageView = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_email_checker;
      TextView tvEmailChecker = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailChecker == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      // Optional view: may be absent from the layout
      PopupMessageView viewToBeIgnoredId = ViewBindings.findChildViewById(rootView,
          R.id.viewToBeIgnoredId);

      // viewToBeIgnoredId goes in as found, possibly null. Its lookup never assigns id and never
      // breaks, so its absence can never trigger the missing-view exception. The cast assumes the
      // layout root is a ConstraintLayout and otherwise throws ClassCastException.
      return new ActivityLoginEmailBinding((ConstraintLayout) rootView, btnContinue, etEmail,
          etPassword, imgChecked, imgWarning, ivCloseIntro, layoutEtEmail, layoutEtPassword,
          layoutPassword, popupMessageView, progressView, textView, textView2, textView3,
          tvAgreement, tvEmailChecker, tvErrorMessage, tvForgotPassword, viewToBeIgnoredId);
    }
    // Builds the message from the full resource name of the first missing required view. For
    // example, a missing tv_forgot_password gives "Missing required view with ID: " followed by
    // the package and ":id/tv_forgot_password".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
