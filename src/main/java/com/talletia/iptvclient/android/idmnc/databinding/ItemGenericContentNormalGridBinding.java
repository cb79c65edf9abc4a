/*
 * Binds the ConstraintLayout root of the item_generic_content_normal_grid layout to its one
 * PosterViewGroup. inflate builds the tree and calls bind, which looks up posterView by id and
 * either returns the binding or throws a NullPointerException naming R.id.posterView.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;

public final class ItemGenericContentNormalGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PosterViewGroup posterView;

  private ItemGenericContentNormalGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull PosterViewGroup posterView) {
    this.rootView = rootView;
    this.posterView = posterView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenericContentNormalGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenericContentNormalGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root for bind. parent, when
    // given, only shapes the layout params, and the explicit addView then needs it to be non-null.
    View root = inflater.inflate(R.layout.item_generic_content_normal_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenericContentNormalGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.posterView;
      PosterViewGroup posterView = ViewBindings.findChildViewById(rootView, id);
      if (posterView == null) {
        break missingId;
      }

      // Reached only when posterView was found. The root cast expects the layout's top element to
      // be a ConstraintLayout and throws ClassCastException otherwise.
      return new ItemGenericContentNormalGridBinding((ConstraintLayout) rootView, posterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
