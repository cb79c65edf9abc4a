/*
 * Wraps a layout whose root view is itself a TextView; no child ids are looked up, so bind only
 * casts the root.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PvrSubsectionSelectorDropdownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  public PvrSubsectionSelectorDropdownBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated pvr_subsection_selector_dropdown layout; every view with an id in it is required.
   */
  @NonNull
  public static PvrSubsectionSelectorDropdownBinding bind(@NonNull View rootView) {
    // Throws ClassCastException when the inflated root is not a TextView; this cast is the one
    // check this bind makes.
    return new PvrSubsectionSelectorDropdownBinding((TextView) rootView);
  }
}
