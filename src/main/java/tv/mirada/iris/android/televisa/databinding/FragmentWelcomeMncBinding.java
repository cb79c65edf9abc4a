package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the {@code fragment_welcome_mnc.xml} layout
 */
public final class FragmentWelcomeMncBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public FragmentWelcomeMncBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated fragment_welcome_mnc layout; every view with an id in it is required.
   */
  @NonNull
  public static FragmentWelcomeMncBinding bind(@NonNull View rootView) {
    return new FragmentWelcomeMncBinding((FrameLayout) rootView);
  }
}
