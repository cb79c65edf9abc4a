/*
 * Binds negatif_scenario_layout: a RelativeLayout root with a retry button, an image, and error
 * title and description texts. inflate builds the layout and hands its root to bind. bind looks up
 * the four children in order and builds the holder only when all are found. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id it could not find.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class NegatifScenarioLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button buttonRetry;

  public final ImageView imageViewNegatifScenario;

  public final TextView txtDescError;

  public final TextView txtTitleError;

  private NegatifScenarioLayoutBinding(RelativeLayout rootView,
      Button buttonRetry, ImageView imageViewNegatifScenario,
      TextView txtDescError, TextView txtTitleError) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.imageViewNegatifScenario = imageViewNegatifScenario;
    this.txtDescError = txtDescError;
    this.txtTitleError = txtTitleError;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static NegatifScenarioLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NegatifScenarioLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to the parent afterwards, so the layout root, not
    // the parent, is bound.
    View rootView = inflater.inflate(R.layout.negatif_scenario_layout, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  public static NegatifScenarioLayoutBinding bind(View rootView) {
    int id;
    // Each null lookup breaks to the error path below while id still names that view. For example,
    // a missing txt_desc_error leaves the first two lookups passed and id set to
    // R.id.txt_desc_error.
    missingId: {
      id = R.id.button_retry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.image_view_negatif_scenario;
      ImageView imageViewNegatifScenario = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNegatifScenario == null) {
        break missingId;
      }

      id = R.id.txt_desc_error;
      TextView txtDescError = ViewBindings.findChildViewById(rootView, id);
      if (txtDescError == null) {
        break missingId;
      }

      id = R.id.txt_title_error;
      TextView txtTitleError = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleError == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is passed a view that is not a
      // RelativeLayout.
      return new NegatifScenarioLayoutBinding((RelativeLayout) rootView, buttonRetry,
          imageViewNegatifScenario, txtDescError, txtTitleError);
    }
    // Only the id that failed, one of the four assigned above, can reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
