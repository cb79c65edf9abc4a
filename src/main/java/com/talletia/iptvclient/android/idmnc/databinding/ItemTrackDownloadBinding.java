/*
 * Binds the download track option row: a radio button and two size text views inside a
 * ConstraintLayout. inflate loads R.layout.item_track_download and delegates to bind. bind checks
 * the three IDs in turn and builds the binding through the private constructor.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemTrackDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton rb;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSizeDesc;

  private ItemTrackDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton rb, @NonNull TextView tvSize, @NonNull TextView tvSizeDesc) {
    this.rootView = rootView;
    this.rb = rb;
    this.tvSize = tvSize;
    this.tvSizeDesc = tvSizeDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned because attach is false. The parent, when given, is used only
    // for layout params.
    View root = inflater.inflate(R.layout.item_track_download, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackDownloadBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    // Each lookup writes id first, so a missing view can be reported after the block. With rb
    // present and tv_size missing, the break leaves id equal to R.id.tv_size.
    missingId: {
      id = R.id.rb;
      AppCompatRadioButton rb = ViewBindings.findChildViewById(rootView, id);
      if (rb == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_size_desc;
      TextView tvSizeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeDesc == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all three lookups have succeeded.
      return new ItemTrackDownloadBinding((ConstraintLayout) rootView, rb, tvSize, tvSizeDesc);
    }
    // The numeric ID is resolved to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
