/*
 * Wraps the View root of the vertical tiled matrix page layout; getRoot returns exactly what the
 * constructor stored, and no children are bound.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the {@code tiled_matrix_page_vertical.xml} layout
 */
public final class TiledMatrixPageVerticalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public TiledMatrixPageVerticalBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
