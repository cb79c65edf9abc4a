package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Declares no fields or bind method; it only types the layout as a ViewBinding.
 */
public final class FragmentDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public FragmentDeviceDetailBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated fragment_device_detail layout; every view with an id in it is required.
   */
  @NonNull
  public static FragmentDeviceDetailBinding bind(@NonNull View rootView) {
    return new FragmentDeviceDetailBinding(rootView);
  }
}
