/*
 * Holds typed references to the views of the activity_create_password layout. The inflate
 * overloads read the layout and pass its root to bind. bind checks nine required ids in a fixed
 * order and throws with the first absent id when one is not found. progress_view is the only
 * lookup without a null check, so progressView may be null while every other field is guaranteed
 * non-null. The root is a ConstraintLayout, returned by getRoot.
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

public final class ActivityCreatePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final ImageView imgWarning;

  @NonNull
  public final ImageView ivCloseIntro;

  @NonNull
  public final TextInputLayout layoutEtPassword;

  @NonNull
  public final PopupMessageView popupMessageView;

  /**
   * The only field allowed to be null; bind stores whatever the lookup returned, so callers must
   * check it before touching the progress bar.
   */
  @Nullable
  public final ProgressBar progressView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvAgreement;

  /**
   * Private, so instances come only from bind, which checks every argument except progressView.
   */
  private ActivityCreatePasswordBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull Button btnContinue, @NonNull TextInputEditText etPassword,
                                        @NonNull ImageView imgWarning, @NonNull ImageView ivCloseIntro,
                                        @NonNull TextInputLayout layoutEtPassword,
                                        @NonNull PopupMessageView popupMessageView, @Nullable ProgressBar progressView,
                                        @NonNull TextView textView, @NonNull TextView textView2,
                                        @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etPassword = etPassword;
    this.imgWarning = imgWarning;
    this.ivCloseIntro = ivCloseIntro;
    this.layoutEtPassword = layoutEtPassword;
    this.popupMessageView = popupMessageView;
    this.progressView = progressView;
    this.textView = textView;
    this.textView2 = textView2;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Root of the inflated layout; the fields all refer to views below it.
    return rootView;
  }

  @NonNull
  public static ActivityCreatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached and has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here; whether it receives the root is
    // decided by attachToParent just below.
    View root = inflater.inflate(R.layout.activity_create_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatePasswordBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each required lookup so that a break leaves it holding the id that
      // failed, e.g. R.id.et_password when that field is absent.
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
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

      id = R.id.layout_et_password;
      TextInputLayout layoutEtPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutEtPassword == null) {
        break missingId;
      }

      id = R.id.popup_message_view;
      PopupMessageView popupMessageView = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageView == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, R.id.progress_view);

      // The progress_view lookup above neither sets id nor breaks, so its absence is never
      // reported; required checking resumes with textView.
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

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      // Built only after all nine required views were found; progressView is passed as found,
      // including null, and a root that is not a ConstraintLayout throws ClassCastException on the
      // cast.
      return new ActivityCreatePasswordBinding((ConstraintLayout) rootView, btnContinue, etPassword,
              imgWarning, ivCloseIntro, layoutEtPassword, popupMessageView, progressView,
              textView, textView2, tvAgreement);
    }
    // Reached only through a break, so id names a required view and never progress_view.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if img_warning is the first required view not found, the message ends with
    // id/img_warning.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
