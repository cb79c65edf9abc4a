/*
 * Gives typed access to the views of the activity_verify_email layout, whose root is a
 * RelativeLayout, through ten final fields, one of them a nested TransparentToolbarAuthBinding.
 * Inflating here or binding an existing root both converge on bind, which looks up each child in a
 * fixed order and fails on the first one missing. The private constructor only stores references,
 * so every field is non-null once an instance exists.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.SeparatorTextView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

public final class ActivityVerifyEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnResendEmail;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final ProgressBar pbVerifEmail;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * Binding for the included toolbar layout; its inner views are read through this object's own
   * fields.
   */
  @NonNull
  public final TransparentToolbarAuthBinding transparentToolbar;

  @NonNull
  public final TextView tvCheckEmailVerification;

  @NonNull
  public final TextView txtInfoVerify;

  @NonNull
  public final SeparatorTextView txtSeparator;

  @NonNull
  public final TextView txtSignUp;

  /**
   * Reached only from bind, after all ten lookups have succeeded.
   */
  private ActivityVerifyEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnResendEmail, @NonNull NestedScrollView nestedScroll,
      @NonNull ProgressBar pbVerifEmail, @NonNull PopupMessageView popupMessageView,
      @NonNull RelativeLayout toolbarLayout,
      @NonNull TransparentToolbarAuthBinding transparentToolbar,
      @NonNull TextView tvCheckEmailVerification, @NonNull TextView txtInfoVerify,
      @NonNull SeparatorTextView txtSeparator, @NonNull TextView txtSignUp) {
    this.rootView = rootView;
    this.btnResendEmail = btnResendEmail;
    this.nestedScroll = nestedScroll;
    this.pbVerifEmail = pbVerifEmail;
    this.popupMessageView = popupMessageView;
    this.toolbarLayout = toolbarLayout;
    this.transparentToolbar = transparentToolbar;
    this.tvCheckEmailVerification = tvCheckEmailVerification;
    this.txtInfoVerify = txtInfoVerify;
    this.txtSeparator = txtSeparator;
    this.txtSignUp = txtSignUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience for callers with no parent, such as an activity passing getRoot to
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params and attaches separately below, so the method returns
    // the layout root whatever attachToParent is.
    View root = inflater.inflate(R.layout.activity_verify_email, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyEmailBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id already set
    // to the failing ID.
    missingId: {
      id = R.id.btnResendEmail;
      Button btnResendEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnResendEmail == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      // Lookups run in the order written; if both nested_scroll and a later view were missing,
      // only nested_scroll would be reported.
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.pbVerifEmail;
      ProgressBar pbVerifEmail = ViewBindings.findChildViewById(rootView, id);
      if (pbVerifEmail == null) {
        break missingId;
      }

      id = R.id.popup_message_view;
      PopupMessageView popupMessageView = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.transparent_toolbar;
      // Typed as plain View because the include's root is passed on to
      // TransparentToolbarAuthBinding.bind rather than used directly.
      View transparentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (transparentToolbar == null) {
        break missingId;
      }
      TransparentToolbarAuthBinding binding_transparentToolbar = TransparentToolbarAuthBinding.bind(transparentToolbar);

      id = R.id.tv_check_email_verification;
      TextView tvCheckEmailVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckEmailVerification == null) {
        break missingId;
      }

      id = R.id.txtInfoVerify;
      TextView txtInfoVerify = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoVerify == null) {
        break missingId;
      }

      id = R.id.txtSeparator;
      SeparatorTextView txtSeparator = ViewBindings.findChildViewById(rootView, id);
      if (txtSeparator == null) {
        break missingId;
      }

      id = R.id.txtSignUp;
      TextView txtSignUp = ViewBindings.findChildViewById(rootView, id);
      if (txtSignUp == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout root is not a RelativeLayout,
      // even after every child was found.
      return new ActivityVerifyEmailBinding((RelativeLayout) rootView, btnResendEmail, nestedScroll,
          pbVerifEmail, popupMessageView, toolbarLayout, binding_transparentToolbar,
          tvCheckEmailVerification, txtInfoVerify, txtSeparator, txtSignUp);
    }
    // getResourceName yields a name such as package:id/txtSignUp, which makes the failure readable
    // in a stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
