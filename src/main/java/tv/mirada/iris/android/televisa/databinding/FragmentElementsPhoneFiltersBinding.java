package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the {@code fragment_elements_phone_filters.xml} layout
 */
public final class FragmentElementsPhoneFiltersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public FragmentElementsPhoneFiltersBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated fragment_elements_phone_filters layout; every view with an id in it is required.
   */
  @NonNull
  public static FragmentElementsPhoneFiltersBinding bind(@NonNull View rootView) {
    return new FragmentElementsPhoneFiltersBinding((FrameLayout) rootView);
  }
}
