/*
 * Holds typed references to the views of the activity_otp_kvision layout, so callers reach them
 * through fields instead of repeated lookups. Both inflate overloads end in bind. bind looks up
 * all twenty-five required children by ID and wraps the included toolbar in its own
 * DefaultToolbarBinding. Only after every lookup succeeds does it call the private constructor, so
 * an instance never has a missing view. The first absent view stops binding with a
 * NullPointerException naming that view's resource, and getRoot returns the ConstraintLayout that
 * bind received.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

public final class ActivityOtpKvisionBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the View passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNextOtp;

  @NonNull
  public final ConstraintLayout contentLayoutOtp;

  /**
   * A nested binding rather than a View: bind finds the include's root by R.id.default_toolbar and
   * hands it to DefaultToolbarBinding.bind, so the toolbar's inner views are reached through this
   * object.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  /**
   * One of five EditText fields, declared and looked up in alphabetical order of name (etFive,
   * etFour, etOne, etThree, etTwo), not one to five, so code that walks them in sequence must
   * choose its own order.
   */
  @NonNull
  public final EditText etFive;

  @NonNull
  public final EditText etFour;

  @NonNull
  public final EditText etOne;

  @NonNull
  public final EditText etThree;

  @NonNull
  public final EditText etTwo;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final ConstraintLayout layoutOtp;

  @NonNull
  public final LinearLayout layoutResend;

  @NonNull
  public final ConstraintLayout layoutSuccess;

  @NonNull
  public final PopupMessageView popupMessageView;

  /**
   * Looked up by R.id.progressBar, an ID distinct from progress_bar_otp below; both are required,
   * so renaming either in the layout makes bind throw.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarOtp;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final TextView tvDescSuccess;

  @NonNull
  public final TextView tvDescUero;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvResendCode;

  @NonNull
  public final TextView tvSuccessPaired;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitleOtp;

  /**
   * Private, so the only route to an instance is bind, which has already null-checked every
   * argument; it just stores the references.
   */
  private ActivityOtpKvisionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNextOtp,
      @NonNull ConstraintLayout contentLayoutOtp, @NonNull DefaultToolbarBinding defaultToolbar,
      @NonNull EditText etFive, @NonNull EditText etFour, @NonNull EditText etOne,
      @NonNull EditText etThree, @NonNull EditText etTwo, @NonNull ImageView ivError,
      @NonNull ImageView ivSuccess, @NonNull LinearLayout layoutError,
      @NonNull ConstraintLayout layoutOtp, @NonNull LinearLayout layoutResend,
      @NonNull ConstraintLayout layoutSuccess, @NonNull PopupMessageView popupMessageView,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarOtp,
      @NonNull NegativeScenarioView scenarioView, @NonNull TextView tvDescSuccess,
      @NonNull TextView tvDescUero, @NonNull TextView tvError, @NonNull TextView tvResendCode,
      @NonNull TextView tvSuccessPaired, @NonNull TextView tvTimer, @NonNull TextView tvTitleOtp) {
    this.rootView = rootView;
    this.btnNextOtp = btnNextOtp;
    this.contentLayoutOtp = contentLayoutOtp;
    this.defaultToolbar = defaultToolbar;
    this.etFive = etFive;
    this.etFour = etFour;
    this.etOne = etOne;
    this.etThree = etThree;
    this.etTwo = etTwo;
    this.ivError = ivError;
    this.ivSuccess = ivSuccess;
    this.layoutError = layoutError;
    this.layoutOtp = layoutOtp;
    this.layoutResend = layoutResend;
    this.layoutSuccess = layoutSuccess;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.progressBarOtp = progressBarOtp;
    this.scenarioView = scenarioView;
    this.tvDescSuccess = tvDescSuccess;
    this.tvDescUero = tvDescUero;
    this.tvError = tvError;
    this.tvResendCode = tvResendCode;
    this.tvSuccessPaired = tvSuccessPaired;
    this.tvTimer = tvTimer;
    this.tvTitleOtp = tvTitleOtp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpKvisionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no LayoutParams from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpKvisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent, when given, only lets the inflater build
    // LayoutParams, and attaching is done by the addView below. If attachToParent is true but
    // parent is null, that addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_otp_kvision, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpKvisionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each lookup, so after a break it still
    // holds the ID that was not found.
    int id;
    // Lookups run in the order below and leave the block at the first miss; if both et_one and
    // tv_timer are absent, only et_one is reported because it is checked first.
    missingId: {
      id = R.id.btn_next_otp;
      // findChildViewById searches the children of rootView and returns null when no view has the
      // ID, which is what each check tests.
      Button btnNextOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnNextOtp == null) {
        break missingId;
      }

      id = R.id.content_layout_otp;
      ConstraintLayout contentLayoutOtp = ViewBindings.findChildViewById(rootView, id);
      if (contentLayoutOtp == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      // Typed as plain View since only the include's root is fetched; DefaultToolbarBinding.bind
      // runs after the null check, so it never receives null.
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.et_five;
      EditText etFive = ViewBindings.findChildViewById(rootView, id);
      if (etFive == null) {
        break missingId;
      }

      id = R.id.et_four;
      EditText etFour = ViewBindings.findChildViewById(rootView, id);
      if (etFour == null) {
        break missingId;
      }

      id = R.id.et_one;
      EditText etOne = ViewBindings.findChildViewById(rootView, id);
      if (etOne == null) {
        break missingId;
      }

      id = R.id.et_three;
      EditText etThree = ViewBindings.findChildViewById(rootView, id);
      if (etThree == null) {
        break missingId;
      }

      id = R.id.et_two;
      EditText etTwo = ViewBindings.findChildViewById(rootView, id);
      if (etTwo == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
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

      id = R.id.layout_resend;
      LinearLayout layoutResend = ViewBindings.findChildViewById(rootView, id);
      if (layoutResend == null) {
        break missingId;
      }

      id = R.id.layout_success;
      ConstraintLayout layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }

      id = R.id.popup_message_view;
      PopupMessageView popupMessageView = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_otp;
      ProgressBar progressBarOtp = ViewBindings.findChildViewById(rootView, id);
      if (progressBarOtp == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      id = R.id.tv_desc_success;
      TextView tvDescSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvDescSuccess == null) {
        break missingId;
      }

      id = R.id.tv_desc_uero;
      TextView tvDescUero = ViewBindings.findChildViewById(rootView, id);
      if (tvDescUero == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_resend_code;
      TextView tvResendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvResendCode == null) {
        break missingId;
      }

      id = R.id.tv_success_paired;
      TextView tvSuccessPaired = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessPaired == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_title_otp;
      TextView tvTitleOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOtp == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast fails with a ClassCastException if the
      // layout's root is another type.
      return new ActivityOtpKvisionBinding((ConstraintLayout) rootView, btnNextOtp,
          contentLayoutOtp, binding_defaultToolbar, etFive, etFour, etOne, etThree, etTwo, ivError,
          ivSuccess, layoutError, layoutOtp, layoutResend, layoutSuccess, popupMessageView,
          progressBar, progressBarOtp, scenarioView, tvDescSuccess, tvDescUero, tvError,
          tvResendCode, tvSuccessPaired, tvTimer, tvTitleOtp);
    }
    // getResourceName turns the numeric ID into text of the form package:id/entry, such as one
    // ending in id/tv_title_otp, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
