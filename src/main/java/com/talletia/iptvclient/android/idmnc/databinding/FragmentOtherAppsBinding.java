/*
 * Binds the fragment_other_apps layout, a ConstraintLayout root holding a ContentScenarioView and
 * a RecyclerView. inflate inflates the layout and passes it to bind. bind looks up both children
 * and either returns the binding or throws, naming the first child not found.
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
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.ContentScenarioView;

public final class FragmentOtherAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentScenarioView contentScenario;

  @NonNull
  public final RecyclerView rvContents;

  /**
   * Only bind calls this, after both lookups have returned non-null.
   */
  private FragmentOtherAppsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentScenarioView contentScenario, @NonNull RecyclerView rvContents) {
    this.rootView = rootView;
    this.contentScenario = contentScenario;
    this.rvContents = rvContents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as this layout's root,
    // while still giving it layout params suited to parent.
    View root = inflater.inflate(R.layout.fragment_other_apps, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherAppsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    // content_scenario is looked up before rv_contents, so if both are missing the error names
    // content_scenario.
    missingId: {
      id = R.id.content_scenario;
      ContentScenarioView contentScenario = ViewBindings.findChildViewById(rootView, id);
      if (contentScenario == null) {
        break missingId;
      }

      id = R.id.rv_contents;
      RecyclerView rvContents = ViewBindings.findChildViewById(rootView, id);
      if (rvContents == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new FragmentOtherAppsBinding((ConstraintLayout) rootView, contentScenario, rvContents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
