/*
 * Holds direct references to the views of the billing-history detail screen, so callers read
 * fields instead of searching by id each time. The inflate methods build the view tree from
 * R.layout.activity_detail_billing_history and pass its root to bind. bind looks up each required
 * child by id in a fixed order, turns the toolbar include into its own binding, and passes
 * everything to the private constructor. Construction only goes through bind, so a returned
 * instance has every field filled. A layout that lacks any required id makes bind throw instead of
 * returning.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ExpandableTextViewNew;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

public final class ActivityDetailBillingHistoryBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; it is reachable from outside only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the result of DefaultToolbarBinding.bind on the found toolbar view rather than the view
   * itself, so the toolbar's own children are reached through that object.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final TextView tvBilling;

  @NonNull
  public final TextView tvCustomerId;

  /**
   * This field and tvPackage are ExpandableTextViewNew rather than plain TextView; the lookup
   * result is cast to that type on assignment, so the layout must declare that class at this id.
   */
  @NonNull
  public final ExpandableTextViewNew tvCustomerName;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final ExpandableTextViewNew tvPackage;

  @NonNull
  public final TextView tvPaymentDate;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitleBilling;

  @NonNull
  public final TextView tvTitleCustName;

  @NonNull
  public final TextView tvTitleCustomerId;

  @NonNull
  public final TextView tvTitleDueDate;

  @NonNull
  public final TextView tvTitlePackage;

  @NonNull
  public final TextView tvTitlePaymentDate;

  @NonNull
  public final TextView tvTitleStatus;

  /**
   * Private so that bind is the only way to create an instance; it just stores views that bind has
   * already confirmed are non-null.
   */
  private ActivityDetailBillingHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultToolbarBinding defaultToolbar, @NonNull PopupMessageView popupMessageView,
      @NonNull ProgressBar progressBar, @NonNull NegativeScenarioView scenarioView,
      @NonNull TextView tvBilling, @NonNull TextView tvCustomerId,
      @NonNull ExpandableTextViewNew tvCustomerName, @NonNull TextView tvDueDate,
      @NonNull ExpandableTextViewNew tvPackage, @NonNull TextView tvPaymentDate,
      @NonNull TextView tvStatus, @NonNull TextView tvTitleBilling,
      @NonNull TextView tvTitleCustName, @NonNull TextView tvTitleCustomerId,
      @NonNull TextView tvTitleDueDate, @NonNull TextView tvTitlePackage,
      @NonNull TextView tvTitlePaymentDate, @NonNull TextView tvTitleStatus) {
    this.rootView = rootView;
    this.defaultToolbar = defaultToolbar;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.scenarioView = scenarioView;
    this.tvBilling = tvBilling;
    this.tvCustomerId = tvCustomerId;
    this.tvCustomerName = tvCustomerName;
    this.tvDueDate = tvDueDate;
    this.tvPackage = tvPackage;
    this.tvPaymentDate = tvPaymentDate;
    this.tvStatus = tvStatus;
    this.tvTitleBilling = tvTitleBilling;
    this.tvTitleCustName = tvTitleCustName;
    this.tvTitleCustomerId = tvTitleCustomerId;
    this.tvTitleDueDate = tvTitleDueDate;
    this.tvTitlePackage = tvTitlePackage;
    this.tvTitlePaymentDate = tvTitlePaymentDate;
    this.tvTitleStatus = tvTitleStatus;
  }

  /**
   * Returns the same root instance on every call and never builds a new view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes produce no layout params and the
   * view is not attached; the caller must add it somewhere itself.
   */
  @NonNull
  public static ActivityDetailBillingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is still passed to the inflater with attach set to false, so the root's layout_
   * attributes become layout params for that parent while the attaching is done by addView below;
   * attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static ActivityDetailBillingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_detail_billing_history, parent, false);
    // The view is added before bind runs, so if a required id is missing, the view is already in
    // the parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated root; the root must be a ConstraintLayout, or the cast in the
   * final step fails after all the lookups have passed.
   */
  @NonNull
  public static ActivityDetailBillingHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error below,
    // so the return is reached only when every required lookup has succeeded. Lookups stop at the
    // first miss: if progress_bar were absent, id would still hold R.id.progress_bar at the break,
    // and only that name would be reported even if later ids were also missing.
    missingId: {
      id = R.id.default_toolbar;
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      // bind runs only after the null check, so it always receives an existing view.
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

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

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      id = R.id.tv_billing;
      TextView tvBilling = ViewBindings.findChildViewById(rootView, id);
      if (tvBilling == null) {
        break missingId;
      }

      id = R.id.tv_customer_id;
      TextView tvCustomerId = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerId == null) {
        break missingId;
      }

      id = R.id.tv_customer_name;
      ExpandableTextViewNew tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_due_date;
      TextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tv_package;
      ExpandableTextViewNew tvPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvPackage == null) {
        break missingId;
      }

      id = R.id.tv_payment_date;
      TextView tvPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDate == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title_billing;
      TextView tvTitleBilling = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBilling == null) {
        break missingId;
      }

      id = R.id.tv_title_cust_name;
      TextView tvTitleCustName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCustName == null) {
        break missingId;
      }

      id = R.id.tv_title_customer_id;
      TextView tvTitleCustomerId = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCustomerId == null) {
        break missingId;
      }

      id = R.id.tv_title_due_date;
      TextView tvTitleDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDueDate == null) {
        break missingId;
      }

      id = R.id.tv_title_package;
      TextView tvTitlePackage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePackage == null) {
        break missingId;
      }

      id = R.id.tv_title_payment_date;
      TextView tvTitlePaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePaymentDate == null) {
        break missingId;
      }

      id = R.id.tv_title_status;
      TextView tvTitleStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStatus == null) {
        break missingId;
      }

      // The root is cast here, not looked up, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      return new ActivityDetailBillingHistoryBinding((ConstraintLayout) rootView,
          binding_defaultToolbar, popupMessageView, progressBar, scenarioView, tvBilling,
          tvCustomerId, tvCustomerName, tvDueDate, tvPackage, tvPaymentDate, tvStatus,
          tvTitleBilling, tvTitleCustName, tvTitleCustomerId, tvTitleDueDate, tvTitlePackage,
          tvTitlePaymentDate, tvTitleStatus);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // The NullPointerException is unchecked, so callers are not forced to catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
