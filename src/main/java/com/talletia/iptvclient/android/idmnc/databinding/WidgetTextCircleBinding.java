/*
 * Binds the widget_text_circle layout by inflating it or taking an existing root, then checking
 * that the root is a ConstraintLayout holding a TextView with id txtProfileCircle. Both inflate
 * overloads end in bind, which does the lookup, so a view tree without that child fails when it is
 * bound rather than later.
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

public final class WidgetTextCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frameTextCircle;

  @NonNull
  public final TextView txtProfileCircle;

  private WidgetTextCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameTextCircle, @NonNull TextView txtProfileCircle) {
    this.rootView = rootView;
    this.frameTextCircle = frameTextCircle;
    this.txtProfileCircle = txtProfileCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTextCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTextCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is done
    // separately below so that bind always gets the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.widget_text_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTextCircleBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the supplied root is not a ConstraintLayout.
    ConstraintLayout frameTextCircle = (ConstraintLayout) rootView;

    int id = R.id.txtProfileCircle;
    TextView txtProfileCircle = ViewBindings.findChildViewById(rootView, id);
    // findChildViewById searches only the root's children, and a missing child is reported by its
    // full resource name.
    if (txtProfileCircle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new WidgetTextCircleBinding((ConstraintLayout) rootView, frameTextCircle,
        txtProfileCircle);
  }
}
