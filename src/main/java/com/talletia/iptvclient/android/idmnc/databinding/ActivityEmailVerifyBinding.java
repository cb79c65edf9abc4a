/*
 * Holds typed references to the six child views of the activity_email_verify layout and its
 * ConstraintLayout root. inflate creates the layout without attaching it, adds it to the parent
 * only when asked, and passes the root to bind; bind can also take a view that already exists.
 * Every view here is required, and bind throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

public final class ActivityEmailVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloseIntro;

  /**
   * Typed as the PopupMessageView from the negativescenario package. A view of another class at
   * this id fails with ClassCastException inside bind.
   */
  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvNotGetEmail;

  @NonNull
  public final TextView tvResendVerification;

  @NonNull
  public final TextView tvSentVerification;

  /**
   * Private and called only from bind after all six lookups succeed, so none of these fields is
   * ever null.
   */
  private ActivityEmailVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCloseIntro, @NonNull PopupMessageView popupMessageView,
      @NonNull TextView textView, @NonNull TextView tvNotGetEmail,
      @NonNull TextView tvResendVerification, @NonNull TextView tvSentVerification) {
    this.rootView = rootView;
    this.ivCloseIntro = ivCloseIntro;
    this.popupMessageView = popupMessageView;
    this.textView = textView;
    this.tvNotGetEmail = tvNotGetEmail;
    this.tvResendVerification = tvResendVerification;
    this.tvSentVerification = tvSentVerification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so the inflater returns the layout's root rather than the parent;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_email_verify, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailVerifyBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run from top to bottom. If iv_close_intro and textView were both absent, the error
      // would name iv_close_intro only.
      id = R.id.iv_close_intro;
      ImageView ivCloseIntro = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseIntro == null) {
        break missingId;
      }

      id = R.id.popup_message_view;
      PopupMessageView popupMessageView = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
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

      // If the layout's top view is not a ConstraintLayout, this cast throws ClassCastException
      // instead of the missing-view error.
      return new ActivityEmailVerifyBinding((ConstraintLayout) rootView, ivCloseIntro,
          popupMessageView, textView, tvNotGetEmail, tvResendVerification, tvSentVerification);
    }
    // id holds the lookup that failed, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
