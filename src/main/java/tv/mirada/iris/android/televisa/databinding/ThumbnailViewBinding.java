/*
 * Holds the ConstraintLayout root of the thumbnail layout and returns that same object from
 * getRoot, without binding or checking any child view.
 */
package tv.mirada.iris.android.televisa.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the {@code thumbnail_view.xml} layout
 */
public final class ThumbnailViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public ThumbnailViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
