package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the connectivity splash.
 */
public final class ConnectivitySplashBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public ConnectivitySplashBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated connectivity_splash layout; every view with an id in it is required.
   */
  @NonNull
  public static ConnectivitySplashBinding bind(@NonNull View rootView) {
    return new ConnectivitySplashBinding(rootView);
  }
}
