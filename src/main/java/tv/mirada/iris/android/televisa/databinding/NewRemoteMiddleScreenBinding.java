package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the {@code new_remote_middle_screen.xml} layout
 */
public final class NewRemoteMiddleScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public NewRemoteMiddleScreenBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated new_remote_middle_screen layout; every view with an id in it is required.
   */
  @NonNull
  public static NewRemoteMiddleScreenBinding bind(@NonNull View rootView) {
    return new NewRemoteMiddleScreenBinding((FrameLayout) rootView);
  }
}
