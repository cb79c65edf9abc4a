/*
 * Binds the views of a detail layout to typed public fields: a button, a nested toolbar binding, a
 * card, a relative layout, a plain View, a progress bar, two message views and seventeen text
 * views. Either inflate method builds the view tree from the layout resource and passes its root
 * to bind. bind can also be given a tree inflated elsewhere; it looks up all twenty-five views in
 * a fixed order. If every lookup succeeds, bind returns an object whose fields are final and
 * non-null. Otherwise it throws naming the first id not found, so no partly bound object escapes.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

public final class ActivityDetailPaymentHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStatus;

  /**
   * A nested binding rather than a View; the toolbar's child views are accessed through it.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final CardView layoutPackage;

  @NonNull
  public final RelativeLayout layoutTop;

  /**
   * Typed only as View, so any view type carrying this id is accepted without a narrowing cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateValue;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderIdValue;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvPaymentValue;

  @NonNull
  public final TextView tvProductDesc;

  @NonNull
  public final TextView tvProductTitle;

  @NonNull
  public final TextView tvStatusDetail;

  @NonNull
  public final TextView tvSubscription;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeValue;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalPriceValue;

  @NonNull
  public final TextView tvValidity;

  @NonNull
  public final TextView tvValidityValue;

  /**
   * Takes the root plus the 25 bound views in field order. Its only caller is bind, which has
   * already checked every argument for null.
   */
  private ActivityDetailPaymentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStatus, @NonNull DefaultToolbarBinding defaultToolbar,
      @NonNull CardView layoutPackage, @NonNull RelativeLayout layoutTop, @NonNull View line,
      @NonNull PopupMessageView popupMessageView, @NonNull ProgressBar progressBar,
      @NonNull NegativeScenarioView scenarioView, @NonNull TextView tvAmount,
      @NonNull TextView tvDate, @NonNull TextView tvDateValue, @NonNull TextView tvOrderId,
      @NonNull TextView tvOrderIdValue, @NonNull TextView tvPayment,
      @NonNull TextView tvPaymentValue, @NonNull TextView tvProductDesc,
      @NonNull TextView tvProductTitle, @NonNull TextView tvStatusDetail,
      @NonNull TextView tvSubscription, @NonNull TextView tvTime, @NonNull TextView tvTimeValue,
      @NonNull TextView tvTotalPrice, @NonNull TextView tvTotalPriceValue,
      @NonNull TextView tvValidity, @NonNull TextView tvValidityValue) {
    this.rootView = rootView;
    this.btnStatus = btnStatus;
    this.defaultToolbar = defaultToolbar;
    this.layoutPackage = layoutPackage;
    this.layoutTop = layoutTop;
    this.line = line;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.scenarioView = scenarioView;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvDateValue = tvDateValue;
    this.tvOrderId = tvOrderId;
    this.tvOrderIdValue = tvOrderIdValue;
    this.tvPayment = tvPayment;
    this.tvPaymentValue = tvPaymentValue;
    this.tvProductDesc = tvProductDesc;
    this.tvProductTitle = tvProductTitle;
    this.tvStatusDetail = tvStatusDetail;
    this.tvSubscription = tvSubscription;
    this.tvTime = tvTime;
    this.tvTimeValue = tvTimeValue;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPriceValue = tvTotalPriceValue;
    this.tvValidity = tvValidity;
    this.tvValidityValue = tvValidityValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind cast from the view it was given, the same object
    // inflate produced when inflate was used.
    return rootView;
  }

  @NonNull
  public static ActivityDetailPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's layout parameters from the layout file are
    // not applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here. A passed parent therefore only supplies layout
    // parameters, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_detail_payment_history, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    // bind runs after attaching. If a required id is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityDetailPaymentHistoryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    // The labeled block lets each failed check jump straight to the error path below it, while a
    // full pass returns from inside the block.
    missingId: {
      id = R.id.btn_status;
      // findChildViewById is generic, so each result is cast to its declared type on assignment.
      // An id found on a view of another type throws ClassCastException instead of breaking out.
      Button btnStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnStatus == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      // The toolbar binding is built right after its view is found, before the remaining
      // twenty-three lookups run.
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.layout_package;
      CardView layoutPackage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPackage == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_value;
      TextView tvDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDateValue == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_order_id_value;
      TextView tvOrderIdValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderIdValue == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tv_payment_value;
      TextView tvPaymentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentValue == null) {
        break missingId;
      }

      id = R.id.tv_product_desc;
      TextView tvProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDesc == null) {
        break missingId;
      }

      id = R.id.tv_product_title;
      TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      id = R.id.tv_status_detail;
      TextView tvStatusDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDetail == null) {
        break missingId;
      }

      id = R.id.tv_subscription;
      TextView tvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscription == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_value;
      TextView tvTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_price_value;
      TextView tvTotalPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_validity;
      TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      id = R.id.tv_validity_value;
      TextView tvValidityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityValue == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order exactly. Seventeen of them are
      // TextViews, so swapping two would still compile but attach the wrong view to a field.
      return new ActivityDetailPaymentHistoryBinding((ConstraintLayout) rootView, btnStatus,
          binding_defaultToolbar, layoutPackage, layoutTop, line, popupMessageView, progressBar,
          scenarioView, tvAmount, tvDate, tvDateValue, tvOrderId, tvOrderIdValue, tvPayment,
          tvPaymentValue, tvProductDesc, tvProductTitle, tvStatusDetail, tvSubscription, tvTime,
          tvTimeValue, tvTotalPrice, tvTotalPriceValue, tvValidity, tvValidityValue);
    }
    // Reached only through a break, with id holding the failed lookup. For example, if only
    // tv_validity_value is absent, the 24 earlier lookups pass and getResourceName yields its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps the NonNull contract on bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
