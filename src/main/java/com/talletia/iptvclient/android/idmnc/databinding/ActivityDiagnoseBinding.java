/*
 * Holds typed references to the views of the activity_diagnose layout. The inflate methods build
 * the tree and pass its root to bind, which checks each id in turn and returns an instance only
 * when all of them are present. On the first absent id it throws with that id's resource name. The
 * included toolbar layout is wrapped in its own binding, whose bind runs in the middle of this
 * lookup sequence.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
 * Once constructed, every public field refers to a view that bind actually found.
 */
public final class ActivityDiagnoseBinding implements ViewBinding {
  /**
   * Top ConstraintLayout of the layout, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnComeback;

  /**
   * Nested binding of the included toolbar, so its inner views are reached through this object.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlNoFeature;

  @NonNull
  public final RecyclerView rvDiagnose;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvAddYourFavorite;

  @NonNull
  public final TextView tvNoFeature;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so it is reached only through bind after every lookup has succeeded; it just stores
   * the references.
   */
  private ActivityDiagnoseBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnComeback,
      @NonNull DefaultToolbarBinding defaultToolbar, @NonNull PopupMessageView popupMessageView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlNoFeature,
      @NonNull RecyclerView rvDiagnose, @NonNull NegativeScenarioView scenarioView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvAddYourFavorite,
      @NonNull TextView tvNoFeature, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnComeback = btnComeback;
    this.defaultToolbar = defaultToolbar;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.rlNoFeature = rlNoFeature;
    this.rvDiagnose = rvDiagnose;
    this.scenarioView = scenarioView;
    this.swipeRefresh = swipeRefresh;
    this.tvAddYourFavorite = tvAddYourFavorite;
    this.tvNoFeature = tvNoFeature;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiagnoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true with a null parent fails at parent.addView, so attaching requires a parent.
   */
  @NonNull
  public static ActivityDiagnoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects;
    // attaching, if requested, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_diagnose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in field order and reports only the first one missing. If btn_comeback is absent,
   * nothing else is looked up. rootView must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static ActivityDiagnoseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this block by break means a lookup failed; success returns from inside it.
    missingId: {
      id = R.id.btn_comeback;
      Button btnComeback = ViewBindings.findChildViewById(rootView, id);
      if (btnComeback == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      // Runs before popup_message_view is looked up, so a view missing inside the toolbar layout
      // throws from here first.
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

      id = R.id.rl_no_feature;
      RelativeLayout rlNoFeature = ViewBindings.findChildViewById(rootView, id);
      if (rlNoFeature == null) {
        break missingId;
      }

      id = R.id.rv_diagnose;
      RecyclerView rvDiagnose = ViewBindings.findChildViewById(rootView, id);
      if (rvDiagnose == null) {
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

      id = R.id.tv_add_your_favorite;
      TextView tvAddYourFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvAddYourFavorite == null) {
        break missingId;
      }

      id = R.id.tv_no_feature;
      TextView tvNoFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFeature == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with the toolbar's binding in place of its raw
      // view.
      return new ActivityDiagnoseBinding((ConstraintLayout) rootView, btnComeback,
          binding_defaultToolbar, popupMessageView, progressBar, rlNoFeature, rvDiagnose,
          scenarioView, swipeRefresh, tvAddYourFavorite, tvNoFeature, tvTitle);
    }
    // The id left over from the failed step names the missing view; getResourceName throws
    // Resources.NotFoundException for an id the resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
