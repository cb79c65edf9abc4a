/*
 * Keeps typed references to the views of the activity_search_page layout. An inflate overload
 * builds the tree and passes it to bind, which checks each required id in declaration order and
 * constructs the instance only after all are present. The toolbar is wrapped in a
 * DefaultToolbarBinding. searchLayout is not looked up; it is the root itself, so it and getRoot
 * return the same ConstraintLayout. The first absent id ends binding with a NullPointerException
 * that carries that id's resource name.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView;

public final class ActivitySearchPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final FrameLayout containerSearch;

  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final LinearLayout lytSearch;

  @NonNull
  public final NestedScrollView nestedScroll;

  /**
   * This PopupMessageView is the class from the customviews package, a different type from the
   * negativescenario.PopupMessageView used by the QRIS and see-more bindings; the view in the
   * layout must be of this type.
   */
  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final RecyclerView recyclerSuggestionSearch;

  @NonNull
  public final NegativeScenarioView scenarioView;

  /**
   * Same object as rootView, with no separate id lookup.
   */
  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final EditText svSearch;

  /**
   * Called only from bind, after every lookup has returned a non-null view.
   */
  private ActivitySearchPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClear,
      @NonNull FrameLayout containerSearch, @NonNull DefaultToolbarBinding defaultToolbar,
      @NonNull LinearLayout lytSearch, @NonNull NestedScrollView nestedScroll,
      @NonNull PopupMessageView popupMessageView,
      @NonNull RecyclerView recyclerSuggestionSearch, @NonNull NegativeScenarioView scenarioView,
      @NonNull ConstraintLayout searchLayout, @NonNull EditText svSearch) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.containerSearch = containerSearch;
    this.defaultToolbar = defaultToolbar;
    this.lytSearch = lytSearch;
    this.nestedScroll = nestedScroll;
    this.popupMessageView = popupMessageView;
    this.recyclerSuggestionSearch = recyclerSuggestionSearch;
    this.scenarioView = scenarioView;
    this.searchLayout = searchLayout;
    this.svSearch = svSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back instead of parent; parent still
    // supplies layout params, and the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_search_page, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchPageBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // id is set before each search, so when a break leaves the block it holds the first absent id;
    // for example, with the toolbar found but lyt_search missing, the message names lyt_search.
    missingId: {
      id = R.id.btn_clear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.container_search;
      FrameLayout containerSearch = ViewBindings.findChildViewById(rootView, id);
      if (containerSearch == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      // Fetched as a plain View and then wrapped by DefaultToolbarBinding.bind, so callers reach
      // the toolbar's contents through that binding.
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.lyt_search;
      LinearLayout lytSearch = ViewBindings.findChildViewById(rootView, id);
      if (lytSearch == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.popup_message_view;
      PopupMessageView popupMessageView = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageView == null) {
        break missingId;
      }

      id = R.id.recycler_suggestion_search;
      RecyclerView recyclerSuggestionSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSuggestionSearch == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so the root is taken by cast instead; a
      // root that is not a ConstraintLayout throws ClassCastException here, before svSearch is
      // checked.
      ConstraintLayout searchLayout = (ConstraintLayout) rootView;

      id = R.id.svSearch;
      EditText svSearch = ViewBindings.findChildViewById(rootView, id);
      if (svSearch == null) {
        break missingId;
      }

      return new ActivitySearchPageBinding((ConstraintLayout) rootView, btnClear, containerSearch,
          binding_defaultToolbar, lytSearch, nestedScroll, popupMessageView,
          recyclerSuggestionSearch, scenarioView, searchLayout, svSearch);
    }
    // getResourceName yields the package:type/entry form, so the message names the view, for
    // example ending in id/svSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
