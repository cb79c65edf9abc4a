package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the version error layout.
 */
public final class ApplicationVersionErrorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public ApplicationVersionErrorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated application_version_error layout; every view with an id in it is required.
   */
  @NonNull
  public static ApplicationVersionErrorBinding bind(@NonNull View rootView) {
    return new ApplicationVersionErrorBinding(rootView);
  }
}
