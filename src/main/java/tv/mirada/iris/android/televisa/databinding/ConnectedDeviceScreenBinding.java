package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the connected device screen.
 */
public final class ConnectedDeviceScreenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public ConnectedDeviceScreenBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated connected_device_screen layout; every view with an id in it is required.
   */
  @NonNull
  public static ConnectedDeviceScreenBinding bind(@NonNull View rootView) {
    return new ConnectedDeviceScreenBinding(rootView);
  }
}
