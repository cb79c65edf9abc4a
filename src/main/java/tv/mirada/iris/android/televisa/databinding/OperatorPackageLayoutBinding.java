package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the {@code operator_package_layout.xml} layout
 */
public final class OperatorPackageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public OperatorPackageLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated operator_package_layout layout; every view with an id in it is required.
   */
  @NonNull
  public static OperatorPackageLayoutBinding bind(@NonNull View rootView) {
    return new OperatorPackageLayoutBinding((FrameLayout) rootView);
  }
}
