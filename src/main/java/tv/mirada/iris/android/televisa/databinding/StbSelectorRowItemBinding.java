/*
 * Holds the ConstraintLayout root of one selector row layout and returns that same instance from
 * getRoot; the binding exposes no child views.
 */
package tv.mirada.iris.android.televisa.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the {@code stb_selector_row_item.xml} layout
 */
public final class StbSelectorRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public StbSelectorRowItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
