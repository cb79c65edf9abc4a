package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the {@code fragment_login_handheld.xml} layout
 */
public final class FragmentLoginHandheldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public FragmentLoginHandheldBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated fragment_login_handheld layout; every view with an id in it is required.
   */
  @NonNull
  public static FragmentLoginHandheldBinding bind(@NonNull View rootView) {
    return new FragmentLoginHandheldBinding((FrameLayout) rootView);
  }
}
