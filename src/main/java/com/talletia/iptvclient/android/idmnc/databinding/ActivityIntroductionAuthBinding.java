/*
 * Holds references to the views of the activity_introduction_auth layout, obtained through inflate
 * or bind. Both inflate methods create the tree and pass it to bind, which checks each required
 * child in a fixed order and throws naming the first one absent, so a returned object has every
 * field set. The root itself serves as layoutIntroduction. Two popup fields use classes with the
 * same simple name from different packages.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView;

/**
 * The constructor is private and is reached only from bind after all checks, so no field is null
 * on any instance.
 */
public final class ActivityIntroductionAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnFacebook;

  @NonNull
  public final Button btnGoogle;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final ImageView imgWarning;

  @NonNull
  public final ImageView ivCloseIntro;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout layoutIntroduction;

  @NonNull
  public final LinearLayout layoutLoginPhone;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  /**
   * Uses the imported PopupMessageView from the customviews package; popupMessageView2 below holds
   * the negativescenario class of the same simple name, which is why that one is written fully
   * qualified.
   */
  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView popupMessageView2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvDividerOr;

  @NonNull
  public final TextView tvErrorMessage;

  /**
   * Stores each argument as given; all the checks happen in bind.
   */
  private ActivityIntroductionAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull Button btnFacebook, @NonNull Button btnGoogle,
      @NonNull Button btnRegister, @NonNull TextInputEditText etPhone, @NonNull ImageView imgWarning,
      @NonNull ImageView ivCloseIntro, @NonNull ConstraintLayout layoutIntroduction,
      @NonNull LinearLayout layoutLoginPhone, @NonNull LinearLayoutCompat linearLayoutCompat,
      @NonNull PopupMessageView popupMessageView,
      @NonNull com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView popupMessageView2,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView tvAgreement,
      @NonNull TextView tvDividerOr, @NonNull TextView tvErrorMessage) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.btnRegister = btnRegister;
    this.etPhone = etPhone;
    this.imgWarning = imgWarning;
    this.ivCloseIntro = ivCloseIntro;
    this.layoutIntroduction = layoutIntroduction;
    this.layoutLoginPhone = layoutLoginPhone;
    this.linearLayoutCompat = linearLayoutCompat;
    this.popupMessageView = popupMessageView;
    this.popupMessageView2 = popupMessageView2;
    this.textView = textView;
    this.textView2 = textView2;
    this.tvAgreement = tvAgreement;
    this.tvDividerOr = tvDividerOr;
    this.tvErrorMessage = tvErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Short form with no parent and no attachment; the caller places the returned root.
   */
  @NonNull
  public static ActivityIntroductionAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout params during inflation. The view is attached with
   * addView only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityIntroductionAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_introduction_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up 16 child ids in order and takes layoutIntroduction from the root itself. Each result
   * is cast to its local's declared type, so a view of the wrong class under a matching id throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ActivityIntroductionAuthBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_facebook;
      Button btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_google;
      Button btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.et_phone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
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

      // Taken from the root without a lookup, because findChildViewById searches the root's
      // children and would not match the root itself. If the root is not a ConstraintLayout, this
      // cast throws before the remaining ids are checked.
      ConstraintLayout layoutIntroduction = (ConstraintLayout) rootView;

      id = R.id.layout_login_phone;
      LinearLayout layoutLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginPhone == null) {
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

      id = R.id.popup_message_view2;
      // The declared type selects the negativescenario PopupMessageView, so the view at
      // popup_message_view2 must be of that class, while the one at popup_message_view above must
      // be the other class.
      com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView popupMessageView2 = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageView2 == null) {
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

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_divider_or;
      TextView tvDividerOr = ViewBindings.findChildViewById(rootView, id);
      if (tvDividerOr == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as layoutIntroduction, so both
      // refer to the same view.
      return new ActivityIntroductionAuthBinding((ConstraintLayout) rootView, btnContinue,
          btnFacebook, btnGoogle, btnRegister, etPhone, imgWarning, ivCloseIntro,
          layoutIntroduction, layoutLoginPhone, linearLayoutCompat, popupMessageView,
          popupMessageView2, textView, textView2, tvAgreement, tvDividerOr, tvErrorMessage);
    }
    // Example: if btn_google is absent while btn_continue and btn_facebook exist, id holds
    // R.id.btn_google here, and the message ends with its name in package:type/entry form,
    // id/btn_google.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
