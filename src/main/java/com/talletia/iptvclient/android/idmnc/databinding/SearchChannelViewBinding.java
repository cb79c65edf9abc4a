/*
 * Binds the search_channel_view layout: a RelativeLayout root holding an ImageView, a nested
 * RelativeLayout, a RecyclerView, a LinearLayout and two TextViews. inflate creates the view tree
 * and passes its root to bind. bind looks up all six children by ID and builds the holder only
 * when every one is present. A missing child makes bind throw a NullPointerException carrying that
 * child's resource name. So a layout edit that drops or renames one of these IDs fails at binding
 * time rather than later, when the field is used.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;

public final class SearchChannelViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final RelativeLayout headerSection;

  @NonNull
  public final RecyclerView recyclerChannel;

  @NonNull
  public final LinearLayout textSeeMoreChannel;

  @NonNull
  public final TextView textViewTotalContentChannel;

  @NonNull
  public final TextView textViewTypeChannel;

  private SearchChannelViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowRight, @NonNull RelativeLayout headerSection,
      @NonNull RecyclerView recyclerChannel, @NonNull LinearLayout textSeeMoreChannel,
      @NonNull TextView textViewTotalContentChannel, @NonNull TextView textViewTypeChannel) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.headerSection = headerSection;
    this.recyclerChannel = recyclerChannel;
    this.textSeeMoreChannel = textSeeMoreChannel;
    this.textViewTotalContentChannel = textViewTotalContentChannel;
    this.textViewTypeChannel = textViewTypeChannel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchChannelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchChannelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root; the parent, when given,
    // only supplies layout params until addView runs. attachToParent true with a null parent
    // throws.
    View root = inflater.inflate(R.layout.search_channel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchChannelViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent ID. For example, with both
    // recycler_channel and text_view_type_channel missing, the error names recycler_channel only.
    missingId: {
      id = R.id.arrow_right;
      ImageView arrowRight = rootView.findViewById(id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.header_section;
      RelativeLayout headerSection = rootView.findViewById(id);
      if (headerSection == null) {
        break missingId;
      }

      id = R.id.recycler_channel;
      RecyclerView recyclerChannel = rootView.findViewById(id);
      if (recyclerChannel == null) {
        break missingId;
      }

      id = R.id.text_see_more_channel;
      LinearLayout textSeeMoreChannel = rootView.findViewById(id);
      if (textSeeMoreChannel == null) {
        break missingId;
      }

      id = R.id.text_view_total_content_channel;
      TextView textViewTotalContentChannel = rootView.findViewById(id);
      if (textViewTotalContentChannel == null) {
        break missingId;
      }

      id = R.id.text_view_type_channel;
      TextView textViewTypeChannel = rootView.findViewById(id);
      if (textViewTypeChannel == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new SearchChannelViewBinding((RelativeLayout) rootView, arrowRight, headerSection,
          recyclerChannel, textSeeMoreChannel, textViewTotalContentChannel, textViewTypeChannel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
