/*
 * Binds the diagnose detail screen from R.layout.activity_detail_diagnose to typed fields. inflate
 * builds the tree and hands the root to bind. bind resolves seven children by id in order, turns
 * the toolbar include into a DefaultToolbarBinding, and then calls the private constructor. If any
 * id is not found, bind stops there and throws a NullPointerException carrying that id's resource
 * name, so a returned instance never holds a null field.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityDetailDiagnoseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvDetailDiagnose;

  @NonNull
  public final NegativeScenarioView scenarioView;

  /**
   * A plain androidx SwipeRefreshLayout, unlike the CustomSwipeRefreshLayout used on the category
   * screen.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvTitle;

  private ActivityDetailDiagnoseBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultToolbarBinding defaultToolbar, @NonNull PopupMessageView popupMessageView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvDetailDiagnose,
      @NonNull NegativeScenarioView scenarioView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.defaultToolbar = defaultToolbar;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.rvDetailDiagnose = rvDetailDiagnose;
    this.scenarioView = scenarioView;
    this.swipeRefresh = swipeRefresh;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailDiagnoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the parent may be null; with true it must not be, because addView is
   * called on it directly.
   */
  @NonNull
  public static ActivityDetailDiagnoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_detail_diagnose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailDiagnoseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step sets id before it searches, so after a break id holds the id of the view that
    // failed. For example, a missing rv_detail_diagnose leaves id = R.id.rv_detail_diagnose, and
    // the views already found are discarded.
    missingId: {
      id = R.id.default_toolbar;
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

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

      id = R.id.rv_detail_diagnose;
      RecyclerView rvDetailDiagnose = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailDiagnose == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after all the lookups; a root of another type
      // fails with ClassCastException instead of the missing-view message.
      return new ActivityDetailDiagnoseBinding((ConstraintLayout) rootView, binding_defaultToolbar,
          popupMessageView, progressBar, rvDetailDiagnose, scenarioView, swipeRefresh, tvTitle);
    }
    // Turns the failing id into its resource name so the exception says which view the layout
    // lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
