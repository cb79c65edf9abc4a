/*
 * Binds the see-more-episode layout: a ConstraintLayout root holding a nested toolbar binding, a
 * PopupMessageView and a RecyclerView. bind checks the three ids in order, toolbar first, and
 * throws NullPointerException naming the first one absent, so a built instance has no null fields.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

public final class ActivitySeeMoreEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final RecyclerView recyclerViewSeriesSeason;

  /**
   * Private: bind is the only caller, and it passes only views it has already found.
   */
  private ActivitySeeMoreEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultToolbarBinding defaultToolbar, @NonNull PopupMessageView popupMessageView,
      @NonNull RecyclerView recyclerViewSeriesSeason) {
    this.rootView = rootView;
    this.defaultToolbar = defaultToolbar;
    this.popupMessageView = popupMessageView;
    this.recyclerViewSeriesSeason = recyclerViewSeriesSeason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeeMoreEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeeMoreEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_see_more_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeeMoreEpisodeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.default_toolbar;
      View defaultToolbar = rootView.findViewById(id);
      if (defaultToolbar == null) {
        break missingId;
      }
      // The toolbar subtree is handed to DefaultToolbarBinding.bind after its null check, so that
      // call never gets null.
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.popup_message_view;
      PopupMessageView popupMessageView = (PopupMessageView) rootView.findViewById(id);
      if (popupMessageView == null) {
        break missingId;
      }

      id = R.id.recycler_view_series_season;
      RecyclerView recyclerViewSeriesSeason = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewSeriesSeason == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast runs after all three lookups, so a wrong
      // root type fails only once they succeeded.
      return new ActivitySeeMoreEpisodeBinding((ConstraintLayout) rootView, binding_defaultToolbar,
          popupMessageView, recyclerViewSeriesSeason);
    }
    // id names the failed lookup. An absent popup_message_view, for example, yields a message
    // ending in that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
