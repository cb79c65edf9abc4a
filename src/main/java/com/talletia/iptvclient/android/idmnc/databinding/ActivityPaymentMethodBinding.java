/*
 * Binds the activity_payment_method layout to typed fields: a pay-now button, content and package
 * containers, a payment-method list, price and title text views, plus the toolbar, popup, progress
 * and negative-scenario views. inflate builds the layout and passes its root to bind, which
 * resolves each child in a fixed order. layoutAction and lytBtn may be absent without error. bind
 * can therefore succeed with those two fields null, while every other field is set or the call
 * throws.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

public final class ActivityPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPayNow;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  /**
   * bind stores whatever the lookup returned here, so code using this field must check for null
   * first.
   */
  @Nullable
  public final ConstraintLayout layoutAction;

  @NonNull
  public final CardView layoutPackage;

  /**
   * Nullable like layoutAction, so a caller that shows or hides the button area has to handle a
   * layout that does not contain it.
   */
  @Nullable
  public final ConstraintLayout lytBtn;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPaymentMethod;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Accepts null only for layoutAction and lytBtn; bind passes every other argument only after a
   * non-null check.
   */
  private ActivityPaymentMethodBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPayNow,
      @NonNull ConstraintLayout contentLayout, @NonNull DefaultToolbarBinding defaultToolbar,
      @Nullable ConstraintLayout layoutAction, @NonNull CardView layoutPackage,
      @Nullable ConstraintLayout lytBtn, @NonNull PopupMessageView popupMessageView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvPaymentMethod,
      @NonNull NegativeScenarioView scenarioView, @NonNull TextView tvAmount,
      @NonNull TextView tvDesc, @NonNull TextView tvPrice, @NonNull TextView tvPriceTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPayNow = btnPayNow;
    this.contentLayout = contentLayout;
    this.defaultToolbar = defaultToolbar;
    this.layoutAction = layoutAction;
    this.layoutPackage = layoutPackage;
    this.lytBtn = lytBtn;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.rvPaymentMethod = rvPaymentMethod;
    this.scenarioView = scenarioView;
    this.tvAmount = tvAmount;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
    this.tvPriceTitle = tvPriceTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate would otherwise return the parent instead of the
    // root that bind needs; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_payment_method, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentMethodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each required lookup, so a failed check carries that id to the
    // exception. btn_pay_now is tried first and decides the message if several views are missing.
    missingId: {
      id = R.id.btn_pay_now;
      Button btnPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      // Optional in some layout variants, so it may be null.
      ConstraintLayout layoutAction = ViewBindings.findChildViewById(rootView, R.id.layout_action);

      // The optional lookups above never assign id and have no null check, so a missing
      // layout_action or lyt_btn can never reach the throw; this required lookup sets id afresh.
      id = R.id.layout_package;
      CardView layoutPackage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPackage == null) {
        break missingId;
      }

      // Optional in some layout variants, so it may be null.
      ConstraintLayout lytBtn = ViewBindings.findChildViewById(rootView, R.id.lyt_btn);

      // Every view from here on is required again, each with its own id assignment and break.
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

      id = R.id.rv_payment_method;
      RecyclerView rvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentMethod == null) {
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

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, throwing ClassCastException for any other root type;
      // the two optional values are passed on as found, possibly null.
      return new ActivityPaymentMethodBinding((ConstraintLayout) rootView, btnPayNow, contentLayout,
          binding_defaultToolbar, layoutAction, layoutPackage, lytBtn, popupMessageView,
          progressBar, rvPaymentMethod, scenarioView, tvAmount, tvDesc, tvPrice, tvPriceTitle,
          tvTitle);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
