/*
 * Binds the widget_text_circle_more layout, exposing its ConstraintLayout root and the TextView
 * with id txtProfileCircle. Whether the view comes from inflate or from an existing tree, it
 * passes through bind, which checks for that child and throws if it is absent.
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

public final class WidgetTextCircleMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frameTextCircle;

  @NonNull
  public final TextView txtProfileCircle;

  private WidgetTextCircleMoreBinding(@NonNull ConstraintLayout rootView,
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
  public static WidgetTextCircleMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTextCircleMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses the parent for layout params, and it makes the
    // inflater return the layout root instead of the parent. addView below then attaches it only
    // when asked.
    View root = inflater.inflate(R.layout.widget_text_circle_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTextCircleMoreBinding bind(@NonNull View rootView) {
    // A root of any other view type fails this cast with ClassCastException.
    ConstraintLayout frameTextCircle = (ConstraintLayout) rootView;

    int id = R.id.txtProfileCircle;
    TextView txtProfileCircle = ViewBindings.findChildViewById(rootView, id);
    // A null lookup means the layout lacks the required child, and the message carries the
    // resource name of the missing id.
    if (txtProfileCircle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new WidgetTextCircleMoreBinding((ConstraintLayout) rootView, frameTextCircle,
        txtProfileCircle);
  }
}
