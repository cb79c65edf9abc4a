/*
 * Connects the item_cluster layout to typed fields: a RecyclerView, two TextViews and a
 * ConstraintLayout that is the root itself. Both inflate overloads inflate the layout and then
 * pass its root to bind. bind searches under the root for each child by ID and returns a populated
 * binding. If any child is missing, it throws an exception that names that child.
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

public final class ItemClusterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutCluster;

  @NonNull
  public final RecyclerView rvContents;

  @NonNull
  public final TextView tvCluster;

  @NonNull
  public final TextView tvSeeMore;

  private ItemClusterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutCluster, @NonNull RecyclerView rvContents,
      @NonNull TextView tvCluster, @NonNull TextView tvSeeMore) {
    this.rootView = rootView;
    this.layoutCluster = layoutCluster;
    this.rvContents = rvContents;
    this.tvCluster = tvCluster;
    this.tvSeeMore = tvSeeMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClusterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is done by hand below, so
    // attachToParent set to true with a null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_cluster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClusterBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // layoutCluster is not looked up by ID; it is the root cast to ConstraintLayout, so it and
      // getRoot() return the same object. A root of another type fails here with a
      // ClassCastException, before any lookup runs.
      ConstraintLayout layoutCluster = (ConstraintLayout) rootView;

      // The search order is rv_contents, then tv_cluster, then tv_see_more. The first one missing
      // ends the block, and later IDs are not checked.
      id = R.id.rv_contents;
      RecyclerView rvContents = ViewBindings.findChildViewById(rootView, id);
      if (rvContents == null) {
        break missingId;
      }

      id = R.id.tv_cluster;
      TextView tvCluster = ViewBindings.findChildViewById(rootView, id);
      if (tvCluster == null) {
        break missingId;
      }

      id = R.id.tv_see_more;
      TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      return new ItemClusterBinding((ConstraintLayout) rootView, layoutCluster, rvContents,
          tvCluster, tvSeeMore);
    }
    // Only a break reaches here, so id names the view that was not found. For example, a missing
    // tv_cluster yields a message ending in that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
