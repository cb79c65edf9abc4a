/*
 * Keeps typed references to the thirteen views of the activity_forgot_pass_email layout, plus its
 * ConstraintLayout root. inflate builds the layout without attaching it, adds it to the given
 * parent when asked, and passes the root to bind. bind can also be called on a tree inflated
 * elsewhere. bind resolves each child by id in a fixed order, stopping at the first absent one and
 * throwing a NullPointerException that names it, so a returned binding never holds a null field.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ActivityForgotPassEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  /**
   * etEmail and layoutEtEmail are looked up separately by their own ids, and bind does not check
   * that one sits inside the other.
   */
  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final ImageView imgWarning;

  @NonNull
  public final ImageView ivCloseIntro;

  @NonNull
  public final TextInputLayout layoutEtEmail;

  @NonNull
  public final LinearLayout layoutResendEmail;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvNotGetEmail;

  @NonNull
  public final TextView tvResendVerification;

  @NonNull
  public final TextView tvSentVerification;

  /**
   * Private; every argument comes from bind after its lookup returned a non-null view.
   */
  private ActivityForgotPassEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull TextInputEditText etEmail,
      @NonNull ImageView imgWarning, @NonNull ImageView ivCloseIntro,
      @NonNull TextInputLayout layoutEtEmail, @NonNull LinearLayout layoutResendEmail,
      @NonNull PopupMessageView popupMessageView, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView tvErrorMessage,
      @NonNull TextView tvNotGetEmail, @NonNull TextView tvResendVerification,
      @NonNull TextView tvSentVerification) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etEmail = etEmail;
    this.imgWarning = imgWarning;
    this.ivCloseIntro = ivCloseIntro;
    this.layoutEtEmail = layoutEtEmail;
    this.layoutResendEmail = layoutResendEmail;
    this.popupMessageView = popupMessageView;
    this.textView = textView;
    this.textView2 = textView2;
    this.tvErrorMessage = tvErrorMessage;
    this.tvNotGetEmail = tvNotGetEmail;
    this.tvResendVerification = tvResendVerification;
    this.tvSentVerification = tvSentVerification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static ActivityForgotPassEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPassEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. With attachment, inflate would return parent rather than
    // the layout root, and bind would then cast and search that view instead.
    View root = inflater.inflate(R.layout.activity_forgot_pass_email, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPassEmailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    // Breaking out leaves id holding the lookup that failed. For example, if et_email is missing,
    // btn_continue has already passed and id equals R.id.et_email. The message then names et_email
    // even when later views are absent too.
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

      id = R.id.layout_resend_email;
      LinearLayout layoutResendEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutResendEmail == null) {
        break missingId;
      }

      id = R.id.popup_message_view;
      PopupMessageView popupMessageView = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageView == null) {
        break missingId;
      }

      // A view with this id whose class is not TextView fails at this assignment with
      // ClassCastException, rather than being reported as missing; the same holds for every
      // lookup.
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

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_not_get_email;
      TextView tvNotGetEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvNotGetEmail == null) {
        break missingId;
      }

      id = R.id.tv_resend_verification;
      TextView tvResendVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvResendVerification == null) {
        break missingId;
      }

      id = R.id.tv_sent_verification;
      TextView tvSentVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvSentVerification == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityForgotPassEmailBinding((ConstraintLayout) rootView, btnContinue, etEmail,
          imgWarning, ivCloseIntro, layoutEtEmail, layoutResendEmail, popupMessageView, textView,
          textView2, tvErrorMessage, tvNotGetEmail, tvResendVerification, tvSentVerification);
    }
    // Resolves the failing id to its resource name, so the exception message identifies the view
    // by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
