/*
 * Binds the activity_term_condition_tvod layout: a ConstraintLayout root holding an included
 * transparent toolbar and a TextView. The inflate overloads create the layout and pass it to bind.
 * bind looks up the include, wraps it in TransparentToolbarAuthBinding, and then checks the text
 * view. A missing view ends in a NullPointerException carrying its resource name.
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

public final class ActivityTermConditionTvodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included toolbar; the toolbar's own view is its getRoot.
   */
  @NonNull
  public final TransparentToolbarAuthBinding transparentToolbar;

  @NonNull
  public final TextView tvTermCondition;

  /**
   * Only bind calls this, after both parts have been checked.
   */
  private ActivityTermConditionTvodBinding(@NonNull ConstraintLayout rootView,
      @NonNull TransparentToolbarAuthBinding transparentToolbar,
      @NonNull TextView tvTermCondition) {
    this.rootView = rootView;
    this.transparentToolbar = transparentToolbar;
    this.tvTermCondition = tvTermCondition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermConditionTvodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermConditionTvodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching stays under attachToParent; parent still
    // supplies the layout parameters.
    View root = inflater.inflate(R.layout.activity_term_condition_tvod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermConditionTvodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.transparent_toolbar;
      // Found as a plain View; the toolbar binding below checks its inner views and may throw for
      // one of them.
      View transparentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (transparentToolbar == null) {
        break missingId;
      }
      TransparentToolbarAuthBinding binding_transparentToolbar = TransparentToolbarAuthBinding.bind(transparentToolbar);

      id = R.id.tv_term_condition;
      // Looked up only after the toolbar has bound, so a toolbar failure is reported first.
      TextView tvTermCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvTermCondition == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout.
      return new ActivityTermConditionTvodBinding((ConstraintLayout) rootView,
          binding_transparentToolbar, tvTermCondition);
    }
    // id holds whichever lookup came back null, either transparent_toolbar or tv_term_condition,
    // and is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
