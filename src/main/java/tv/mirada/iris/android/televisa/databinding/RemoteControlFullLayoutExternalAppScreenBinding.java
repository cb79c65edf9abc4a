/*
 * Wraps the root of the external-app screen layout as a plain View, without casting it or looking
 * up any child ids.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RemoteControlFullLayoutExternalAppScreenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public RemoteControlFullLayoutExternalAppScreenBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated remote_control_full_layout_external_app_screen layout; every view with an id in it is required.
   */
  @NonNull
  public static RemoteControlFullLayoutExternalAppScreenBinding bind(@NonNull View rootView) {
    // Accepts a root of any view class, so this bind has no check that can fail on the layout's
    // contents.
    return new RemoteControlFullLayoutExternalAppScreenBinding(rootView);
  }
}
