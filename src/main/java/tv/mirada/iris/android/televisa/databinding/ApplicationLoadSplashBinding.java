package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the load splash layout.
 */
public final class ApplicationLoadSplashBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public ApplicationLoadSplashBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated application_load_splash layout; every view with an id in it is required.
   */
  @NonNull
  public static ApplicationLoadSplashBinding bind(@NonNull View rootView) {
    return new ApplicationLoadSplashBinding(rootView);
  }
}
