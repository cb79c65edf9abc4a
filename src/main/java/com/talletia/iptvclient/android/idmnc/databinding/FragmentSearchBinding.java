/*
 * Binds the search screen layout to typed fields. `inflate` builds R.layout.fragment_search and
 * `bind` resolves each child view by id. One child is an included toolbar, which is wrapped in its
 * own DefaultToolbarBinding instead of being stored as a raw view. The search screen holds
 * progress indicators, history and popular-search lists, a refresh container, and the app's custom
 * popup and negative-scenario views. All are required: the first id not found in lookup order ends
 * `bind` with an exception.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnClearAll;

  @NonNull
  public final ProgressBar contentProgressBar;

  /**
   * A nested binding rather than a view. Toolbar children are reached through its fields, and the
   * toolbar's root view is obtained from it.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final RelativeLayout headerSection;

  @NonNull
  public final LinearLayout lytContent;

  @NonNull
  public final LinearLayout lytPopularSearch;

  @NonNull
  public final LinearLayout lytSearch;

  @NonNull
  public final LinearLayout lytSearchHistory;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerHistorySearch;

  @NonNull
  public final RecyclerView recyclerPopularSearch;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final NegativeScenarioView scenarioView;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnClearAll,
      @NonNull ProgressBar contentProgressBar, @NonNull DefaultToolbarBinding defaultToolbar,
      @NonNull RelativeLayout headerSection, @NonNull LinearLayout lytContent,
      @NonNull LinearLayout lytPopularSearch, @NonNull LinearLayout lytSearch,
      @NonNull LinearLayout lytSearchHistory, @NonNull PopupMessageView popupMessageView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerHistorySearch,
      @NonNull RecyclerView recyclerPopularSearch, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull NegativeScenarioView scenarioView) {
    this.rootView = rootView;
    this.btnClearAll = btnClearAll;
    this.contentProgressBar = contentProgressBar;
    this.defaultToolbar = defaultToolbar;
    this.headerSection = headerSection;
    this.lytContent = lytContent;
    this.lytPopularSearch = lytPopularSearch;
    this.lytSearch = lytSearch;
    this.lytSearchHistory = lytSearchHistory;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.recyclerHistorySearch = recyclerHistorySearch;
    this.recyclerPopularSearch = recyclerPopularSearch;
    this.refreshLayout = refreshLayout;
    this.scenarioView = scenarioView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that `bind` receives the layout root. A non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // Requires a non-null parent when attachToParent is true; `addView` on null throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every null lookup breaks here with `id` set to its own id. If several views are absent, only
    // the earliest in this order is named.
    missingId: {
      id = R.id.btn_clear_all;
      TextView btnClearAll = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAll == null) {
        break missingId;
      }

      id = R.id.content_progress_bar;
      ProgressBar contentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (contentProgressBar == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      // Looked up as a plain View because it is the root of the included toolbar layout. Only its
      // presence is checked before it is wrapped.
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      // The wrap happens before the remaining lookups continue. The constructor receives this
      // wrapper, not the raw toolbar view.
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.header_section;
      RelativeLayout headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }

      id = R.id.lyt_content;
      LinearLayout lytContent = ViewBindings.findChildViewById(rootView, id);
      if (lytContent == null) {
        break missingId;
      }

      id = R.id.lyt_popular_search;
      LinearLayout lytPopularSearch = ViewBindings.findChildViewById(rootView, id);
      if (lytPopularSearch == null) {
        break missingId;
      }

      id = R.id.lyt_search;
      LinearLayout lytSearch = ViewBindings.findChildViewById(rootView, id);
      if (lytSearch == null) {
        break missingId;
      }

      id = R.id.lyt_search_history;
      LinearLayout lytSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (lytSearchHistory == null) {
        break missingId;
      }

      id = R.id.popup_message_view;
      PopupMessageView popupMessageView = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageView == null) {
        break missingId;
      }

      // A separate id from content_progress_bar, so the two progress bars are distinct views.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_history_search;
      RecyclerView recyclerHistorySearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHistorySearch == null) {
        break missingId;
      }

      id = R.id.recycler_popular_search;
      RecyclerView recyclerPopularSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPopularSearch == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws a
      // ClassCastException here.
      return new FragmentSearchBinding((ConstraintLayout) rootView, btnClearAll, contentProgressBar,
          binding_defaultToolbar, headerSection, lytContent, lytPopularSearch, lytSearch,
          lytSearchHistory, popupMessageView, progressBar, recyclerHistorySearch,
          recyclerPopularSearch, refreshLayout, scenarioView);
    }
    // Turns the failing id into its resource name for the exception message. This line runs only
    // after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
