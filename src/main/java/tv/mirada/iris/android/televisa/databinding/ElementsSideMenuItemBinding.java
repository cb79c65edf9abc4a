package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a side menu item.
 */
public final class ElementsSideMenuItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public ElementsSideMenuItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated elements_side_menu_item layout; every view with an id in it is required.
   */
  @NonNull
  public static ElementsSideMenuItemBinding bind(@NonNull View rootView) {
    return new ElementsSideMenuItemBinding((FrameLayout) rootView);
  }
}
