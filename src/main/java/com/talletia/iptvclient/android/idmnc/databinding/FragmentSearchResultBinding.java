/*
 * Wraps the search-result screen layout. inflate builds the view tree from
 * R.layout.fragment_search_result and passes it to bind, which looks up ten required child views
 * by ID and stores them in final public fields next to the root. Callers then reach each view
 * through this object instead of repeating lookups, and getRoot gives the top view to install as
 * the screen's content. bind is the single check point: it either returns a fully populated object
 * or throws, so no field is left null.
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

/**
 * Immutable holder. Every field is set once in the private constructor, so each new inflation of
 * the layout needs a new binding.
 */
public final class FragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSearchPopular;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final TextView tvSearchPopular;

  @NonNull
  public final TextView tvSearchResult;

  @NonNull
  public final TextView tvSearchedContent;

  @NonNull
  public final TextView tvSearchedTitle;

  private FragmentSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvSearchPopular,
      @NonNull RecyclerView rvSearchResult, @NonNull NegativeScenarioView scenarioView,
      @NonNull TextView tvSearchPopular, @NonNull TextView tvSearchResult,
      @NonNull TextView tvSearchedContent, @NonNull TextView tvSearchedTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.rvSearchPopular = rvSearchPopular;
    this.rvSearchResult = rvSearchResult;
    this.scenarioView = scenarioView;
    this.tvSearchPopular = tvSearchPopular;
    this.tvSearchResult = tvSearchResult;
    this.tvSearchedContent = tvSearchedContent;
    this.tvSearchedTitle = tvSearchedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attachToRoot is always false here.
    // Attaching happens separately below, so bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    // A true attachToParent requires a non-null parent, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found. Lookups run in field order, so that order decides which missing ID is reported when
    // several are absent.
    int id;
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_search_popular;
      RecyclerView rvSearchPopular = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchPopular == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      id = R.id.tv_search_popular;
      TextView tvSearchPopular = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchPopular == null) {
        break missingId;
      }

      id = R.id.tv_search_result;
      TextView tvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResult == null) {
        break missingId;
      }

      id = R.id.tv_searched_content;
      TextView tvSearchedContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchedContent == null) {
        break missingId;
      }

      id = R.id.tv_searched_title;
      TextView tvSearchedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchedTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast requires the given view to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentSearchResultBinding((ConstraintLayout) rootView, contentLayout,
          progressBar, refreshLayout, rvSearchPopular, rvSearchResult, scenarioView, tvSearchPopular,
          tvSearchResult, tvSearchedContent, tvSearchedTitle);
    }
    // getResourceName turns the numeric ID into a readable name. For example, if content_layout,
    // progress_bar and refresh_layout are found but rv_search_popular is absent, the message ends
    // in "<package>:id/rv_search_popular".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
