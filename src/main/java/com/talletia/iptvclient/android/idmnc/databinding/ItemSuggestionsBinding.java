/*
 * Binds the search suggestion row layout, which has a LinearLayout root holding a nested
 * LinearLayout and one TextView. inflate loads R.layout.item_suggestions and passes the root to
 * bind. bind finds both children by ID and constructs the binding, or throws when either child is
 * missing.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemSuggestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lytSuggestionSearch;

  @NonNull
  public final TextView tvSuggestion;

  private ItemSuggestionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lytSuggestionSearch, @NonNull TextView tvSuggestion) {
    this.rootView = rootView;
    this.lytSuggestionSearch = lytSuggestionSearch;
    this.tvSuggestion = tvSuggestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row root itself, which bind needs. attachToParent
    // then decides whether it is added to parent.
    View root = inflater.inflate(R.layout.item_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    // lyt_suggestion_search is checked before tv_suggestion, so if both are absent the message
    // names lyt_suggestion_search.
    missingId: {
      id = R.id.lyt_suggestion_search;
      LinearLayout lytSuggestionSearch = ViewBindings.findChildViewById(rootView, id);
      if (lytSuggestionSearch == null) {
        break missingId;
      }

      id = R.id.tv_suggestion;
      TextView tvSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestion == null) {
        break missingId;
      }

      // Unlike the children, the root is cast rather than looked up; a root of another type throws
      // ClassCastException.
      return new ItemSuggestionsBinding((LinearLayout) rootView, lytSuggestionSearch, tvSuggestion);
    }
    // This is reached only by a break, so id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
