package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the {@code linear_guide_fragment.xml} layout
 */
public final class LinearGuideFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public LinearGuideFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated linear_guide_fragment layout; every view with an id in it is required.
   */
  @NonNull
  public static LinearGuideFragmentBinding bind(@NonNull View rootView) {
    return new LinearGuideFragmentBinding((FrameLayout) rootView);
  }
}
