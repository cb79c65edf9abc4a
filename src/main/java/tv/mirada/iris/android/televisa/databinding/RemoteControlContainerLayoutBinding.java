/*
 * Wraps only the root FrameLayout of the remote control container layout; bind searches for no
 * child ids and so cannot raise a missing-view error.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RemoteControlContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public RemoteControlContainerLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated remote_control_container_layout layout; every view with an id in it is required.
   */
  @NonNull
  public static RemoteControlContainerLayoutBinding bind(@NonNull View rootView) {
    // The cast is the only check and throws ClassCastException for a root other than FrameLayout.
    return new RemoteControlContainerLayoutBinding((FrameLayout) rootView);
  }
}
