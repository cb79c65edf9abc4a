/*
 * Binds the item_list_channel_pagination layout, whose only required child is a PosterViewGroup.
 * inflate creates the tree and attaches it to the parent only if asked, and bind finds the poster
 * child and wraps it with the root.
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

public final class ItemListChannelPaginationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PosterViewGroup posterView;

  private ItemListChannelPaginationBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemListChannelPaginationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListChannelPaginationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so a true attachToParent relies on addView with a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_list_channel_pagination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListChannelPaginationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // There is only one lookup. When it fails, id is still posterView's id for the message.
    missingId: {
      id = R.id.posterView;
      PosterViewGroup posterView = ViewBindings.findChildViewById(rootView, id);
      if (posterView == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing poster is reported before
      // any ClassCastException from a root that is not a ConstraintLayout.
      return new ItemListChannelPaginationBinding((ConstraintLayout) rootView, posterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
