/*
 * Holds typed references to the views of the activity_detail_subscription layout. Both inflate
 * methods build the tree from that layout and pass its root to bind, which looks each view up by
 * id and hands them to the private constructor. Every one of the eleven child views is required,
 * so bind either returns a fully populated object or throws an exception naming the first missing
 * id. The toolbar is stored as a nested binding over the included toolbar view.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

public final class ActivityDetailSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPayNow;

  /**
   * Non-null here because bind treats a missing default_toolbar as an error, so callers can use
   * this nested binding without a null check.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final ConstraintLayout layoutAction;

  @NonNull
  public final CardView layoutPackage;

  @NonNull
  public final NestedScrollView layoutScroll;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind once all eleven lookups have returned non-null views.
   */
  private ActivityDetailSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPayNow, @NonNull DefaultToolbarBinding defaultToolbar,
      @NonNull ConstraintLayout layoutAction, @NonNull CardView layoutPackage,
      @NonNull NestedScrollView layoutScroll, @NonNull PopupMessageView popupMessageView,
      @NonNull NegativeScenarioView scenarioView, @NonNull TextView tvAmount,
      @NonNull TextView tvDescription, @NonNull TextView tvPriceTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPayNow = btnPayNow;
    this.defaultToolbar = defaultToolbar;
    this.layoutAction = layoutAction;
    this.layoutPackage = layoutPackage;
    this.layoutScroll = layoutScroll;
    this.popupMessageView = popupMessageView;
    this.scenarioView = scenarioView;
    this.tvAmount = tvAmount;
    this.tvDescription = tvDescription;
    this.tvPriceTitle = tvPriceTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that bind always receives the layout root itself,
    // while parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_detail_subscription, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailSubscriptionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // Any break leaves id set to the view that was not found and skips the return, falling through
    // to the throw.
    missingId: {
      id = R.id.btn_pay_now;
      Button btnPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      // The toolbar is checked before its nested binding is made, so DefaultToolbarBinding.bind
      // never receives null from here.
      if (defaultToolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding defaultToolbarBinding = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.layout_action;
      ConstraintLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layout_package;
      CardView layoutPackage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPackage == null) {
        break missingId;
      }

      id = R.id.layout_scroll;
      NestedScrollView layoutScroll = ViewBindings.findChildViewById(rootView, id);
      if (layoutScroll == null) {
        break missingId;
      }

      id = R.id.popup_message_view;
      PopupMessageView popupMessageView = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageView == null) {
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

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      TextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout and runs only after every child
      // lookup has passed.
      return new ActivityDetailSubscriptionBinding((ConstraintLayout) rootView, btnPayNow,
          defaultToolbarBinding, layoutAction, layoutPackage, layoutScroll, popupMessageView,
          scenarioView, tvAmount, tvDescription, tvPriceTitle, tvTitle);
    }
    // Example: if tv_price_title is missing, id holds R.id.tv_price_title, its full resource name
    // is looked up, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
