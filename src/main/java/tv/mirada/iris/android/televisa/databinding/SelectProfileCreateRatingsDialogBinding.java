package tv.mirada.iris.android.televisa.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the {@code select_profile_create_ratings_dialog.xml} layout
 */
public final class SelectProfileCreateRatingsDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ratingsContainer;

  @NonNull
  public final TextView titleText;

  /**
   * All three views are public and fixed once built; getRoot returns the same ConstraintLayout
   * passed as rootView, so callers can reach it either way.
   */
  public SelectProfileCreateRatingsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ratingsContainer, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.ratingsContainer = ratingsContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
