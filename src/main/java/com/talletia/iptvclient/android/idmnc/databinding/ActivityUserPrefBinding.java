/*
 * Wraps the activity_user_pref layout in a typed holder so callers reach its views, plus one
 * nested toolbar binding, through sixteen final fields instead of repeated ID lookups. Both
 * inflate overloads end in bind, which resolves each required child by ID, binds the included
 * toolbar through DefaultToolbarBinding, and only then calls the private constructor. The holder
 * keeps nothing but these references, so it stays valid exactly as long as the view tree it was
 * built from. If any child is absent, bind throws rather than returning a partly filled holder.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ActivityUserPrefBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBackToSetting;

  @NonNull
  public final Button btnOkPref;

  @NonNull
  public final Button btnSubmitPref;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Holds a nested binding, not a View; the toolbar's own children are reached through that
   * binding's fields.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final ImageView ivSuccessSubmit;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final LinearLayout layoutThanks;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPref;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final TextView tvFavoriteTopic;

  @NonNull
  public final TextView tvThanksSubmit;

  @NonNull
  public final TextView tvTitleUserPref;

  @NonNull
  public final TextView txtNoData;

  /**
   * Private so that instances come only from bind, which has already found every argument before
   * calling here.
   */
  private ActivityUserPrefBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBackToSetting, @NonNull Button btnOkPref, @NonNull Button btnSubmitPref,
      @NonNull ConstraintLayout contentLayout, @NonNull DefaultToolbarBinding defaultToolbar,
      @NonNull ImageView ivSuccessSubmit, @NonNull LinearLayout layoutError,
      @NonNull LinearLayout layoutThanks, @NonNull PopupMessageView popupMessageView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvPref,
      @NonNull NegativeScenarioView scenarioView, @NonNull TextView tvFavoriteTopic,
      @NonNull TextView tvThanksSubmit, @NonNull TextView tvTitleUserPref,
      @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.btnBackToSetting = btnBackToSetting;
    this.btnOkPref = btnOkPref;
    this.btnSubmitPref = btnSubmitPref;
    this.contentLayout = contentLayout;
    this.defaultToolbar = defaultToolbar;
    this.ivSuccessSubmit = ivSuccessSubmit;
    this.layoutError = layoutError;
    this.layoutThanks = layoutThanks;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.rvPref = rvPref;
    this.scenarioView = scenarioView;
    this.tvFavoriteTopic = tvFavoriteTopic;
    this.tvThanksSubmit = tvThanksSubmit;
    this.tvTitleUserPref = tvTitleUserPref;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that inflate created or bind received, ready for setContentView or for
    // adding to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityUserPrefBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not turned into layout params
    // until the view is later given a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserPrefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies the
    // root's layout params while the returned View is the layout root itself rather than the
    // parent; the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_user_pref, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserPrefBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming exactly the view
    // that was not found; full success returns from inside the block and never reaches the code
    // after it.
    missingId: {
      id = R.id.btn_back_to_setting;
      // ViewBindings.findChildViewById searches only the descendants of rootView, and the result
      // is cast to the declared type, so a view with this ID but another class fails with
      // ClassCastException instead of null.
      Button btnBackToSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToSetting == null) {
        break missingId;
      }

      id = R.id.btn_ok_pref;
      Button btnOkPref = ViewBindings.findChildViewById(rootView, id);
      if (btnOkPref == null) {
        break missingId;
      }

      id = R.id.btn_submit_pref;
      Button btnSubmitPref = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitPref == null) {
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
      // The toolbar is an included layout, so its root view is handed to
      // DefaultToolbarBinding.bind and its inner children are resolved there rather than here.
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.iv_success_submit;
      ImageView ivSuccessSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessSubmit == null) {
        break missingId;
      }

      id = R.id.layout_error;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_thanks;
      LinearLayout layoutThanks = ViewBindings.findChildViewById(rootView, id);
      if (layoutThanks == null) {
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

      id = R.id.rv_pref;
      RecyclerView rvPref = ViewBindings.findChildViewById(rootView, id);
      if (rvPref == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      id = R.id.tv_favorite_topic;
      TextView tvFavoriteTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteTopic == null) {
        break missingId;
      }

      id = R.id.tv_thanks_submit;
      TextView tvThanksSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvThanksSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title_user_pref;
      TextView tvTitleUserPref = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleUserPref == null) {
        break missingId;
      }

      id = R.id.txt_no_data;
      TextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      // The argument order must match the constructor; many arguments share a type, so a swap
      // would still compile but bind the wrong view.
      return new ActivityUserPrefBinding((ConstraintLayout) rootView, btnBackToSetting, btnOkPref,
          btnSubmitPref, contentLayout, binding_defaultToolbar, ivSuccessSubmit, layoutError,
          layoutThanks, popupMessageView, progressBar, rvPref, scenarioView, tvFavoriteTopic,
          tvThanksSubmit, tvTitleUserPref, txtNoData);
    }
    // Turns the numeric ID into its full resource name, for example package:id/rv_pref, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces as a crash during inflation or binding instead of a holder carrying null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
