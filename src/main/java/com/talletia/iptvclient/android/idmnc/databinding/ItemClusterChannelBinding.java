/*
 * Connects the item_cluster_channel layout to typed fields: a see-more TextView, a RecyclerView, a
 * cluster TextView, and the root ConstraintLayout under a second name. The inflate overloads
 * inflate the layout and delegate to bind. bind looks up each child under the root in a fixed
 * order. It either builds the binding or throws an exception naming the first missing ID.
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

public final class ItemClusterChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSeeMore;

  /**
   * This field refers to the same object as rootView; bind assigns it the cast root rather than
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout layoutItemHomepage;

  @NonNull
  public final RecyclerView rvChannels;

  @NonNull
  public final TextView tvCluster;

  private ItemClusterChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSeeMore, @NonNull ConstraintLayout layoutItemHomepage,
      @NonNull RecyclerView rvChannels, @NonNull TextView tvCluster) {
    this.rootView = rootView;
    this.btnSeeMore = btnSeeMore;
    this.layoutItemHomepage = layoutItemHomepage;
    this.rvChannels = rvChannels;
    this.tvCluster = tvCluster;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClusterChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are left unresolved, and the caller must set
    // them if the root is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClusterChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always runs with attach set to false, and the optional addView below does the
    // attaching. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cluster_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClusterChannelBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // btn_see_more is checked first. If it is missing, the block breaks before the root cast
      // below, so a wrongly typed root is not noticed in that case.
      id = R.id.btn_see_more;
      TextView btnSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeMore == null) {
        break missingId;
      }

      // Casting here throws a ClassCastException when rootView is not a ConstraintLayout. This can
      // happen only after btn_see_more has been found.
      ConstraintLayout layoutItemHomepage = (ConstraintLayout) rootView;

      // rv_channels is checked next and tv_cluster last, so the reported ID is always the earliest
      // missing one in this order.
      id = R.id.rv_channels;
      RecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvChannels == null) {
        break missingId;
      }

      id = R.id.tv_cluster;
      TextView tvCluster = ViewBindings.findChildViewById(rootView, id);
      if (tvCluster == null) {
        break missingId;
      }

      return new ItemClusterChannelBinding((ConstraintLayout) rootView, btnSeeMore,
          layoutItemHomepage, rvChannels, tvCluster);
    }
    // The break leaves id set to the lookup that failed. That ID is turned into its resource name
    // for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
