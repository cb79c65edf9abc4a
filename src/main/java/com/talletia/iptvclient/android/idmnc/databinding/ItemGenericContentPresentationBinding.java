/*
 * Holds typed references to the three children of the item_generic_content_presentation layout: a
 * plain View, an ImageView and a TextView under a ConstraintLayout root. inflate creates the tree
 * and defers to bind. bind resolves the children in a fixed order and builds the binding only if
 * all of them are present. Otherwise it throws, naming the first ID it could not find.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemGenericContentPresentationBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot. The cast in bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bgGradient;

  @NonNull
  public final ImageView ivPresentation;

  @NonNull
  public final TextView tvTitleChannel;

  /**
   * Called only by bind, once all three lookups have succeeded.
   */
  private ItemGenericContentPresentationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgGradient, @NonNull ImageView ivPresentation,
      @NonNull TextView tvTitleChannel) {
    this.rootView = rootView;
    this.bgGradient = bgGradient;
    this.ivPresentation = ivPresentation;
    this.tvTitleChannel = tvTitleChannel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenericContentPresentationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenericContentPresentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to by the inflater. addView does that
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_generic_content_presentation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenericContentPresentationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several children are missing.
      // bg_gradient is checked first, so it wins over the other two.
      id = R.id.bg_gradient;
      View bgGradient = ViewBindings.findChildViewById(rootView, id);
      if (bgGradient == null) {
        break missingId;
      }

      id = R.id.iv_presentation;
      ImageView ivPresentation = ViewBindings.findChildViewById(rootView, id);
      if (ivPresentation == null) {
        break missingId;
      }

      id = R.id.tv_title_channel;
      TextView tvTitleChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleChannel == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemGenericContentPresentationBinding((ConstraintLayout) rootView, bgGradient,
          ivPresentation, tvTitleChannel);
    }
    // Reached by any break. id then names the failed lookup. For example, a missing
    // tv_title_channel puts its resource name, in package:type/entry form, into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
