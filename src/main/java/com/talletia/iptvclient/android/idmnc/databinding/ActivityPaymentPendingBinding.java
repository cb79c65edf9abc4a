/*
 * Binds the activity_payment_pending layout to typed fields: contact-us and refresh buttons, the
 * toolbar, popup, progress and negative-scenario views, a status image and four text views.
 * inflate creates the layout and passes its root to bind. bind finds each child by id in a fixed
 * order and throws, naming the first one it cannot find. Otherwise it returns a holder whose
 * fields are all non-null.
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

public final class ActivityPaymentPendingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContactUs;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Nested binding for the included toolbar; its own children are reached through it rather than
   * through fields here.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final ImageView ivPaymentPending;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final TextView tvPaymentDescription;

  /**
   * Bound from the tv_payment_failed id, so this layout reuses that id name for one of its text
   * views.
   */
  @NonNull
  public final TextView tvPaymentFailed;

  @NonNull
  public final TextView tvPaymentLabel;

  @NonNull
  public final TextView tvPaymentRules;

  /**
   * Private; the only path to an instance is bind, which checks each view first.
   */
  private ActivityPaymentPendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContactUs, @NonNull Button btnRefresh,
      @NonNull ConstraintLayout contentLayout, @NonNull DefaultToolbarBinding defaultToolbar,
      @NonNull ImageView ivPaymentPending, @NonNull PopupMessageView popupMessageView,
      @NonNull ProgressBar progressBar, @NonNull NegativeScenarioView scenarioView,
      @NonNull TextView tvPaymentDescription, @NonNull TextView tvPaymentFailed,
      @NonNull TextView tvPaymentLabel, @NonNull TextView tvPaymentRules) {
    this.rootView = rootView;
    this.btnContactUs = btnContactUs;
    this.btnRefresh = btnRefresh;
    this.contentLayout = contentLayout;
    this.defaultToolbar = defaultToolbar;
    this.ivPaymentPending = ivPaymentPending;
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
  public static ActivityPaymentPendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout root rather than parent. Attaching, when
    // asked for, happens through addView below, and a null parent in that case throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_payment_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentPendingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so a break reports that one, and
    // btn_contact_us, checked first, is reported when several views are missing. For example, a
    // layout lacking only btn_refresh exits after the second check with id set to
    // R.id.btn_refresh.
    missingId: {
      id = R.id.btn_contact_us;
      Button btnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUs == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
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
      // Reached only with a non-null toolbar view, because the null check above breaks out first.
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.iv_payment_pending;
      ImageView ivPaymentPending = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentPending == null) {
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

      // Requires rootView to be a ConstraintLayout; any other type throws ClassCastException at
      // this cast.
      return new ActivityPaymentPendingBinding((ConstraintLayout) rootView, btnContactUs,
          btnRefresh, contentLayout, binding_defaultToolbar, ivPaymentPending, popupMessageView,
          progressBar, scenarioView, tvPaymentDescription, tvPaymentFailed, tvPaymentLabel,
          tvPaymentRules);
    }
    // Turns the int id into its full resource name so the thrown message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
