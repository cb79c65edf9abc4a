package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the no-channels screen; it declares no views of its own.
 */
public final class NoChannelsScreenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public NoChannelsScreenBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated no_channels_screen layout; every view with an id in it is required.
   */
  @NonNull
  public static NoChannelsScreenBinding bind(@NonNull View rootView) {
    return new NoChannelsScreenBinding(rootView);
  }
}
