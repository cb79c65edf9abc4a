/*
 * Holds typed references to the views of the activity_faq_self_care layout, so callers do not
 * repeat id lookups. Callers get an instance from inflate, which builds the layout and passes its
 * root to bind, or by calling bind on a view tree that already exists. bind looks up each required
 * child by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. Every field is final and points into the one tree whose top
 * getRoot returns.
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

public final class ActivityFaqSelfCareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnComeback;

  /**
   * Held as a nested binding rather than a plain View, so the toolbar's own children are reached
   * through defaultToolbar's fields.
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
  public final RecyclerView rvFaq;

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
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * returned a non-null view.
   */
  private ActivityFaqSelfCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnComeback, @NonNull DefaultToolbarBinding defaultToolbar,
      @NonNull PopupMessageView popupMessageView, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlNoFeature, @NonNull RecyclerView rvFaq,
      @NonNull NegativeScenarioView scenarioView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvAddYourFavorite, @NonNull TextView tvNoFeature,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnComeback = btnComeback;
    this.defaultToolbar = defaultToolbar;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.rlNoFeature = rlNoFeature;
    this.rvFaq = rvFaq;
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

  /**
   * Shorthand for inflating with no parent and no attachment, so the returned root has no layout
   * params from a container.
   */
  @NonNull
  public static ActivityFaqSelfCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqSelfCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. With attachment, inflate would return parent instead of the
    // layout root. Passing parent still gives the root layout params that suit it, and attaching
    // is done by hand below so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_faq_self_care, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqSelfCareBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id, so the
    // code after the block reports exactly the first missing view. For example, if both
    // btn_comeback and rv_faq are absent, only btn_comeback is named, because its lookup runs
    // first.
    missingId: {
      id = R.id.btn_comeback;
      // findChildViewById searches the views beneath rootView, so rootView itself is never
      // matched.
      Button btnComeback = ViewBindings.findChildViewById(rootView, id);
      if (btnComeback == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped only after it is confirmed present, so
      // DefaultToolbarBinding.bind is never handed null here.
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

      id = R.id.rv_faq;
      RecyclerView rvFaq = ViewBindings.findChildViewById(rootView, id);
      if (rvFaq == null) {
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

      // Reached only when all eleven lookups succeeded. The cast requires the layout's root to be
      // a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityFaqSelfCareBinding((ConstraintLayout) rootView, btnComeback,
          binding_defaultToolbar, popupMessageView, progressBar, rlNoFeature, rvFaq, scenarioView,
          swipeRefresh, tvAddYourFavorite, tvNoFeature, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name so the message identifies
    // the view, for example a name ending in id/tv_title when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
