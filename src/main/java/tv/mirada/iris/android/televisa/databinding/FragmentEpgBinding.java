package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the {@code fragment_epg.xml} layout
 */
public final class FragmentEpgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public FragmentEpgBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated fragment_epg layout; every view with an id in it is required.
   */
  @NonNull
  public static FragmentEpgBinding bind(@NonNull View rootView) {
    return new FragmentEpgBinding((FrameLayout) rootView);
  }
}
