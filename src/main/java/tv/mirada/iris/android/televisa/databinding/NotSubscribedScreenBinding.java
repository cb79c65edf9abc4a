package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the not-subscribed screen; it declares no views of its own.
 */
public final class NotSubscribedScreenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public NotSubscribedScreenBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated not_subscribed_screen layout; every view with an id in it is required.
   */
  @NonNull
  public static NotSubscribedScreenBinding bind(@NonNull View rootView) {
    return new NotSubscribedScreenBinding(rootView);
  }
}
