/*
 * Gives typed access to a screen made of a nested toolbar binding, an edit field, two image views,
 * two linear layouts, a list, a swipe-to-refresh container, a progress bar and two message views.
 * inflate creates the view tree from the layout resource and passes its root to bind. bind looks
 * up eleven views in a fixed order and hands them with the root to the private constructor. bind
 * either returns an object with every field non-null or throws on the first id it cannot find, so
 * callers never see a partly filled binding.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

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

public final class ActivityDetailFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClear;

  /**
   * A nested binding, not a View; the toolbar's own views are reached through it.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final LinearLayout iLSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout lytSearch;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvDetailFaq;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final EditText svSearchFaq;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ActivityDetailFaqBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClear, @NonNull DefaultToolbarBinding defaultToolbar,
      @NonNull LinearLayout iLSearch, @NonNull ImageView ivSearch,
      @NonNull LinearLayout lytSearch, @NonNull PopupMessageView popupMessageView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvDetailFaq,
      @NonNull NegativeScenarioView scenarioView, @NonNull EditText svSearchFaq,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.defaultToolbar = defaultToolbar;
    this.iLSearch = iLSearch;
    this.ivSearch = ivSearch;
    this.lytSearch = lytSearch;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.rvDetailFaq = rvDetailFaq;
    this.scenarioView = scenarioView;
    this.svSearchFaq = svSearchFaq;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root's layout parameters from the layout file are not
    // applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here; attaching is done by hand below, so that bind still
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_detail_faq, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here, because addView is called on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailFaqBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btn_clear;
      // findChildViewById is generic, so the result is cast to ImageView on assignment. An id that
      // names a different view type fails with ClassCastException instead of taking the break
      // path.
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      // Runs as soon as the toolbar view is found, before any of the later lookups.
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.iL_search;
      LinearLayout iLSearch = ViewBindings.findChildViewById(rootView, id);
      if (iLSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.lyt_search;
      LinearLayout lytSearch = ViewBindings.findChildViewById(rootView, id);
      if (lytSearch == null) {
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

      id = R.id.rv_detail_faq;
      RecyclerView rvDetailFaq = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailFaq == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      id = R.id.sv_search_faq;
      EditText svSearchFaq = ViewBindings.findChildViewById(rootView, id);
      if (svSearchFaq == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type (two
      // ImageViews, two LinearLayouts), so a swap would still compile but wire the wrong view to a
      // field.
      return new ActivityDetailFaqBinding((ConstraintLayout) rootView, btnClear,
          binding_defaultToolbar, iLSearch, ivSearch, lytSearch, popupMessageView, progressBar,
          rvDetailFaq, scenarioView, svSearchFaq, swipeRefresh);
    }
    // getResourceName turns the stored int id into its resource name for the message. For example,
    // if only swipe_refresh is absent, all ten earlier lookups succeed and the message names
    // swipe_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
