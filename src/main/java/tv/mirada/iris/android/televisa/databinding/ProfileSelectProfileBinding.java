package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the {@code profile_select_profile.xml} layout
 */
public final class ProfileSelectProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public ProfileSelectProfileBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated profile_select_profile layout; every view with an id in it is required.
   */
  @NonNull
  public static ProfileSelectProfileBinding bind(@NonNull View rootView) {
    return new ProfileSelectProfileBinding((FrameLayout) rootView);
  }
}
