package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds no view references; it only marks this layout as a ViewBinding type.
 */
public final class PreferenceCenteredButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public PreferenceCenteredButtonBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated preference_centered_button layout; every view with an id in it is required.
   */
  @NonNull
  public static PreferenceCenteredButtonBinding bind(@NonNull View rootView) {
    return new PreferenceCenteredButtonBinding(rootView);
  }
}
