/*
 * Binds the catch-up row layout, a LinearLayout root with an image, a duration text and a title
 * text, into typed final fields. inflate builds the views from item_holder_catchup and hands the
 * root to bind. bind resolves every child by id and fails fast with the resource name when one is
 * absent.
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

public final class ItemHolderCatchupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCatchup;

  @NonNull
  public final TextView tvDurationCatchup;

  @NonNull
  public final TextView tvTitleCatchup;

  private ItemHolderCatchupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCatchup,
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
  public static ItemHolderCatchupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderCatchupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added only on request, so a true attachToParent
    // requires a parent.
    View root = inflater.inflate(R.layout.item_holder_catchup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderCatchupBinding bind(@NonNull View rootView) {

    int id;
    // The checks run in the order image, duration, title. id always records the view being tried,
    // so the exception reports only the first missing view, even when later ones are also absent.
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

      return new ItemHolderCatchupBinding((LinearLayout) rootView, ivCatchup, tvDurationCatchup,
          tvTitleCatchup);
    }
    // getResourceName yields "package:type/entry", so a missing duration view is reported as
    // "<package>:id/tv_duration_catchup".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
