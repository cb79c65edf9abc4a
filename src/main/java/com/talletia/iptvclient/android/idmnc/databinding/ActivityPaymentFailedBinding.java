/*
 * Binds the views of the activity_payment_failed layout to typed fields, so an activity can reach
 * its two buttons, toolbar, image, progress bar, negative-scenario and popup views and four text
 * views without repeated lookups. A caller either gives a LayoutInflater to inflate, which builds
 * the layout and hands its root to bind, or gives an already inflated root straight to bind. bind
 * finds each child by id and throws at the first one that is absent. Otherwise it builds an
 * immutable holder, and getRoot on that holder returns the ConstraintLayout root.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

public final class ActivityPaymentFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChoosePayment;

  @NonNull
  public final Button btnContinuePayment;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Holds the nested binding built from the included toolbar view rather than the raw View, so
   * toolbar children are reached through it.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final ImageView ivPaymentFailed;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final TextView tvPaymentDescription;

  @NonNull
  public final TextView tvPaymentFailed;

  @NonNull
  public final TextView tvPaymentLabel;

  @NonNull
  public final TextView tvPaymentRules;

  /**
   * Private, so instances come only from bind, which checks that each argument was found before
   * calling this.
   */
  private ActivityPaymentFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChoosePayment, @NonNull Button btnContinuePayment,
      @NonNull ConstraintLayout contentLayout, @NonNull DefaultToolbarBinding defaultToolbar,
      @NonNull ImageView ivPaymentFailed, @NonNull PopupMessageView popupMessageView,
      @NonNull ProgressBar progressBar, @NonNull NegativeScenarioView scenarioView,
      @NonNull TextView tvPaymentDescription, @NonNull TextView tvPaymentFailed,
      @NonNull TextView tvPaymentLabel, @NonNull TextView tvPaymentRules) {
    this.rootView = rootView;
    this.btnChoosePayment = btnChoosePayment;
    this.btnContinuePayment = btnContinuePayment;
    this.contentLayout = contentLayout;
    this.defaultToolbar = defaultToolbar;
    this.ivPaymentFailed = ivPaymentFailed;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.scenarioView = scenarioView;
    this.tvPaymentDescription = tvPaymentDescription;
    this.tvPaymentFailed = tvPaymentFailed;
    this.tvPaymentLabel = tvPaymentLabel;
    this.tvPaymentRules = tvPaymentRules;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no parent-derived layout params
    // and the caller must place it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted: inflate would otherwise return the
    // parent rather than the layout root that bind needs, while the parent is still used to build
    // the root's layout params.
    View root = inflater.inflate(R.layout.activity_payment_failed, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentFailedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so a break leaves it naming the view that was not
    // found. For example, if only iv_payment_failed is missing, the block exits after that check
    // with id set to R.id.iv_payment_failed and the later views are never looked up.
    missingId: {
      id = R.id.btn_choose_payment;
      Button btnChoosePayment = ViewBindings.findChildViewById(rootView, id);
      if (btnChoosePayment == null) {
        break missingId;
      }

      id = R.id.btn_continue_payment;
      Button btnContinuePayment = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuePayment == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      // Kept as a plain View because the toolbar is an included layout that
      // DefaultToolbarBinding.bind wraps below.
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.iv_payment_failed;
      ImageView ivPaymentFailed = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentFailed == null) {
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

      id = R.id.tv_payment_description;
      TextView tvPaymentDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDescription == null) {
        break missingId;
      }

      id = R.id.tv_payment_failed;
      TextView tvPaymentFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentFailed == null) {
        break missingId;
      }

      id = R.id.tv_payment_label;
      TextView tvPaymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentLabel == null) {
        break missingId;
      }

      id = R.id.tv_payment_rules;
      TextView tvPaymentRules = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentRules == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityPaymentFailedBinding((ConstraintLayout) rootView, btnChoosePayment,
          btnContinuePayment, contentLayout, binding_defaultToolbar, ivPaymentFailed,
          popupMessageView, progressBar, scenarioView, tvPaymentDescription, tvPaymentFailed,
          tvPaymentLabel, tvPaymentRules);
    }
    // getResourceName turns the int id into its full name, of the form package:id/entry, so the
    // message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
