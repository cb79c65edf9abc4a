/*
 * Binds the widget_text_circle_selfcare layout, whose root ConstraintLayout must contain a
 * TextView with id txtProfileCircleSelfcare. Both inflate overloads hand the inflated root to
 * bind, which checks for that child and packs the root and the child into a new instance.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class WidgetTextCircleSelfcareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frameTextCircleSelfcare;

  @NonNull
  public final TextView txtProfileCircleSelfcare;

  private WidgetTextCircleSelfcareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameTextCircleSelfcare,
      @NonNull TextView txtProfileCircleSelfcare) {
    this.rootView = rootView;
    this.frameTextCircleSelfcare = frameTextCircleSelfcare;
    this.txtProfileCircleSelfcare = txtProfileCircleSelfcare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTextCircleSelfcareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTextCircleSelfcareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view, so it returns the layout root
    // while still taking layout params from the parent. Attachment happens just after, and only if
    // attachToParent is set.
    View root = inflater.inflate(R.layout.widget_text_circle_selfcare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTextCircleSelfcareBinding bind(@NonNull View rootView) {
    // Casting the root fails with ClassCastException when the view is not a ConstraintLayout.
    ConstraintLayout frameTextCircleSelfcare = (ConstraintLayout) rootView;

    int id = R.id.txtProfileCircleSelfcare;
    TextView txtProfileCircleSelfcare = ViewBindings.findChildViewById(rootView, id);
    // The required TextView is missing here, and the NullPointerException names it by its resource
    // name so the broken layout can be found.
    if (txtProfileCircleSelfcare == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new WidgetTextCircleSelfcareBinding((ConstraintLayout) rootView,
        frameTextCircleSelfcare, txtProfileCircleSelfcare);
  }
}
