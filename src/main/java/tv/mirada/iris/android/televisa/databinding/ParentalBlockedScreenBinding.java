package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the parental-blocked screen; it declares no views of its own.
 */
public final class ParentalBlockedScreenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public ParentalBlockedScreenBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated parental_blocked_screen layout; every view with an id in it is required.
   */
  @NonNull
  public static ParentalBlockedScreenBinding bind(@NonNull View rootView) {
    return new ParentalBlockedScreenBinding(rootView);
  }
}
