/*
 * Gives typed references to the sixteen child views of the fragment_phone_otp_register layout,
 * including two buttons, four EditTexts, a popup view and six TextViews. Both inflate methods go
 * through bind. bind checks each view in a fixed order and calls the private constructor only when
 * none is missing. The fields are final and are never null once an instance exists. The first view
 * not found ends construction with a NullPointerException that carries that view's resource name.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

public final class FragmentPhoneOtpRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final EditText editText3;

  @NonNull
  public final EditText editText4;

  @NonNull
  public final ConstraintLayout layoutOtp;

  @NonNull
  public final LinearLayout layoutResend;

  /**
   * Typed with the PopupMessageView from the customviews.negativescenario package.
   * FragmentProfileBinding uses a different class of the same name, from customviews.
   */
  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDescriptionOtp;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvOtpNumber;

  @NonNull
  public final TextView tvResendCode;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitleEmail;

  /**
   * Only bind calls this constructor, after every one of the sixteen views has passed its null
   * check. The arguments are stored as given.
   */
  private FragmentPhoneOtpRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull Button btnConfirm, @NonNull EditText editText1,
      @NonNull EditText editText2, @NonNull EditText editText3, @NonNull EditText editText4,
      @NonNull ConstraintLayout layoutOtp, @NonNull LinearLayout layoutResend,
      @NonNull PopupMessageView popupMessageView, @NonNull ProgressBar progressBar,
      @NonNull TextView tvDescriptionOtp, @NonNull TextView tvError, @NonNull TextView tvOtpNumber,
      @NonNull TextView tvResendCode, @NonNull TextView tvTimer, @NonNull TextView tvTitleEmail) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.editText4 = editText4;
    this.layoutOtp = layoutOtp;
    this.layoutResend = layoutResend;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.tvDescriptionOtp = tvDescriptionOtp;
    this.tvError = tvError;
    this.tvOtpNumber = tvOtpNumber;
    this.tvResendCode = tvResendCode;
    this.tvTimer = tvTimer;
    this.tvTitleEmail = tvTitleEmail;
  }

  /**
   * This is the root that was handed to bind. The caller attaches this view, and every field
   * refers to a view inside it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, so the root's layout_ attributes get no parent to resolve
   * against.
   */
  @NonNull
  public static FragmentPhoneOtpRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneOtpRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so attaching happens only through parent.addView. That
    // call throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_phone_otp_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById casts its result to the type of the receiving variable. If a layout view
   * with a matching ID has another type, for example a TextView where a Button is expected, the
   * assignment throws ClassCastException instead of taking the missing-view path.
   */
  @NonNull
  public static FragmentPhoneOtpRegisterBinding bind(@NonNull View rootView) {
    // Each looked-up ID is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The four EditTexts are looked up in the order edit_text_1 to edit_text_4. If several of
      // them are missing, the one with the lowest number is the one reported.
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

      id = R.id.layout_otp;
      ConstraintLayout layoutOtp = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtp == null) {
        break missingId;
      }

      id = R.id.layout_resend;
      LinearLayout layoutResend = ViewBindings.findChildViewById(rootView, id);
      if (layoutResend == null) {
        break missingId;
      }

      id = R.id.popup_message_view;
      PopupMessageView popupMessageView = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageView == null) {
        break missingId;
      }

      // This ID is camelCase, R.id.progressBar, unlike the snake_case IDs around it. The layout
      // must keep exactly that ID or this lookup reports it missing.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_description_otp;
      TextView tvDescriptionOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionOtp == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_otp_number;
      TextView tvOtpNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpNumber == null) {
        break missingId;
      }

      id = R.id.tv_resend_code;
      TextView tvResendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvResendCode == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_title_email;
      TextView tvTitleEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEmail == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentPhoneOtpRegisterBinding((ConstraintLayout) rootView, btnBack, btnConfirm,
          editText1, editText2, editText3, editText4, layoutOtp, layoutResend, popupMessageView,
          progressBar, tvDescriptionOtp, tvError, tvOtpNumber, tvResendCode, tvTimer, tvTitleEmail);
    }
    // Only a break leads here, so id still holds the failing lookup's ID, and getResourceName
    // turns it into a package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
