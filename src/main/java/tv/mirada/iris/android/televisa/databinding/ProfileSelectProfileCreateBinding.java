package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the {@code profile_select_profile_create.xml} layout
 */
public final class ProfileSelectProfileCreateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public ProfileSelectProfileCreateBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated profile_select_profile_create layout; every view with an id in it is required.
   */
  @NonNull
  public static ProfileSelectProfileCreateBinding bind(@NonNull View rootView) {
    return new ProfileSelectProfileCreateBinding((FrameLayout) rootView);
  }
}
