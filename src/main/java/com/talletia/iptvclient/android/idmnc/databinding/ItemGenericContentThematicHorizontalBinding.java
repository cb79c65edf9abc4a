/*
 * Gives typed access to the item_generic_content_thematic_horizontal layout, which needs one
 * PosterViewGroup with ID posterView under a ConstraintLayout root. Both inflate overloads build
 * the tree and pass it to bind. bind returns a binding holding that child, or throws naming
 * posterView when it is missing.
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

public final class ItemGenericContentThematicHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only required child, located by ID posterView anywhere below the root.
   */
  @NonNull
  public final PosterViewGroup posterView;

  /**
   * Invoked only from bind, once the lookup has succeeded.
   */
  private ItemGenericContentThematicHorizontalBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemGenericContentThematicHorizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenericContentThematicHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent sets the root's layout params. Adding to it happens only through addView
    // below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_generic_content_thematic_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenericContentThematicHorizontalBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.posterView;
      PosterViewGroup posterView = ViewBindings.findChildViewById(rootView, id);
      if (posterView == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout at the layout root. Otherwise it throws
      // ClassCastException rather than the missing-view error.
      return new ItemGenericContentThematicHorizontalBinding((ConstraintLayout) rootView,
          posterView);
    }
    // With a single lookup, this path is taken only for a missing posterView, and that ID's
    // resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
