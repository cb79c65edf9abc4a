/*
 * Binds the channel list item layout: a RecyclerView of channels with a title and a see-more text
 * inside a ConstraintLayout. inflate loads R.layout.item_tv_channel_list and passes the root to
 * bind. bind resolves the three children and either builds the binding or throws for the first one
 * missing.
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

public final class ItemTvChannelListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvChannel;

  @NonNull
  public final TextView tvSeeMore;

  @NonNull
  public final TextView tvTitleChannel;

  private ItemTvChannelListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvChannel, @NonNull TextView tvSeeMore,
      @NonNull TextView tvTitleChannel) {
    this.rootView = rootView;
    this.rvChannel = rvChannel;
    this.tvSeeMore = tvSeeMore;
    this.tvTitleChannel = tvTitleChannel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the inflated root comes back for binding. Adding it to parent
    // happens only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.item_tv_channel_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvChannelListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    missingId: {
      // The order rv_channel, tv_see_more, tv_title_channel decides which ID the error reports
      // when more than one view is absent.
      id = R.id.rv_channel;
      RecyclerView rvChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvChannel == null) {
        break missingId;
      }

      id = R.id.tv_see_more;
      TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      id = R.id.tv_title_channel;
      TextView tvTitleChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleChannel == null) {
        break missingId;
      }

      // Casting the root is the last step, so a wrong root type shows up as ClassCastException
      // rather than as a missing-view error.
      return new ItemTvChannelListBinding((ConstraintLayout) rootView, rvChannel, tvSeeMore,
          tvTitleChannel);
    }
    // Only reached via break; id holds the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
