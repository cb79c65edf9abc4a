/*
 * Binds the activity_forgot_password layout, whose root is a RelativeLayout, to typed fields for
 * its buttons, email field, scroll container, progress bar and login text. Instances come from
 * inflate, which builds the layout and hands its root to bind, or from bind directly. bind checks
 * ten child ids in a fixed order and throws a NullPointerException naming the first one it cannot
 * find. The root itself is also exposed as activityRegister, without any lookup.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.talletia.iptvclient.android.idmnc.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root into this field instead of searching for it, so
   * activityRegister and getRoot() return one view.
   */
  @NonNull
  public final RelativeLayout activityRegister;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button buttonForgotPassword;

  @NonNull
  public final AppCompatEditText editTextEmail;

  @NonNull
  public final ImageView imageMoviebay;

  @NonNull
  public final LinearLayout linearButton;

  @NonNull
  public final ScrollView nestedScroll;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout textLayoutEmail;

  @NonNull
  public final TextView viewLogin;

  /**
   * Private; it receives the root twice, once as rootView and once as activityRegister.
   */
  private ActivityForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityRegister, @NonNull Button btnBack, @NonNull Button btnNext,
      @NonNull Button buttonForgotPassword, @NonNull AppCompatEditText editTextEmail,
      @NonNull ImageView imageMoviebay, @NonNull LinearLayout linearButton,
      @NonNull ScrollView nestedScroll, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout textLayoutEmail, @NonNull TextView viewLogin) {
    this.rootView = rootView;
    this.activityRegister = activityRegister;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.buttonForgotPassword = buttonForgotPassword;
    this.editTextEmail = editTextEmail;
    this.imageMoviebay = imageMoviebay;
    this.linearButton = linearButton;
    this.nestedScroll = nestedScroll;
    this.progressBar = progressBar;
    this.textLayoutEmail = textLayoutEmail;
    this.viewLogin = viewLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root that bind expects.
    // Attaching, when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    // Any failed lookup jumps past the constructor call with id naming that view. For example, a
    // missing view_login is reported only after the nine earlier lookups have succeeded.
    missingId: {
      // Taken directly from the root instead of looked up, so it needs no null check and never
      // sets id. A root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout activityRegister = (RelativeLayout) rootView;

      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.button_forgot_password;
      Button buttonForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonForgotPassword == null) {
        break missingId;
      }

      id = R.id.edit_text_email;
      AppCompatEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.image_moviebay;
      ImageView imageMoviebay = ViewBindings.findChildViewById(rootView, id);
      if (imageMoviebay == null) {
        break missingId;
      }

      id = R.id.linear_button;
      LinearLayout linearButton = ViewBindings.findChildViewById(rootView, id);
      if (linearButton == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      ScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textLayoutEmail;
      TextInputLayout textLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutEmail == null) {
        break missingId;
      }

      id = R.id.view_login;
      TextView viewLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewLogin == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so every argument is non-null.
      return new ActivityForgotPasswordBinding((RelativeLayout) rootView, activityRegister, btnBack,
          btnNext, buttonForgotPassword, editTextEmail, imageMoviebay, linearButton, nestedScroll,
          progressBar, textLayoutEmail, viewLogin);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
