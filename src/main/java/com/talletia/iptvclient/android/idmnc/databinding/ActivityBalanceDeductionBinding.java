/*
 * Wraps the activity_balance_deduction layout in an object with one typed, non-null field per
 * required view id, so callers reach views without repeated lookups. Control enters through
 * inflate, which inflates the layout, optionally attaches it to a parent and then hands the root
 * to bind. bind can also be called directly on a root that is already inflated. bind looks up
 * every required id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names that id. Otherwise it passes all the views to the private
 * constructor, with the toolbar wrapped in its own nested binding rather than held as a bare view.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

/**
 * Every field is final and set once in the private constructor, so instances come only from
 * inflate or bind, and both of those null-check each view first.
 */
public final class ActivityBalanceDeductionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; every public view field below was found by searching
   * beneath this root, so they all belong to the same view tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnStartWatching;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Holds the binding built from the view under default_toolbar, not the view itself, so the
   * toolbar's own child views are reached through this object.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  /**
   * The four edit text fields are separate views bound to edit_text_1 through edit_text_4 one by
   * one, so code that treats them as a group has to read each field in turn.
   */
  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final EditText editText3;

  @NonNull
  public final EditText editText4;

  /**
   * A material TextInputEditText, which is a subclass of EditText, so the usual EditText text
   * methods apply to it.
   */
  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final ImageView imgChecked;

  @NonNull
  public final ImageView imgOtpVerified;

  @NonNull
  public final ImageView imgWarning;

  @NonNull
  public final ImageView imgWarningOtp;

  @NonNull
  public final ConstraintLayout layoutConfirmPackage;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final ConstraintLayout layoutOtp;

  @NonNull
  public final ConstraintLayout layoutOtpVerification;

  @NonNull
  public final ConstraintLayout layoutPackageDetail;

  @NonNull
  public final ConstraintLayout layoutPaymentSuccess;

  @NonNull
  public final LinearLayout layoutPhoneInput;

  @NonNull
  public final LinearLayout layoutProvider;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This class only binds the list view and sets no adapter on it; rows appear only after the
   * caller attaches one.
   */
  @NonNull
  public final RecyclerView rvMelonPaymentMethod;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvDetailPackage;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvErrorMessageOtp;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvPackageName2;

  @NonNull
  public final TextView tvPackagePrice;

  @NonNull
  public final TextView tvPackagePrice2;

  @NonNull
  public final TextView tvPaymentSuccess;

  @NonNull
  public final TextView tvPaymentSuccessDesc;

  @NonNull
  public final TextView tvResendCode;

  @NonNull
  public final TextView tvVerification;

  /**
   * Stores references without checking them, which is sound only because bind has already rejected
   * null for each one. Many parameters share a type, so their order must match the argument order
   * in bind's constructor call; swapping two TextView arguments would still compile but would bind
   * the wrong views to the fields.
   */
  private ActivityBalanceDeductionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnStartWatching, @NonNull ConstraintLayout contentLayout,
      @NonNull DefaultToolbarBinding defaultToolbar, @NonNull EditText editText1,
      @NonNull EditText editText2, @NonNull EditText editText3, @NonNull EditText editText4,
      @NonNull TextInputEditText etPhone, @NonNull ImageView imgChecked,
      @NonNull ImageView imgOtpVerified, @NonNull ImageView imgWarning,
      @NonNull ImageView imgWarningOtp, @NonNull ConstraintLayout layoutConfirmPackage,
      @NonNull LinearLayout layoutError, @NonNull ConstraintLayout layoutOtp,
      @NonNull ConstraintLayout layoutOtpVerification, @NonNull ConstraintLayout layoutPackageDetail,
      @NonNull ConstraintLayout layoutPaymentSuccess, @NonNull LinearLayout layoutPhoneInput,
      @NonNull LinearLayout layoutProvider, @NonNull LinearLayoutCompat linearLayoutCompat,
      @NonNull PopupMessageView popupMessageView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvMelonPaymentMethod, @NonNull NegativeScenarioView scenarioView,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView tvDetailPackage,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvErrorMessageOtp,
      @NonNull TextView tvPackageName, @NonNull TextView tvPackageName2,
      @NonNull TextView tvPackagePrice, @NonNull TextView tvPackagePrice2,
      @NonNull TextView tvPaymentSuccess, @NonNull TextView tvPaymentSuccessDesc,
      @NonNull TextView tvResendCode, @NonNull TextView tvVerification) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnStartWatching = btnStartWatching;
    this.contentLayout = contentLayout;
    this.defaultToolbar = defaultToolbar;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.editText4 = editText4;
    this.etPhone = etPhone;
    this.imgChecked = imgChecked;
    this.imgOtpVerified = imgOtpVerified;
    this.imgWarning = imgWarning;
    this.imgWarningOtp = imgWarningOtp;
    this.layoutConfirmPackage = layoutConfirmPackage;
    this.layoutError = layoutError;
    this.layoutOtp = layoutOtp;
    this.layoutOtpVerification = layoutOtpVerification;
    this.layoutPackageDetail = layoutPackageDetail;
    this.layoutPaymentSuccess = layoutPaymentSuccess;
    this.layoutPhoneInput = layoutPhoneInput;
    this.layoutProvider = layoutProvider;
    this.linearLayoutCompat = linearLayoutCompat;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.rvMelonPaymentMethod = rvMelonPaymentMethod;
    this.scenarioView = scenarioView;
    this.textView = textView;
    this.textView2 = textView2;
    this.tvDetailPackage = tvDetailPackage;
    this.tvErrorMessage = tvErrorMessage;
    this.tvErrorMessageOtp = tvErrorMessageOtp;
    this.tvPackageName = tvPackageName;
    this.tvPackageName2 = tvPackageName2;
    this.tvPackagePrice = tvPackagePrice;
    this.tvPackagePrice2 = tvPackagePrice2;
    this.tvPaymentSuccess = tvPaymentSuccess;
    this.tvPaymentSuccessDesc = tvPaymentSuccessDesc;
    this.tvResendCode = tvResendCode;
    this.tvVerification = tvVerification;
  }

  /**
   * Returns the same view that was passed to bind, already narrowed to ConstraintLayout, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root's layout_ attributes are not turned into layout
   * params; this form suits a root that becomes an activity's content view.
   */
  @NonNull
  public static ActivityBalanceDeductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceDeductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the inflater can build the root's layout params from its
    // layout_ attributes; false keeps the inflater from attaching it, because attaching is done by
    // hand just below.
    View root = inflater.inflate(R.layout.activity_balance_deduction, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root has been attached, so if a required id is missing, the exception
    // is thrown while the root is already inside parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout, because the last step casts it to that type.
   */
  @NonNull
  public static ActivityBalanceDeductionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    // id is reassigned before each lookup, so when a break fires it still holds the id that
    // failed; breaking out of the labelled block skips straight to the error path.
    missingId: {
      id = R.id.btn_next;
      // The generic lookup returns the type of the variable it is assigned to, so a view with the
      // right id but a different class fails with a ClassCastException rather than taking this
      // null path.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_start_watching;
      Button btnStartWatching = ViewBindings.findChildViewById(rootView, id);
      if (btnStartWatching == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Looked up as a plain View, since only its nested binding needs its concrete type.
      id = R.id.default_toolbar;
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      // The nested binding is built from the toolbar view before any later id is checked.
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      // Order decides the error: if edit_text_2 and tv_verification were both absent, the break at
      // edit_text_2 fires first, so the message names only edit_text_2 and later ids are never
      // looked up.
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

      id = R.id.et_phone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.img_checked;
      ImageView imgChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgChecked == null) {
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

      id = R.id.img_warning_otp;
      ImageView imgWarningOtp = ViewBindings.findChildViewById(rootView, id);
      if (imgWarningOtp == null) {
        break missingId;
      }

      id = R.id.layout_confirm_package;
      ConstraintLayout layoutConfirmPackage = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmPackage == null) {
        break missingId;
      }

      id = R.id.layout_error;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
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

      id = R.id.layout_package_detail;
      ConstraintLayout layoutPackageDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutPackageDetail == null) {
        break missingId;
      }

      id = R.id.layout_payment_success;
      ConstraintLayout layoutPaymentSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentSuccess == null) {
        break missingId;
      }

      id = R.id.layout_phone_input;
      LinearLayout layoutPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneInput == null) {
        break missingId;
      }

      id = R.id.layout_provider;
      LinearLayout layoutProvider = ViewBindings.findChildViewById(rootView, id);
      if (layoutProvider == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.popup_message_view;
      PopupMessageView popupMessageView = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_melon_paymentMethod;
      RecyclerView rvMelonPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (rvMelonPaymentMethod == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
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

      id = R.id.tv_detail_package;
      TextView tvDetailPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailPackage == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_error_message_otp;
      TextView tvErrorMessageOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessageOtp == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tv_package_name2;
      TextView tvPackageName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName2 == null) {
        break missingId;
      }

      id = R.id.tv_package_price;
      TextView tvPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPackagePrice == null) {
        break missingId;
      }

      id = R.id.tv_package_price2;
      TextView tvPackagePrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPackagePrice2 == null) {
        break missingId;
      }

      id = R.id.tv_payment_success;
      TextView tvPaymentSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentSuccess == null) {
        break missingId;
      }

      id = R.id.tv_payment_success_desc;
      TextView tvPaymentSuccessDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentSuccessDesc == null) {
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

      // Reached only after every lookup has succeeded, so each argument is non-null here; the cast
      // throws a ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityBalanceDeductionBinding((ConstraintLayout) rootView, btnNext,
          btnStartWatching, contentLayout, binding_defaultToolbar, editText1, editText2, editText3,
          editText4, etPhone, imgChecked, imgOtpVerified, imgWarning, imgWarningOtp,
          layoutConfirmPackage, layoutError, layoutOtp, layoutOtpVerification, layoutPackageDetail,
          layoutPaymentSuccess, layoutPhoneInput, layoutProvider, linearLayoutCompat,
          popupMessageView, progressBar, rvMelonPaymentMethod, scenarioView, textView, textView2,
          tvDetailPackage, tvErrorMessage, tvErrorMessageOtp, tvPackageName, tvPackageName2,
          tvPackagePrice, tvPackagePrice2, tvPaymentSuccess, tvPaymentSuccessDesc, tvResendCode,
          tvVerification);
    }
    // Turns the integer id that caused the break into its resource name, in package:type/entry
    // form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with that name, and it reports only the first missing
    // id found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
