/*
 * Connects the item_detail_add_ons layout, a RelativeLayout root with a channel ImageView and a
 * channel-name TextView, to typed fields. The inflate overloads inflate the layout and call bind.
 * bind finds both children under the root by ID. It builds the binding only when both are present,
 * and otherwise throws an exception naming the first missing ID.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

/**
 * Unlike most item bindings, the root type here is a RelativeLayout, so getRoot returns that type.
 */
public final class ItemDetailAddOnsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChannelImage;

  @NonNull
  public final TextView tvChannelName;

  private ItemDetailAddOnsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChannelImage, @NonNull TextView tvChannelName) {
    this.rootView = rootView;
    this.ivChannelImage = ivChannelImage;
    this.tvChannelName = tvChannelName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailAddOnsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's XML layout params cannot be resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailAddOnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The code adds the root by hand when asked, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_detail_add_ons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailAddOnsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // iv_channel_image is checked before tv_channel_name. The first one absent is the one
      // reported.
      id = R.id.iv_channel_image;
      ImageView ivChannelImage = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelImage == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw a ClassCastException, even when
      // both children were found.
      return new ItemDetailAddOnsBinding((RelativeLayout) rootView, ivChannelImage,
          tvChannelName);
    }
    // Only a break leads here, so id is the lookup that returned null. Its resource name becomes
    // part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
