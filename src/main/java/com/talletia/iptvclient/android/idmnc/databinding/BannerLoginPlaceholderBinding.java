/*
 * Binds the login banner placeholder layout: its ConstraintLayout root and the single child view3.
 * Both inflate methods create the views and delegate to bind. bind either returns a binding
 * holding both views or throws once view3 cannot be found under the root.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class BannerLoginPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View view3;

  private BannerLoginPlaceholderBinding(@NonNull ConstraintLayout rootView, @NonNull View view3) {
    this.rootView = rootView;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerLoginPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerLoginPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false makes the inflater use the parent's layout params
    // without adding the root. The following if adds it when asked, so attachToParent true with a
    // null parent fails.
    View root = inflater.inflate(R.layout.banner_login_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerLoginPlaceholderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Only descendants of rootView are searched; a view3 elsewhere in the hierarchy is not
      // found.
      View view3 = ViewBindings.findChildViewById(rootView, R.id.view3);
      if (view3 == null) {
        id = R.id.view3;
        break missingId;
      }

      return new BannerLoginPlaceholderBinding((ConstraintLayout) rootView, view3);
    }
    // Converts the saved id to its package:id/view3 name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
