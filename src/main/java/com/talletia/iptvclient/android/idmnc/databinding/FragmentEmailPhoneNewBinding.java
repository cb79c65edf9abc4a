/*
 * Gives callers typed references to the views of the fragment_email_phone_new layout: buttons,
 * edit texts, input layouts, images, text views, a progress bar, a popup view and an included
 * toolbar. Either inflate overload creates the layout and passes its root to bind. bind checks all
 * 23 references in a fixed order and builds one immutable instance only when every one is found. A
 * single missing id aborts with a NullPointerException that names it, so the fields never hold
 * null.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

public final class FragmentEmailPhoneNewBinding implements ViewBinding {
  /**
   * Layout root; bind casts the passed view to ConstraintLayout only after all lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final TextView cekStatusEmail;

  /**
   * Nested binding for the included toolbar layout. Its views are reached through this object
   * rather than through fields here.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final AppCompatEditText etCodePhone;

  @NonNull
  public final AppCompatEditText etConfirmPassword;

  @NonNull
  public final AppCompatEditText etEmailPhone;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final ImageView ivChecklist;

  @NonNull
  public final ImageView ivImageIcon;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPassword;

  @NonNull
  public final LinearLayout lLBtnNextback;

  @NonNull
  public final LinearLayout linearLayoutInputForm;

  /**
   * Typed as a plain View, so bind accepts any view type with this id, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View linearLayoutStatus;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The three TextInputLayouts and the edit texts are separate fields, each found by its own id,
   * so every wrapper and every field must exist for bind to succeed.
   */
  @NonNull
  public final TextInputLayout textLayoutConfirmPassword;

  @NonNull
  public final TextInputLayout textLayoutEmail;

  @NonNull
  public final TextInputLayout textLayoutPassword;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvTerm;

  private FragmentEmailPhoneNewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnPrevious, @NonNull TextView cekStatusEmail,
      @NonNull DefaultToolbarBinding defaultToolbar, @NonNull AppCompatEditText etCodePhone,
      @NonNull AppCompatEditText etConfirmPassword, @NonNull AppCompatEditText etEmailPhone,
      @NonNull AppCompatEditText etPassword, @NonNull ImageView ivChecklist,
      @NonNull ImageView ivImageIcon, @NonNull ImageView ivLogo, @NonNull ImageView ivPassword,
      @NonNull LinearLayout lLBtnNextback, @NonNull LinearLayout linearLayoutInputForm,
      @NonNull View linearLayoutStatus, @NonNull PopupMessageView popupMessageView,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout textLayoutConfirmPassword,
      @NonNull TextInputLayout textLayoutEmail, @NonNull TextInputLayout textLayoutPassword,
      @NonNull TextView tvError, @NonNull TextView tvForgotPassword, @NonNull TextView tvTerm) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.cekStatusEmail = cekStatusEmail;
    this.defaultToolbar = defaultToolbar;
    this.etCodePhone = etCodePhone;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmailPhone = etEmailPhone;
    this.etPassword = etPassword;
    this.ivChecklist = ivChecklist;
    this.ivImageIcon = ivImageIcon;
    this.ivLogo = ivLogo;
    this.ivPassword = ivPassword;
    this.lLBtnNextback = lLBtnNextback;
    this.linearLayoutInputForm = linearLayoutInputForm;
    this.linearLayoutStatus = linearLayoutStatus;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.textLayoutConfirmPassword = textLayoutConfirmPassword;
    this.textLayoutEmail = textLayoutEmail;
    this.textLayoutPassword = textLayoutPassword;
    this.tvError = tvError;
    this.tvForgotPassword = tvForgotPassword;
    this.tvTerm = tvTerm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailPhoneNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached hierarchy with no parent, so no parent layout params apply and the caller
    // must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailPhoneNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the inflater returns the layout root, not the parent, which bind
    // needs as its argument. The parent still supplies layout params. Attaching is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_email_phone_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailPhoneNewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Each step sets id before the lookup so that a break leaves the failing id behind. Checks
      // stop at the first null: if btn_next and tv_term are both missing, only btn_next is
      // reported.
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      Button btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.cek_status_email;
      TextView cekStatusEmail = ViewBindings.findChildViewById(rootView, id);
      if (cekStatusEmail == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      // Only the include's root is checked here; any checks on the toolbar's children belong to
      // DefaultToolbarBinding.bind.
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.et_code_phone;
      AppCompatEditText etCodePhone = ViewBindings.findChildViewById(rootView, id);
      if (etCodePhone == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      AppCompatEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_email_phone;
      AppCompatEditText etEmailPhone = ViewBindings.findChildViewById(rootView, id);
      if (etEmailPhone == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_checklist;
      ImageView ivChecklist = ViewBindings.findChildViewById(rootView, id);
      if (ivChecklist == null) {
        break missingId;
      }

      id = R.id.iv_image_icon;
      ImageView ivImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivImageIcon == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_password;
      ImageView ivPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivPassword == null) {
        break missingId;
      }

      // This id is matched exactly as written, with its mixed case, against the resource ids; a
      // different spelling in the layout would fail here.
      id = R.id.lL_btn_nextback;
      LinearLayout lLBtnNextback = ViewBindings.findChildViewById(rootView, id);
      if (lLBtnNextback == null) {
        break missingId;
      }

      id = R.id.linear_layout_input_form;
      LinearLayout linearLayoutInputForm = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutInputForm == null) {
        break missingId;
      }

      // Retrieved as View, so this check only requires some view with the id to exist, whatever
      // its class.
      id = R.id.linear_layout_status;
      View linearLayoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutStatus == null) {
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

      id = R.id.textLayoutConfirmPassword;
      TextInputLayout textLayoutConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutConfirmPassword == null) {
        break missingId;
      }

      id = R.id.textLayoutEmail;
      TextInputLayout textLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutEmail == null) {
        break missingId;
      }

      id = R.id.textLayoutPassword;
      TextInputLayout textLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutPassword == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_term;
      TextView tvTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      // The root cast runs after every lookup, so a missing view is reported first. Only a root
      // with all views present but of another class reaches a ClassCastException here.
      return new FragmentEmailPhoneNewBinding((ConstraintLayout) rootView, btnNext, btnPrevious,
          cekStatusEmail, binding_defaultToolbar, etCodePhone, etConfirmPassword, etEmailPhone,
          etPassword, ivChecklist, ivImageIcon, ivLogo, ivPassword, lLBtnNextback,
          linearLayoutInputForm, linearLayoutStatus, popupMessageView, progressBar,
          textLayoutConfirmPassword, textLayoutEmail, textLayoutPassword, tvError, tvForgotPassword,
          tvTerm);
    }
    // Reached only through a break. The resource name of the id left by the failed step makes the
    // message identify which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
