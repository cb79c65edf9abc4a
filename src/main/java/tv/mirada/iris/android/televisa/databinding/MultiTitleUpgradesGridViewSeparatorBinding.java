/*
 * Wraps a FrameLayout-rooted layout with no bound children.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MultiTitleUpgradesGridViewSeparatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public MultiTitleUpgradesGridViewSeparatorBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated multi_title_upgrades_grid_view_separator layout; every view with an id in it is required.
   */
  @NonNull
  public static MultiTitleUpgradesGridViewSeparatorBinding bind(@NonNull View rootView) {
    // The only check is the cast: a root of another class throws ClassCastException, otherwise
    // bind always succeeds.
    return new MultiTitleUpgradesGridViewSeparatorBinding((FrameLayout) rootView);
  }
}
