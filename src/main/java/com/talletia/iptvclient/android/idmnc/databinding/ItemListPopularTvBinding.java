/*
 * Wraps the item_list_popular_tv layout, whose one required child is a PosterViewGroup with id
 * posterView inside a ConstraintLayout root. inflate builds the view tree and hands it to bind.
 * bind finds the poster and returns the holder, or throws naming the id when the poster is absent.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;

public final class ItemListPopularTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PosterViewGroup posterView;

  private ItemListPopularTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull PosterViewGroup posterView) {
    this.rootView = rootView;
    this.posterView = posterView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListPopularTvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied until a caller adds the
    // view with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListPopularTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated item rather than parent; the following addView
    // attaches it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_popular_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListPopularTvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.posterView;
      // The search covers descendants of rootView, so the poster need not be a direct child of the
      // root.
      PosterViewGroup posterView = ViewBindings.findChildViewById(rootView, id);
      if (posterView == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; another root type throws ClassCastException rather than
      // the missing-view exception.
      return new ItemListPopularTvBinding((ConstraintLayout) rootView, posterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
