/*
 * Holds typed references to the item_schedule_list layout: a LinearLayout root with an image and
 * two text views. The inflate overloads create the layout and then hand the root to bind, which
 * can also be called directly on a root inflated elsewhere. bind looks up each of the three
 * children by ID and builds the binding only if all exist, otherwise throwing with the missing
 * ID's name.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemScheduleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCatchup;

  @NonNull
  public final TextView tvDurationCatchup;

  @NonNull
  public final TextView tvTitleCatchup;

  private ItemScheduleListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCatchup,
      @NonNull TextView tvDurationCatchup, @NonNull TextView tvTitleCatchup) {
    this.rootView = rootView;
    this.ivCatchup = ivCatchup;
    this.tvDurationCatchup = tvDurationCatchup;
    this.tvTitleCatchup = tvTitleCatchup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout parameters here; attaching, if requested, happens afterwards.
    View root = inflater.inflate(R.layout.item_schedule_list, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleListBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the ID of the lookup that failed, so if iv_catchup is present but
    // tv_duration_catchup is not, the message names tv_duration_catchup and tv_title_catchup is
    // never looked up.
    missingId: {
      id = R.id.iv_catchup;
      ImageView ivCatchup = ViewBindings.findChildViewById(rootView, id);
      if (ivCatchup == null) {
        break missingId;
      }

      id = R.id.tv_duration_catchup;
      TextView tvDurationCatchup = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationCatchup == null) {
        break missingId;
      }

      id = R.id.tv_title_catchup;
      TextView tvTitleCatchup = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCatchup == null) {
        break missingId;
      }

      // The cast happens only after the three lookups succeed and throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemScheduleListBinding((LinearLayout) rootView, ivCatchup, tvDurationCatchup,
          tvTitleCatchup);
    }
    // getResourceName supplies the full resource name of the missing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
