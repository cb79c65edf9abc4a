/*
 * Keeps typed, direct references to the views of the activity_phone_otp layout, so callers read
 * fields instead of searching the view tree. Both inflate overloads inflate that layout and end in
 * bind, and callers that already hold an inflated root call bind directly. bind looks up each
 * required child by id in a fixed order. It builds the binding only when all of them are found,
 * and otherwise throws an exception naming the first id that was absent. Every field is final and
 * set once in the private constructor, so a binding never changes after it is created.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

public final class ActivityPhoneOtpBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view that was passed to bind,
   * narrowed to ConstraintLayout by the cast there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public view fields are never null in practice, because bind checks each lookup and only
   * then calls the constructor.
   */
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final EditText editText3;

  @NonNull
  public final EditText editText4;

  @NonNull
  public final ImageView imgOtpVerified;

  @NonNull
  public final ImageView imgWarning;

  @NonNull
  public final ImageView ivCloseIntro;

  @NonNull
  public final ConstraintLayout layoutForgetPassword;

  @NonNull
  public final ConstraintLayout layoutOtp;

  @NonNull
  public final ConstraintLayout layoutOtpVerification;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvForgotPasswordExp;

  @NonNull
  public final TextView tvResendCode;

  @NonNull
  public final TextView tvVerification;

  /**
   * Private, so bind is the only way in, and it passes nothing to this constructor until every
   * lookup has succeeded.
   */
  private ActivityPhoneOtpBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContinue,
      @NonNull EditText editText1, @NonNull EditText editText2, @NonNull EditText editText3,
      @NonNull EditText editText4, @NonNull ImageView imgOtpVerified, @NonNull ImageView imgWarning,
      @NonNull ImageView ivCloseIntro, @NonNull ConstraintLayout layoutForgetPassword,
      @NonNull ConstraintLayout layoutOtp, @NonNull ConstraintLayout layoutOtpVerification,
      @NonNull PopupMessageView popupMessageView, @NonNull ProgressBar progressView,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView textView,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvForgotPassword,
      @NonNull TextView tvForgotPasswordExp, @NonNull TextView tvResendCode,
      @NonNull TextView tvVerification) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.editText4 = editText4;
    this.imgOtpVerified = imgOtpVerified;
    this.imgWarning = imgWarning;
    this.ivCloseIntro = ivCloseIntro;
    this.layoutForgetPassword = layoutForgetPassword;
    this.layoutOtp = layoutOtp;
    this.layoutOtpVerification = layoutOtpVerification;
    this.popupMessageView = popupMessageView;
    this.progressView = progressView;
    this.relativeLayout = relativeLayout;
    this.textView = textView;
    this.tvErrorMessage = tvErrorMessage;
    this.tvForgotPassword = tvForgotPassword;
    this.tvForgotPasswordExp = tvForgotPasswordExp;
    this.tvResendCode = tvResendCode;
    this.tvVerification = tvVerification;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityPhoneOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned view is this layout's root
    // rather than the parent. The parent, when given, only supplies layout params, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_phone_otp, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true; with
      // a null parent this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, because it is cast to one at the end, and every listed id
   * must exist below it.
   */
  @NonNull
  public static ActivityPhoneOtpBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    // A full pass returns from inside the block, so the lines after the block run only after a
    // break.
    missingId: {
      // The lookup order decides which id is reported: if both edit_text_2 and tv_resend_code were
      // absent, the scan stops at edit_text_2 and only that name appears in the message.
      id = R.id.btn_continue;
      // findChildViewById returns a generic type, so a view that has this id but is not a Button
      // fails with ClassCastException here instead of returning null.
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.edit_text_1;
      EditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.edit_text_2;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.edit_text_3;
      EditText editText3 = ViewBindings.findChildViewById(rootView, id);
      if (editText3 == null) {
        break missingId;
      }

      id = R.id.edit_text_4;
      EditText editText4 = ViewBindings.findChildViewById(rootView, id);
      if (editText4 == null) {
        break missingId;
      }

      id = R.id.img_otp_verified;
      ImageView imgOtpVerified = ViewBindings.findChildViewById(rootView, id);
      if (imgOtpVerified == null) {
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

      id = R.id.layout_forget_password;
      ConstraintLayout layoutForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutForgetPassword == null) {
        break missingId;
      }

      id = R.id.layout_otp;
      ConstraintLayout layoutOtp = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtp == null) {
        break missingId;
      }

      id = R.id.layout_otp_verification;
      ConstraintLayout layoutOtpVerification = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtpVerification == null) {
        break missingId;
      }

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

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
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

      id = R.id.tv_forgot_password_exp;
      TextView tvForgotPasswordExp = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPasswordExp == null) {
        break missingId;
      }

      id = R.id.tv_resend_code;
      TextView tvResendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvResendCode == null) {
        break missingId;
      }

      id = R.id.tv_verification;
      TextView tvVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvVerification == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the cast of rootView throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityPhoneOtpBinding((ConstraintLayout) rootView, btnContinue, editText1,
          editText2, editText3, editText4, imgOtpVerified, imgWarning, ivCloseIntro,
          layoutForgetPassword, layoutOtp, layoutOtpVerification, popupMessageView, progressView,
          relativeLayout, textView, tvErrorMessage, tvForgotPassword, tvForgotPasswordExp,
          tvResendCode, tvVerification);
    }
    // getResourceName turns the int id held at the break back into its full resource name, in
    // package:type/entry form, so the message shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with some of its
    // views missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
