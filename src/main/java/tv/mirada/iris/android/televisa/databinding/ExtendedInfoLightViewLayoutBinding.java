package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the {@code extended_info_light_view_layout.xml} layout
 */
public final class ExtendedInfoLightViewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public ExtendedInfoLightViewLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated extended_info_light_view_layout layout; every view with an id in it is required.
   */
  @NonNull
  public static ExtendedInfoLightViewLayoutBinding bind(@NonNull View rootView) {
    return new ExtendedInfoLightViewLayoutBinding((FrameLayout) rootView);
  }
}
