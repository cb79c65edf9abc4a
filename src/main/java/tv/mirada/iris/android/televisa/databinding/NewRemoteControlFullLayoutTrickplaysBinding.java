/*
 * Wraps the root of a layout with no bound children.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NewRemoteControlFullLayoutTrickplaysBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public NewRemoteControlFullLayoutTrickplaysBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated new_remote_control_full_layout_trickplays layout; every view with an id in it is required.
   */
  @NonNull
  public static NewRemoteControlFullLayoutTrickplaysBinding bind(@NonNull View rootView) {
    // No lookup or cast happens, so bind accepts any View and never throws.
    return new NewRemoteControlFullLayoutTrickplaysBinding(rootView);
  }
}
