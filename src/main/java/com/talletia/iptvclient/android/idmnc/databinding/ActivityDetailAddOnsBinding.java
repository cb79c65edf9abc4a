/*
 * Holds typed references to the views of the activity_detail_add_ons layout, whose root is a
 * ConstraintLayout. The inflate overloads read the layout and pass the root to bind. bind checks
 * nineteen required ids in a fixed order and throws with the first absent one. default_toolbar is
 * found as a plain view and wrapped at once in its own DefaultToolbarBinding, so its inner views
 * are reached through the defaultToolbar field rather than as fields here. All fields are final
 * and set once, so an instance always refers to the views it was built with.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

public final class ActivityDetailAddOnsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelPay;

  @NonNull
  public final Button btnPayNow;

  /**
   * Holds a nested binding rather than a view; callers go through it, for example via its own
   * fields, to reach the toolbar's children.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final ConstraintLayout layoutAction;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A second progress bar with its own id, progress_bar_item; both bars are required and neither
   * stands in for the other.
   */
  @NonNull
  public final ProgressBar progressBarItem;

  @NonNull
  public final RecyclerView rvAddOns;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final TextView tvAdminAmount;

  @NonNull
  public final TextView tvAdminFee;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvPpn;

  @NonNull
  public final TextView tvPpnAmount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalPriceTitle;

  /**
   * Typed as plain View, so whatever view class carries this id is accepted without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Private, so bind is the only caller, and it passes the nested toolbar binding instead of the
   * raw toolbar view.
   */
  private ActivityDetailAddOnsBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull Button btnCancelPay, @NonNull Button btnPayNow,
                                      @NonNull DefaultToolbarBinding defaultToolbar,
                                      @NonNull ConstraintLayout layoutAction,
                                      @NonNull PopupMessageView popupMessageView,
                                      @NonNull ProgressBar progressBar,
                                      @NonNull ProgressBar progressBarItem,
                                      @NonNull RecyclerView rvAddOns,
                                      @NonNull NegativeScenarioView scenarioView,
                                      @NonNull TextView tvAdminAmount, @NonNull TextView tvAdminFee,
                                      @NonNull TextView tvAmount, @NonNull TextView tvPpn,
                                      @NonNull TextView tvPpnAmount, @NonNull TextView tvPrice,
                                      @NonNull TextView tvTitle, @NonNull TextView tvTotalAmount,
                                      @NonNull TextView tvTotalPriceTitle, @NonNull View view) {
    this.rootView = rootView;
    this.btnCancelPay = btnCancelPay;
    this.btnPayNow = btnPayNow;
    this.defaultToolbar = defaultToolbar;
    this.layoutAction = layoutAction;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.progressBarItem = progressBarItem;
    this.rvAddOns = rvAddOns;
    this.scenarioView = scenarioView;
    this.tvAdminAmount = tvAdminAmount;
    this.tvAdminFee = tvAdminFee;
    this.tvAmount = tvAmount;
    this.tvPpn = tvPpn;
    this.tvPpnAmount = tvPpnAmount;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalPriceTitle = tvTotalPriceTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Root of the inflated layout; every field, including the toolbar's nested binding, refers to
    // views below it.
    return rootView;
  }

  @NonNull
  public static ActivityDetailAddOnsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params; the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailAddOnsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when present, only supplies layout params at this point; attaching is done
    // separately so that bind always receives the root this call produced.
    View root = inflater.inflate(R.layout.activity_detail_add_ons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailAddOnsBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the view that failed; if
      // btn_pay_now is absent, the message names btn_pay_now even when later views are missing
      // too.
      id = R.id.btn_cancel_pay;
      Button btnCancelPay = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPay == null) {
        break missingId;
      }

      id = R.id.btn_pay_now;
      Button btnPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      // Looked up as a plain View because the nested binding does its own typed lookups inside it.
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      // The nested binding is built right after the null check and before layout_action is looked
      // up, so any exception from DefaultToolbarBinding.bind surfaces before the remaining ids are
      // checked.
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.layout_action;
      ConstraintLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.popup_message_view;
      PopupMessageView popupMessageView = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageView == null) {
        break missingId;
      }

      // progress_bar and progress_bar_item are checked as separate required ids; a layout holding
      // only one of them fails at the other.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_item;
      ProgressBar progressBarItem = ViewBindings.findChildViewById(rootView, id);
      if (progressBarItem == null) {
        break missingId;
      }

      id = R.id.rv_add_ons;
      RecyclerView rvAddOns = ViewBindings.findChildViewById(rootView, id);
      if (rvAddOns == null) {
        break missingId;
      }

      // Checked like every other required view; no lookup in this method is optional.
      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      id = R.id.tv_admin_amount;
      TextView tvAdminAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminAmount == null) {
        break missingId;
      }

      id = R.id.tv_admin_fee;
      TextView tvAdminFee = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminFee == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_ppn;
      TextView tvPpn = ViewBindings.findChildViewById(rootView, id);
      if (tvPpn == null) {
        break missingId;
      }

      id = R.id.tv_ppn_amount;
      TextView tvPpnAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPpnAmount == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_price_title;
      TextView tvTotalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceTitle == null) {
        break missingId;
      }

      // Any view class with this id passes, since only a non-null result is required.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the root is cast to ConstraintLayout,
      // which throws ClassCastException if the layout's root is of another type.
      return new ActivityDetailAddOnsBinding((ConstraintLayout) rootView, btnCancelPay, btnPayNow,
              binding_defaultToolbar, layoutAction, popupMessageView, progressBar, progressBarItem,
              rvAddOns, scenarioView, tvAdminAmount, tvAdminFee, tvAmount, tvPpn, tvPpnAmount,
              tvPrice, tvTitle, tvTotalAmount, tvTotalPriceTitle, view);
    }
    // Reached only through a break, so id holds the first required id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing tv_ppn gives a message ending with id/tv_ppn, while a missing
    // default_toolbar is reported before its nested binding is ever created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
