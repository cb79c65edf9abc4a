package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the tampered-app screen layout.
 */
public final class ApplicationTamperedAppBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public ApplicationTamperedAppBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated application_tampered_app layout; every view with an id in it is required.
   */
  @NonNull
  public static ApplicationTamperedAppBinding bind(@NonNull View rootView) {
    return new ApplicationTamperedAppBinding(rootView);
  }
}
