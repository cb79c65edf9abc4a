/*
 * Inflates or wraps the remote control parent top bar layout and keeps its root as a plain View;
 * no child ids are looked up.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.talletia.iptvclient.android.idmnc.R;
import androidx.viewbinding.ViewBinding;

public final class RemoteControlParentTopbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public RemoteControlParentTopbarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteControlParentTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is not attached and gets no LayoutParams from its layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteControlParentTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the top bar root itself; addView below attaches it
    // on request and throws NullPointerException with a null parent.
    View root = inflater.inflate(R.layout.remote_control_parent_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated remote_control_parent_topbar layout; every view with an id in it is required.
   */
  @NonNull
  public static RemoteControlParentTopbarBinding bind(@NonNull View rootView) {
    // No cast and no lookup, so bind accepts any root view.
    return new RemoteControlParentTopbarBinding(rootView);
  }
}
