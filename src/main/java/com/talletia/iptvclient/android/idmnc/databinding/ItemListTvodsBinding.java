/*
 * Wraps the item_list_tvods layout: a ConstraintLayout root holding a PosterViewGroup and name and
 * price texts. The inflate overloads create the view tree and pass its root to bind. bind looks up
 * posterView, tv_name and tv_price in that order and stops at the first missing one, throwing with
 * its resource name. The holder is built only when all three views exist, and getRoot exposes the
 * root for placing in a list or container.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;

public final class ItemListTvodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PosterViewGroup posterView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  /**
   * Only bind calls this, passing views it has already found and checked.
   */
  private ItemListTvodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull PosterViewGroup posterView, @NonNull TextView tvName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.posterView = posterView;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListTvodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the item's root layout_ attributes are not
    // applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListTvodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields the item root that bind needs, rather than
    // parent; the explicit addView performs the attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_tvods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListTvodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This order sets the report: if the poster is present but both text views are missing, the
      // break happens at tv_name, so only that id is named.
      id = R.id.posterView;
      PosterViewGroup posterView = ViewBindings.findChildViewById(rootView, id);
      if (posterView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; another root type throws ClassCastException
      // instead of the missing-view exception.
      return new ItemListTvodsBinding((ConstraintLayout) rootView, posterView, tvName, tvPrice);
    }
    // Turns the id held at the break into a readable name, for example one ending in id/tv_price
    // when only the price view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
