/*
 * Finds and holds the child views of the activity_add_ons layout as typed fields. Both inflate
 * overloads build the layout from R.layout.activity_add_ons and pass its root to bind, which looks
 * up each child by id in a fixed order, wraps the included toolbar in a DefaultToolbarBinding, and
 * throws a NullPointerException naming the first required id it cannot find. Only tvNoData is left
 * unchecked and may be null; each other field holds a found view.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

/**
 * Holds the views of the activity_add_ons layout. Fields marked @Nullable may be absent from the layout.
 */
public final class ActivityAddOnsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnWhatsapp;

  /**
   * Holds a binding for the included toolbar layout, not a single view.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final LinearLayout layoutAddOnMplay;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvListAddOns;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvAddOnMplayDesc;

  /**
   * Not checked in bind, so it stays null when the inflated layout has no tv_no_data view.
   */
  @Nullable
  public final TextView tvNoData;

  private ActivityAddOnsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnWhatsapp, @NonNull DefaultToolbarBinding defaultToolbar, @NonNull LinearLayout layoutAddOnMplay, @NonNull PopupMessageView popupMessageView, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvListAddOns, @NonNull NegativeScenarioView scenarioView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvAddOnMplayDesc, @Nullable TextView tvNoData) {
    this.rootView = rootView;
    this.btnWhatsapp = btnWhatsapp;
    this.defaultToolbar = defaultToolbar;
    this.layoutAddOnMplay = layoutAddOnMplay;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.rvListAddOns = rvListAddOns;
    this.scenarioView = scenarioView;
    this.swipeRefresh = swipeRefresh;
    this.tvAddOnMplayDesc = tvAddOnMplayDesc;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root passed to bind, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityAddOnsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params while attaching stays
    // here; parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_ons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddOnsBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btn_whatsapp;
      // Children are checked in this order, so when several are absent the exception names
      // btn_whatsapp before any later id.
      LinearLayout btnWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsapp == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      // The found toolbar view is turned into its own binding before the remaining children are
      // looked up.
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.layout_add_on_mplay;
      LinearLayout layoutAddOnMplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddOnMplay == null) {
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

      id = R.id.rv_list_add_ons;
      RecyclerView rvListAddOns = ViewBindings.findChildViewById(rootView, id);
      if (rvListAddOns == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_add_on_mplay_desc;
      TextView tvAddOnMplayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAddOnMplayDesc == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      // No null check here, so a layout without tv_no_data still binds and the field is null.
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ActivityAddOnsBinding((ConstraintLayout) rootView, btnWhatsapp, binding_defaultToolbar, layoutAddOnMplay, popupMessageView, progressBar, rvListAddOns, scenarioView, swipeRefresh, tvAddOnMplayDesc, tvNoData);
    }
    // id still holds the last id tried, i.e. the missing one; getResourceName gives its full
    // package:type/entry name, e.g. one ending in id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
