/*
 * Holds direct references to the views of the activity_indosat_bundling layout so callers can
 * reach them without repeated id lookups. A caller gets an instance from one of the inflate
 * methods or from bind on a root that is already inflated. Both inflate methods build the view
 * tree and then pass it to bind. bind resolves every required child in a fixed order and stops at
 * the first one absent, throwing with its resource name, so an object exists only when all views
 * were found; getRoot then returns the tree's top ConstraintLayout.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

/**
 * Instances come only from bind, because the constructor is private and bind calls it after all of
 * its null checks, so every public field is non-null for the object's lifetime.
 */
public final class ActivityIndosatBundlingBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and handed out through getRoot; bind casts whatever
   * root it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view: bind finds the default_toolbar view and hands it to
   * DefaultToolbarBinding.bind, so the toolbar's own children are reached through this object.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final ImageView ivIndosatBundling;

  @NonNull
  public final ConstraintLayout layoutActionWap;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutSpinner;

  @NonNull
  public final LinearLayout layoutSpinnerBundling;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final Spinner spinnerFilterPrice;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvDescAutoRenewal;

  @NonNull
  public final TextView tvDescUmb;

  @NonNull
  public final TextView tvDescWap;

  @NonNull
  public final TextView tvKhususIndosat;

  @NonNull
  public final TextView tvNoOne;

  @NonNull
  public final TextView tvNoTwo;

  @NonNull
  public final TextView tvPacketBundling;

  @NonNull
  public final TextView tvReg;

  @NonNull
  public final TextView tvRegDesc;

  @NonNull
  public final TextView tvTitleAutoRenewal;

  @NonNull
  public final TextView tvTitleUmb;

  @NonNull
  public final TextView tvTitleWap;

  @NonNull
  public final TextView tvTitleWapLink;

  @NonNull
  public final TextView tvUnreg;

  /**
   * Typed as plain View, so callers get only View methods here unless they cast.
   */
  @NonNull
  public final View view;

  /**
   * Only stores its arguments and does no checks itself; it relies on bind having verified each
   * one.
   */
  private ActivityIndosatBundlingBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultToolbarBinding defaultToolbar, @NonNull ImageView ivIndosatBundling,
      @NonNull ConstraintLayout layoutActionWap, @NonNull ConstraintLayout layoutContent,
      @NonNull RelativeLayout layoutSpinner, @NonNull LinearLayout layoutSpinnerBundling,
      @NonNull PopupMessageView popupMessageView, @NonNull ProgressBar progressBar,
      @NonNull NegativeScenarioView scenarioView, @NonNull Spinner spinnerFilterPrice,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvDescAutoRenewal,
      @NonNull TextView tvDescUmb, @NonNull TextView tvDescWap, @NonNull TextView tvKhususIndosat,
      @NonNull TextView tvNoOne, @NonNull TextView tvNoTwo, @NonNull TextView tvPacketBundling,
      @NonNull TextView tvReg, @NonNull TextView tvRegDesc, @NonNull TextView tvTitleAutoRenewal,
      @NonNull TextView tvTitleUmb, @NonNull TextView tvTitleWap, @NonNull TextView tvTitleWapLink,
      @NonNull TextView tvUnreg, @NonNull View view) {
    this.rootView = rootView;
    this.defaultToolbar = defaultToolbar;
    this.ivIndosatBundling = ivIndosatBundling;
    this.layoutActionWap = layoutActionWap;
    this.layoutContent = layoutContent;
    this.layoutSpinner = layoutSpinner;
    this.layoutSpinnerBundling = layoutSpinnerBundling;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.scenarioView = scenarioView;
    this.spinnerFilterPrice = spinnerFilterPrice;
    this.swipeRefresh = swipeRefresh;
    this.tvDescAutoRenewal = tvDescAutoRenewal;
    this.tvDescUmb = tvDescUmb;
    this.tvDescWap = tvDescWap;
    this.tvKhususIndosat = tvKhususIndosat;
    this.tvNoOne = tvNoOne;
    this.tvNoTwo = tvNoTwo;
    this.tvPacketBundling = tvPacketBundling;
    this.tvReg = tvReg;
    this.tvRegDesc = tvRegDesc;
    this.tvTitleAutoRenewal = tvTitleAutoRenewal;
    this.tvTitleUmb = tvTitleUmb;
    this.tvTitleWap = tvTitleWap;
    this.tvTitleWapLink = tvTitleWapLink;
    this.tvUnreg = tvUnreg;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is left detached for the
   * caller to place, for example with setContentView.
   */
  @NonNull
  public static ActivityIndosatBundlingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only so the root's layout params are built for it, and attach is
   * always passed as false there; when asked, attaching is done here with addView before bind
   * runs. If attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityIndosatBundlingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_indosat_bundling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the freshly inflated root, so a layout that lacks any required id fails here
    // rather than at a later use of a field.
    return bind(root);
  }

  /**
   * Looks up each of the 26 required children under rootView in a fixed order and constructs the
   * binding only once all are found. The lookup's result is cast to the local variable's declared
   * type, so a view of an unrelated class under a matching id fails with ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public static ActivityIndosatBundlingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Labeled block used as a single exit: each failed lookup breaks out with id still holding
    // that lookup's id and skips the return at the end.
    missingId: {
      id = R.id.default_toolbar;
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      // Wrapped right away, before the later lookups; the constructor receives this nested
      // binding, not the raw toolbar view.
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.iv_indosat_bundling;
      ImageView ivIndosatBundling = ViewBindings.findChildViewById(rootView, id);
      if (ivIndosatBundling == null) {
        break missingId;
      }

      id = R.id.layout_action_wap;
      ConstraintLayout layoutActionWap = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionWap == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_spinner;
      RelativeLayout layoutSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinner == null) {
        break missingId;
      }

      id = R.id.layout_spinner_bundling;
      LinearLayout layoutSpinnerBundling = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinnerBundling == null) {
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

      id = R.id.spinner_filter_price;
      Spinner spinnerFilterPrice = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFilterPrice == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_desc_auto_renewal;
      TextView tvDescAutoRenewal = ViewBindings.findChildViewById(rootView, id);
      if (tvDescAutoRenewal == null) {
        break missingId;
      }

      // Example: if every view before this one exists but tv_desc_umb is absent, the break below
      // leaves id equal to R.id.tv_desc_umb, and the message names tv_desc_umb even when later
      // views such as tv_reg are absent too.
      id = R.id.tv_desc_umb;
      TextView tvDescUmb = ViewBindings.findChildViewById(rootView, id);
      if (tvDescUmb == null) {
        break missingId;
      }

      id = R.id.tv_desc_wap;
      TextView tvDescWap = ViewBindings.findChildViewById(rootView, id);
      if (tvDescWap == null) {
        break missingId;
      }

      id = R.id.tv_khusus_indosat;
      TextView tvKhususIndosat = ViewBindings.findChildViewById(rootView, id);
      if (tvKhususIndosat == null) {
        break missingId;
      }

      id = R.id.tv_no_one;
      TextView tvNoOne = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOne == null) {
        break missingId;
      }

      id = R.id.tv_no_two;
      TextView tvNoTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTwo == null) {
        break missingId;
      }

      id = R.id.tv_packet_bundling;
      TextView tvPacketBundling = ViewBindings.findChildViewById(rootView, id);
      if (tvPacketBundling == null) {
        break missingId;
      }

      id = R.id.tv_reg;
      TextView tvReg = ViewBindings.findChildViewById(rootView, id);
      if (tvReg == null) {
        break missingId;
      }

      id = R.id.tv_reg_desc;
      TextView tvRegDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRegDesc == null) {
        break missingId;
      }

      id = R.id.tv_title_auto_renewal;
      TextView tvTitleAutoRenewal = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAutoRenewal == null) {
        break missingId;
      }

      id = R.id.tv_title_umb;
      TextView tvTitleUmb = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleUmb == null) {
        break missingId;
      }

      id = R.id.tv_title_wap;
      TextView tvTitleWap = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWap == null) {
        break missingId;
      }

      id = R.id.tv_title_wap_link;
      TextView tvTitleWapLink = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWapLink == null) {
        break missingId;
      }

      id = R.id.tv_unreg;
      TextView tvUnreg = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreg == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds, so a root that is not a
      // ConstraintLayout fails here with ClassCastException, after the missing-view checks.
      return new ActivityIndosatBundlingBinding((ConstraintLayout) rootView,
          binding_defaultToolbar, ivIndosatBundling, layoutActionWap, layoutContent, layoutSpinner,
          layoutSpinnerBundling, popupMessageView, progressBar, scenarioView, spinnerFilterPrice,
          swipeRefresh, tvDescAutoRenewal, tvDescUmb, tvDescWap, tvKhususIndosat, tvNoOne, tvNoTwo,
          tvPacketBundling, tvReg, tvRegDesc, tvTitleAutoRenewal, tvTitleUmb, tvTitleWap,
          tvTitleWapLink, tvUnreg, view);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name, so the message shows the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers of bind and inflate never receive a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
