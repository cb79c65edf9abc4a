/*
 * Wraps the item_generic_content_thematic_grid layout, whose only required child is a
 * PosterViewGroup with ID posterView under a ConstraintLayout root. inflate creates the tree and
 * hands it to bind. bind either returns a binding holding that one child or throws with the ID's
 * resource name.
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

public final class ItemGenericContentThematicGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The single required child, found below the root by ID posterView.
   */
  @NonNull
  public final PosterViewGroup posterView;

  /**
   * Only bind calls this, after posterView has been found.
   */
  private ItemGenericContentThematicGridBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemGenericContentThematicGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenericContentThematicGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Attaching is done by addView when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_generic_content_thematic_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenericContentThematicGridBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.posterView;
      PosterViewGroup posterView = ViewBindings.findChildViewById(rootView, id);
      if (posterView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemGenericContentThematicGridBinding((ConstraintLayout) rootView, posterView);
    }
    // Reached only when posterView is absent, so the message always names that one ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
