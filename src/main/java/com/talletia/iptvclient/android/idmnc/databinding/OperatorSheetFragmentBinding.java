/*
 * Holds the inflated operator_sheet_fragment layout, whose root is a ConstraintLayout, together
 * with its one required RecyclerView. The inflate overloads inflate the layout and defer to bind.
 * bind looks up rv_operator and throws a NullPointerException naming that ID when it is absent.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;

public final class OperatorSheetFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvOperator;

  private OperatorSheetFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvOperator) {
    this.rootView = rootView;
    this.rvOperator = rvOperator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperatorSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperatorSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when a parent is given, so the value returned is the layout
    // root itself. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.operator_sheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperatorSheetFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_operator;
      RecyclerView rvOperator = rootView.findViewById(id);
      if (rvOperator == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new OperatorSheetFragmentBinding((ConstraintLayout) rootView, rvOperator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
