package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

/**
 * A view binding class for the layout R.layout.widget_button_image_state.
 */
public final class WidgetButtonImageStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgButtonState;

  @NonNull
  public final ProgressBar pbButtonState;

  @NonNull
  public final TextView txtButtonState;

  private WidgetButtonImageStateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgButtonState, @NonNull ProgressBar pbButtonState,
      @NonNull TextView txtButtonState) {
    this.rootView = rootView;
    this.imgButtonState = imgButtonState;
    this.pbButtonState = pbButtonState;
    this.txtButtonState = txtButtonState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throw
   * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is
   * {@code null}.
   * @param parent Optional view to be the parent of the generated hierarchy (if
   *     {@code attachToParent} is true), or else simply an object that provides a set of
   *     LayoutParams values for root of the returned hierarchy
   * @param attachToParent Whether the inflated hierarchy should be attached to the {@code parent}
   *     parameter. If false, {@code parent} is only used to create the correct subclass of
   *     LayoutParams for the root view in the XML.
   */
  @NonNull
  public static WidgetButtonImageStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; attaching happens afterwards so the returned binding
    // always wraps the inflated root.
    View root = inflater.inflate(R.layout.widget_button_image_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource without a parent.
   */
  @NonNull
  public static WidgetButtonImageStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds the given {@code View} to a new instance of {@code WidgetButtonImageStateBinding}.
   * @param rootView The view to bind to.
   * @return A new instance of {@code WidgetButtonImageStateBinding}.
   */
  @NonNull
  public static WidgetButtonImageStateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Image, progress bar and text are each required; the first one absent ends the search with id
    // left pointing at it.
    missingId: {
      id = R.id.imgButtonState;
      ImageView imgButtonState = ViewBindings.findChildViewById(rootView, id);
      if (imgButtonState == null) {
        break missingId;
      }

      id = R.id.pbButtonState;
      ProgressBar pbButtonState = ViewBindings.findChildViewById(rootView, id);
      if (pbButtonState == null) {
        break missingId;
      }

      id = R.id.txtButtonState;
      TextView txtButtonState = ViewBindings.findChildViewById(rootView, id);
      if (txtButtonState == null) {
        break missingId;
      }

      // Reached only when all three children exist; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new WidgetButtonImageStateBinding((LinearLayout) rootView, imgButtonState,
          pbButtonState, txtButtonState);
    }
    // id still names the child whose lookup failed, so the message identifies the layout entry to
    // fix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
