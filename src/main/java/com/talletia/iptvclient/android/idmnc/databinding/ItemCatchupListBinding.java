/*
 * Connects the item_catchup_list layout to typed fields so callers can reach its views without
 * searching by ID. Either inflate overload inflates the layout and then calls bind; bind can also
 * be called directly on a root that is already inflated. bind finds one RecyclerView and two
 * TextViews under the root. It returns a fully populated binding, or throws an exception that
 * names the first view it could not find.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

/**
 * Every public view field is non-null once an instance exists, because the only constructor is
 * private and only bind calls it, after checking every lookup.
 */
public final class ItemCatchupListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCatchup;

  @NonNull
  public final TextView tvSeeMore;

  @NonNull
  public final TextView tvTitleCatchup;

  private ItemCatchupListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvCatchup,
      @NonNull TextView tvSeeMore, @NonNull TextView tvTitleCatchup) {
    this.rootView = rootView;
    this.rvCatchup = rvCatchup;
    this.tvSeeMore = tvSeeMore;
    this.tvTitleCatchup = tvTitleCatchup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatchupListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot resolve the root's XML layout params against a
    // container, so the caller must supply params if it needs them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatchupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the parent only shapes the layout params.
    // Attachment happens separately below, which means parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_catchup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatchupListBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first failure. If several views are missing,
      // only the earliest of rv_catchup, tv_see_more and tv_title_catchup is reported.
      id = R.id.rv_catchup;
      RecyclerView rvCatchup = ViewBindings.findChildViewById(rootView, id);
      if (rvCatchup == null) {
        break missingId;
      }

      id = R.id.tv_see_more;
      TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      id = R.id.tv_title_catchup;
      TextView tvTitleCatchup = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCatchup == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a ConstraintLayout, for example
      // when bind receives the root of a different layout.
      return new ItemCatchupListBinding((ConstraintLayout) rootView, rvCatchup, tvSeeMore,
          tvTitleCatchup);
    }
    // This point is reached only through a break, so id still holds the lookup that failed. That
    // ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
