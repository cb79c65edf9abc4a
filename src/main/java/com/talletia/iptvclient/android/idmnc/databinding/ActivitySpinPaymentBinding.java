/*
 * Gives typed access to the views of the activity_spin_payment layout, whose root is a
 * ConstraintLayout. A binding comes either from an inflate overload, which inflates the layout and
 * then binds it, or from calling bind on an existing tree. bind looks up twenty children in a
 * fixed order, wraps the toolbar child in a nested DefaultToolbarBinding and builds the binding
 * only when every lookup succeeds. Otherwise it throws an error that names the first missing id.
 * Nothing here changes after construction, so one binding stays tied to one inflated tree.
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

import com.google.android.material.textfield.TextInputLayout;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

/**
 * Instances are created only by bind, through the private constructor, and every field is final.
 */
public final class ActivitySpinPaymentBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is the same object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPayNow;

  /**
   * A nested binding built from the default_toolbar view; reach the toolbar's own children through
   * it.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final ImageView ivVoucherSpin;

  @NonNull
  public final ConstraintLayout layoutAction;

  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * Kept separate from etPhoneNumber; each is found by its own id, and bind does not relate the
   * two.
   */
  @NonNull
  public final TextInputLayout layoutPhoneNumber;

  /**
   * This is the PopupMessageView from the negativescenario package, which differs from the
   * customviews class used in ActivitySettingBinding.
   */
  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textHandPhone;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDayUnit;

  @NonNull
  public final TextView tvDayValue;

  @NonNull
  public final TextView tvPleaseWait;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvVoucher;

  @NonNull
  public final LinearLayout voucherPermata;

  /**
   * Many parameters share the TextView type, so swapped arguments in bind still compile but attach
   * views to the wrong fields. Keep the argument order in step with this parameter list.
   */
  private ActivitySpinPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPayNow,
      @NonNull DefaultToolbarBinding defaultToolbar, @NonNull EditText etPhoneNumber,
      @NonNull ImageView ivVoucherSpin, @NonNull ConstraintLayout layoutAction,
      @NonNull ConstraintLayout layoutHeader, @NonNull TextInputLayout layoutPhoneNumber,
      @NonNull PopupMessageView popupMessageView, @NonNull ProgressBar progressBar,
      @NonNull TextView textDescription, @NonNull TextView textHandPhone,
      @NonNull TextView textTitle, @NonNull TextView tvAmount, @NonNull TextView tvDayUnit,
      @NonNull TextView tvDayValue, @NonNull TextView tvPleaseWait, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceTitle, @NonNull TextView tvVoucher,
      @NonNull LinearLayout voucherPermata) {
    this.rootView = rootView;
    this.btnPayNow = btnPayNow;
    this.defaultToolbar = defaultToolbar;
    this.etPhoneNumber = etPhoneNumber;
    this.ivVoucherSpin = ivVoucherSpin;
    this.layoutAction = layoutAction;
    this.layoutHeader = layoutHeader;
    this.layoutPhoneNumber = layoutPhoneNumber;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.textDescription = textDescription;
    this.textHandPhone = textHandPhone;
    this.textTitle = textTitle;
    this.tvAmount = tvAmount;
    this.tvDayUnit = tvDayUnit;
    this.tvDayValue = tvDayValue;
    this.tvPleaseWait = tvPleaseWait;
    this.tvPrice = tvPrice;
    this.tvPriceTitle = tvPriceTitle;
    this.tvVoucher = tvVoucher;
    this.voucherPermata = voucherPermata;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpinPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places getRoot() in a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpinPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; passing false keeps attaching under the control
    // of the flag below.
    View root = inflater.inflate(R.layout.activity_spin_payment, parent, false);
    // parent must be non-null when this branch runs, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, but that cast is checked only after all twenty lookups
   * succeed.
   */
  @NonNull
  public static ActivitySpinPaymentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Every step sets id before it searches, so a break leaves id pointing at the first view that
    // was not found.
    missingId: {
      id = R.id.btn_pay_now;
      Button btnPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      // Fetched as a plain View because its field holds a nested binding, not the view itself.
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a real view. Anything it
      // throws surfaces before the remaining eighteen lookups run.
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.iv_voucher_spin;
      ImageView ivVoucherSpin = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucherSpin == null) {
        break missingId;
      }

      id = R.id.layout_action;
      ConstraintLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_phone_number;
      // The lookup result is cast to the declared type, so a view of another class fails with a
      // ClassCastException here instead of with the missing-view error.
      TextInputLayout layoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneNumber == null) {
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

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_hand_phone;
      TextView textHandPhone = ViewBindings.findChildViewById(rootView, id);
      if (textHandPhone == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_day_unit;
      TextView tvDayUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDayUnit == null) {
        break missingId;
      }

      id = R.id.tv_day_value;
      TextView tvDayValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDayValue == null) {
        break missingId;
      }

      id = R.id.tv_please_wait;
      TextView tvPleaseWait = ViewBindings.findChildViewById(rootView, id);
      if (tvPleaseWait == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      TextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_voucher;
      TextView tvVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucher == null) {
        break missingId;
      }

      id = R.id.voucher_permata;
      LinearLayout voucherPermata = ViewBindings.findChildViewById(rootView, id);
      if (voucherPermata == null) {
        break missingId;
      }

      // The root cast happens here; a root that is not a ConstraintLayout throws a
      // ClassCastException only at this point.
      return new ActivitySpinPaymentBinding((ConstraintLayout) rootView, btnPayNow,
          binding_defaultToolbar, etPhoneNumber, ivVoucherSpin, layoutAction, layoutHeader,
          layoutPhoneNumber, popupMessageView, progressBar, textDescription, textHandPhone,
          textTitle, tvAmount, tvDayUnit, tvDayValue, tvPleaseWait, tvPrice, tvPriceTitle,
          tvVoucher, voucherPermata);
    }
    // Example: if both tv_price and tv_voucher are missing, lookup stops at tv_price because it
    // comes first, so id is R.id.tv_price and the message ends in id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
