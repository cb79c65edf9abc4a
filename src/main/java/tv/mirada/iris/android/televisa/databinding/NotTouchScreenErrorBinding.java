package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the not-touch-screen error; it declares no views of its own.
 */
public final class NotTouchScreenErrorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public NotTouchScreenErrorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated not_touch_screen_error layout; every view with an id in it is required.
   */
  @NonNull
  public static NotTouchScreenErrorBinding bind(@NonNull View rootView) {
    return new NotTouchScreenErrorBinding(rootView);
  }
}
