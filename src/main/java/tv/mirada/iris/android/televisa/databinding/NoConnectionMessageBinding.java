package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the no-connection message; it declares no views of its own.
 */
public final class NoConnectionMessageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public NoConnectionMessageBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated no_connection_message layout; every view with an id in it is required.
   */
  @NonNull
  public static NoConnectionMessageBinding bind(@NonNull View rootView) {
    return new NoConnectionMessageBinding(rootView);
  }
}
