/*
 * Binds the one required child, poster_view, of the item_list_upcoming_vod layout beside its
 * ConstraintLayout root. Both inflate overloads hand the inflated root to bind, which throws a
 * NullPointerException naming poster_view when it is absent and a ClassCastException when the root
 * is not a ConstraintLayout.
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

/**
 * Holds the views of the item_list_upcoming_vod layout. Every field is non-null once bind returns.
 */
public final class ItemListUpcomingVodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PosterViewGroup posterView;

  private ItemListUpcomingVodBinding(@NonNull ConstraintLayout rootView, @NonNull PosterViewGroup posterView) {
    this.rootView = rootView;
    this.posterView = posterView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListUpcomingVodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListUpcomingVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true a null parent makes addView
    // throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_list_upcoming_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListUpcomingVodBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.poster_view;
      PosterViewGroup posterView = ViewBindings.findChildViewById(rootView, id);
      // poster_view is the only lookup, so it is the only id this binding can report as missing.
      if (posterView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException for a root of any other view type.
      return new ItemListUpcomingVodBinding((ConstraintLayout) rootView, posterView);
    }
    // getResourceName turns the failed id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
