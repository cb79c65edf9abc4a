/*
 * Gives typed access to the poster and the three text views of one item_list_upcoming_channel row.
 * Both inflate overloads end in bind, which looks up poster_view, txt_channel, txt_date and
 * txt_title in that order and throws a NullPointerException naming the first one missing, so a
 * returned binding never holds a partial set.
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

/**
 * Holds the views of the item_list_upcoming_channel layout. Every field is non-null once bind returns.
 */
public final class ItemListUpcomingChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PosterViewGroup posterView;

  @NonNull
  public final TextView txtChannel;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtTitle;

  private ItemListUpcomingChannelBinding(@NonNull ConstraintLayout rootView, @NonNull PosterViewGroup posterView, @NonNull TextView txtChannel, @NonNull TextView txtDate, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.posterView = posterView;
    this.txtChannel = txtChannel;
    this.txtDate = txtDate;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListUpcomingChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListUpcomingChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it must be non-null when attachToParent is
    // true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_list_upcoming_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListUpcomingChannelBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.poster_view;
      // Checked first, so a layout lacking both poster_view and txt_title reports poster_view.
      PosterViewGroup posterView = ViewBindings.findChildViewById(rootView, id);
      if (posterView == null) {
        break missingId;
      }

      id = R.id.txt_channel;
      TextView txtChannel = ViewBindings.findChildViewById(rootView, id);
      if (txtChannel == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the row's root is not a ConstraintLayout.
      return new ItemListUpcomingChannelBinding((ConstraintLayout) rootView, posterView, txtChannel, txtDate, txtTitle);
    }
    // id holds the id that failed the lookup, reported by its full package:type/entry name, e.g.
    // one ending in id/txt_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
