/*
 * Wraps the inflated select_episode_layout, whose root must be a RelativeLayout, and exposes it
 * through getRoot without looking up any child views. Both inflate overloads lead into bind, which
 * keeps the single root reference for the binding's lifetime.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;

public final class SelectEpisodeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private SelectEpisodeLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectEpisodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectEpisodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the root can be added by hand below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.select_episode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectEpisodeLayoutBinding bind(@NonNull View rootView) {
    // Rejects null explicitly despite the annotation, naming the argument in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SelectEpisodeLayoutBinding((RelativeLayout) rootView);
  }
}
