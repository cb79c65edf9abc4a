/*
 * Gives typed access to the activity_pay_billing layout: a pay button, an included toolbar,
 * progress and message views, and title and amount TextViews. Both inflate overloads delegate to
 * bind, which finds each of the twenty-one required children by ID in a fixed order. It wraps the
 * toolbar include in DefaultToolbarBinding and builds the object only if no view is missing. The
 * first absent ID aborts binding with a NullPointerException carrying that view's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

/**
 * Final, and built only through bind; callers read the public final fields directly once binding
 * returns.
 */
public final class ActivityPayBillingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPayNow;

  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final ConstraintLayout layoutAction;

  @NonNull
  public final PopupMessageView popupMessageView;

  /**
   * Looked up by R.id.progress_bar, not the R.id.progressBar ID used elsewhere in the app's
   * resources, so the two IDs are not interchangeable in this layout.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NegativeScenarioView scenarioView;

  /**
   * Each amount view is named alongside a title field (tvTitleAdmin, tvTitleMaterai, tvTitlePpn,
   * tvTitleSport, tvTitleSubTotal), and tvCinemax sits beside tvCinemaxAmount. All are required,
   * so removing any one from the layout makes bind throw.
   */
  @NonNull
  public final TextView tvAdminAmount;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCinemax;

  @NonNull
  public final TextView tvCinemaxAmount;

  @NonNull
  public final TextView tvMateraiAmount;

  @NonNull
  public final TextView tvPpnAmount;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvSportAmount;

  @NonNull
  public final TextView tvSubTotalAmount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleAdmin;

  @NonNull
  public final TextView tvTitleMaterai;

  @NonNull
  public final TextView tvTitlePpn;

  @NonNull
  public final TextView tvTitleSport;

  @NonNull
  public final TextView tvTitleSubTotal;

  /**
   * Private and reached only from bind, which has already null-checked every view; it stores
   * references and does no lookups.
   */
  private ActivityPayBillingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPayNow,
      @NonNull DefaultToolbarBinding defaultToolbar, @NonNull ConstraintLayout layoutAction,
      @NonNull PopupMessageView popupMessageView, @NonNull ProgressBar progressBar,
      @NonNull NegativeScenarioView scenarioView, @NonNull TextView tvAdminAmount,
      @NonNull TextView tvAmount, @NonNull TextView tvCinemax, @NonNull TextView tvCinemaxAmount,
      @NonNull TextView tvMateraiAmount, @NonNull TextView tvPpnAmount,
      @NonNull TextView tvPriceTitle, @NonNull TextView tvSportAmount,
      @NonNull TextView tvSubTotalAmount, @NonNull TextView tvTitle, @NonNull TextView tvTitleAdmin,
      @NonNull TextView tvTitleMaterai, @NonNull TextView tvTitlePpn,
      @NonNull TextView tvTitleSport, @NonNull TextView tvTitleSubTotal) {
    this.rootView = rootView;
    this.btnPayNow = btnPayNow;
    this.defaultToolbar = defaultToolbar;
    this.layoutAction = layoutAction;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.scenarioView = scenarioView;
    this.tvAdminAmount = tvAdminAmount;
    this.tvAmount = tvAmount;
    this.tvCinemax = tvCinemax;
    this.tvCinemaxAmount = tvCinemaxAmount;
    this.tvMateraiAmount = tvMateraiAmount;
    this.tvPpnAmount = tvPpnAmount;
    this.tvPriceTitle = tvPriceTitle;
    this.tvSportAmount = tvSportAmount;
    this.tvSubTotalAmount = tvSubTotalAmount;
    this.tvTitle = tvTitle;
    this.tvTitleAdmin = tvTitleAdmin;
    this.tvTitleMaterai = tvTitleMaterai;
    this.tvTitlePpn = tvTitlePpn;
    this.tvTitleSport = tvTitleSport;
    this.tvTitleSubTotal = tvTitleSubTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBillingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment: the root gets no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes LayoutParams; attaching happens in the addView below,
    // which throws a NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_pay_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBillingBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it names the view that failed.
    int id;
    // Lookups are ordered by ID name. If tv_ppn_amount and tv_title are both missing, the
    // exception names tv_ppn_amount, because it is checked earlier and the block is left at once.
    missingId: {
      id = R.id.btn_pay_now;
      Button btnPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      // Kept as View because only the include's root is fetched; DefaultToolbarBinding.bind binds
      // its inner views after the null check.
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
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

      id = R.id.tv_admin_amount;
      TextView tvAdminAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_cinemax;
      TextView tvCinemax = ViewBindings.findChildViewById(rootView, id);
      if (tvCinemax == null) {
        break missingId;
      }

      id = R.id.tv_cinemax_amount;
      TextView tvCinemaxAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCinemaxAmount == null) {
        break missingId;
      }

      id = R.id.tv_materai_amount;
      TextView tvMateraiAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMateraiAmount == null) {
        break missingId;
      }

      id = R.id.tv_ppn_amount;
      TextView tvPpnAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPpnAmount == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      TextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_sport_amount;
      TextView tvSportAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSportAmount == null) {
        break missingId;
      }

      id = R.id.tv_sub_total_amount;
      TextView tvSubTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_admin;
      TextView tvTitleAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAdmin == null) {
        break missingId;
      }

      id = R.id.tv_title_materai;
      TextView tvTitleMaterai = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMaterai == null) {
        break missingId;
      }

      id = R.id.tv_title_ppn;
      TextView tvTitlePpn = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePpn == null) {
        break missingId;
      }

      id = R.id.tv_title_sport;
      TextView tvTitleSport = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSport == null) {
        break missingId;
      }

      id = R.id.tv_title_sub_total;
      TextView tvTitleSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSubTotal == null) {
        break missingId;
      }

      // Only reached after all lookups succeed; the ConstraintLayout cast fails with a
      // ClassCastException if the layout's root is of another type.
      return new ActivityPayBillingBinding((ConstraintLayout) rootView, btnPayNow,
          binding_defaultToolbar, layoutAction, popupMessageView, progressBar, scenarioView,
          tvAdminAmount, tvAmount, tvCinemax, tvCinemaxAmount, tvMateraiAmount, tvPpnAmount,
          tvPriceTitle, tvSportAmount, tvSubTotalAmount, tvTitle, tvTitleAdmin, tvTitleMaterai,
          tvTitlePpn, tvTitleSport, tvTitleSubTotal);
    }
    // getResourceName yields package:id/entry text, such as one ending in id/btn_pay_now when the
    // pay button is missing, and this text is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
