/*
 * Inflates or wraps a layout whose root is a ConstraintLayout and looks up its one required
 * TextView, giving typed access to both. Both inflate overloads end in bind, and bind is the only
 * caller of the private constructor, so an instance exists only once the child was found.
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

/**
 * Holds the views of the item_operator_list layout. Every field is non-null once bind returns.
 */
public final class ItemOperatorListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvListOperator;

  private ItemOperatorListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvListOperator) {
    this.rootView = rootView;
    this.tvListOperator = tvListOperator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperatorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperatorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params without adding the view.
    // Adding is a separate step below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_operator_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperatorListBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.tv_list_operator;
      TextView tvListOperator = ViewBindings.findChildViewById(rootView, id);
      if (tvListOperator == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. It runs only after the child
      // lookup has succeeded.
      return new ItemOperatorListBinding((ConstraintLayout) rootView, tvListOperator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
