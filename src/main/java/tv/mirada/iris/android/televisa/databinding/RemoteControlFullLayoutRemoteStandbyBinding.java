/*
 * Holds the root of the remote standby screen layout as a plain View, with no child views bound.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RemoteControlFullLayoutRemoteStandbyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public RemoteControlFullLayoutRemoteStandbyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated remote_control_full_layout_remote_standby layout; every view with an id in it is required.
   */
  @NonNull
  public static RemoteControlFullLayoutRemoteStandbyBinding bind(@NonNull View rootView) {
    // Neither casts nor looks up ids, so binding cannot fail on the layout's structure.
    return new RemoteControlFullLayoutRemoteStandbyBinding(rootView);
  }
}
