/*
 * Wraps the root of R.layout.item_holder_subscribed_no_packages, a layout with no child views
 * referenced by id. The inflate overloads inflate it and pass the result to bind, which only
 * checks for null and casts the root before constructing the binding.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemHolderSubscribedNoPackagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemHolderSubscribedNoPackagesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderSubscribedNoPackagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderSubscribedNoPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_holder_subscribed_no_packages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderSubscribedNoPackagesBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null root is rejected directly with an
    // exception whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ItemHolderSubscribedNoPackagesBinding((LinearLayout) rootView);
  }
}
