package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the navigation drawer header; it declares no views of its own.
 */
public final class NavHeaderNavigationDrawerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public NavHeaderNavigationDrawerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated nav_header_navigation_drawer layout; every view with an id in it is required.
   */
  @NonNull
  public static NavHeaderNavigationDrawerBinding bind(@NonNull View rootView) {
    return new NavHeaderNavigationDrawerBinding(rootView);
  }
}
