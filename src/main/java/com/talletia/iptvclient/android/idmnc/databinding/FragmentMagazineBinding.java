/*
 * Binds the fragment_magazine layout's progress bar, recycler list and NegativeScenarioView to
 * non-null fields. inflate creates the view tree and hands its root to bind, which may also be
 * called directly on an existing root. bind looks the three views up in order, throws a
 * NullPointerException naming the first id it cannot find, and casts the root to RelativeLayout,
 * the type getRoot returns.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;

public final class FragmentMagazineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBarMagazine;

  @NonNull
  public final RecyclerView recyclerMagazine;

  @NonNull
  public final NegativeScenarioView scenarioView;

  private FragmentMagazineBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBarMagazine, @NonNull RecyclerView recyclerMagazine,
      @NonNull NegativeScenarioView scenarioView) {
    this.rootView = rootView;
    this.progressBarMagazine = progressBarMagazine;
    this.recyclerMagazine = recyclerMagazine;
    this.scenarioView = scenarioView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMagazineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given container layout params; the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMagazineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView below, which
    // throws NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.fragment_magazine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMagazineBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // Checked in the order progress bar, recycler, scenario view; if recycler_magazine and
      // scenario_view were both missing, only recycler_magazine would be reported.
      id = R.id.progress_bar_magazine;
      ProgressBar progressBarMagazine = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMagazine == null) {
        break missingId;
      }

      id = R.id.recycler_magazine;
      RecyclerView recyclerMagazine = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMagazine == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentMagazineBinding((RelativeLayout) rootView, progressBarMagazine,
          recyclerMagazine, scenarioView);
    }
    // id still holds the value from the failed lookup, resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
