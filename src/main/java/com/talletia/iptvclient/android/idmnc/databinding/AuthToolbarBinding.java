/*
 * Binds the auth_toolbar layout, whose root is held as a plain View and also exposed as
 * authToolbar, together with its sign-in button. bind takes the root as is and looks up only the
 * button by ID, throwing with the button's resource name if it is absent.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class AuthToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final View authToolbar;

  @NonNull
  public final Button btnSignIn;

  private AuthToolbarBinding(@NonNull View rootView, @NonNull View authToolbar,
      @NonNull Button btnSignIn) {
    this.rootView = rootView;
    this.authToolbar = authToolbar;
    this.btnSignIn = btnSignIn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the parent only for layout params and returns the layout root, attaching it below when
    // asked.
    View root = inflater.inflate(R.layout.auth_toolbar, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthToolbarBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // Uses the root directly, so this step has no lookup and cannot fail.
      View authToolbar = rootView;

      id = R.id.btn_sign_in;
      // findChildViewById returns null when the root is not a ViewGroup, so a root without
      // children also ends in the missing-view exception.
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      return new AuthToolbarBinding(rootView, authToolbar, btnSignIn);
    }
    // Reports the button's ID by resource name, such as package:id/btn_sign_in.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
