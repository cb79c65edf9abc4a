/*
 * Binds the ConstraintLayout root of the item_generic_content_normal_horizontal layout to its
 * single PosterViewGroup, looked up by the same posterView id that the normal grid item uses.
 * inflate builds the tree and passes it to bind, which either returns a binding with final fields
 * or throws when the child is absent.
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

public final class ItemGenericContentNormalHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PosterViewGroup posterView;

  private ItemGenericContentNormalHorizontalBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemGenericContentNormalHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no layout params derived from a parent, and the
    // caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenericContentNormalHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by inflate, so the view passed to bind is the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.item_generic_content_normal_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenericContentNormalHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.posterView;
      PosterViewGroup posterView = ViewBindings.findChildViewById(rootView, id);
      if (posterView == null) {
        break missingId;
      }

      return new ItemGenericContentNormalHorizontalBinding((ConstraintLayout) rootView, posterView);
    }
    // Only a missing posterView reaches here, so the message always names that id, formatted by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
