/*
 * Gives typed, ready-made references to the nine child views of the fragment_payment_history
 * layout, so callers do not look each one up themselves. Both inflate methods end in bind, and
 * bind looks up every child view before it calls the private constructor. An instance therefore
 * exists only when all nine views were found, and its final fields never change after that. When a
 * view is missing, construction stops with a NullPointerException that names that view's ID.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomSwipeRefreshLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;

public final class FragmentPaymentHistoryBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy. It is private and reached only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivSorting;

  @NonNull
  public final RelativeLayout layoutSpinner;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvHistoryResult;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final Spinner spinnerFilterHistory;

  @NonNull
  public final TextView txtNoData;

  /**
   * Private so that bind is the only way to build an instance, and bind calls it only after every
   * view it passes in has been checked for null.
   */
  private FragmentPaymentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivSorting,
      @NonNull RelativeLayout layoutSpinner, @NonNull ProgressBar progressBar,
      @NonNull CustomSwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvHistoryResult,
      @NonNull NegativeScenarioView scenarioView, @NonNull Spinner spinnerFilterHistory,
      @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivSorting = ivSorting;
    this.layoutSpinner = layoutSpinner;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.rvHistoryResult = rvHistoryResult;
    this.scenarioView = scenarioView;
    this.spinnerFilterHistory = spinnerFilterHistory;
    this.txtNoData = txtNoData;
  }

  /**
   * Returns the same view that was passed to bind, typed as ConstraintLayout. Every public field
   * points into this view's subtree, so this is the view the caller puts on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes are not resolved against any container, and
   * the caller must attach getRoot itself.
   */
  @NonNull
  public static FragmentPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then adding the view by hand lets parent shape the root's layout
    // parameters while attaching stays a separate step. If attachToParent is true and parent is
    // null, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_payment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first miss. If both iv_sorting and txt_no_data
   * are absent, only iv_sorting is reported.
   */
  @NonNull
  public static FragmentPaymentHistoryBinding bind(@NonNull View rootView) {
    // Each looked-up ID is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_sorting;
      ImageView ivSorting = ViewBindings.findChildViewById(rootView, id);
      if (ivSorting == null) {
        break missingId;
      }

      id = R.id.layout_spinner;
      RelativeLayout layoutSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinner == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      CustomSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_history_result;
      RecyclerView rvHistoryResult = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryResult == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      id = R.id.spinner_filter_history;
      Spinner spinnerFilterHistory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFilterHistory == null) {
        break missingId;
      }

      id = R.id.txt_no_data;
      TextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed, and it throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentPaymentHistoryBinding((ConstraintLayout) rootView, contentLayout, ivSorting,
          layoutSpinner, progressBar, refreshLayout, rvHistoryResult, scenarioView,
          spinnerFilterHistory, txtNoData);
    }
    // This line is reached only through a break, so id holds the ID that failed. getResourceName
    // turns it into a package:type/entry name such as <package>:id/rv_history_result for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
