/*
 * Wraps layout_recycler_adapter_loading, whose binding exposes only its RelativeLayout root and no
 * named children. inflate builds the layout and calls bind, which only checks the root and casts
 * it.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.Objects;

public final class LayoutRecyclerAdapterLoadingBinding implements ViewBinding {
  private final RelativeLayout rootView;

  private LayoutRecyclerAdapterLoadingBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutRecyclerAdapterLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutRecyclerAdapterLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards, so the loading view's own root is bound.
    View rootView = inflater.inflate(R.layout.layout_recycler_adapter_loading, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  public static LayoutRecyclerAdapterLoadingBinding bind(View rootView) {
    // With no child lookups, the only checks are this null check, which throws with the message
    // "rootView", and the cast below, which throws ClassCastException for a non-RelativeLayout
    // root.
    Objects.requireNonNull(rootView, "rootView");
    return new LayoutRecyclerAdapterLoadingBinding((RelativeLayout) rootView);
  }
}
