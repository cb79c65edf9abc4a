package tv.mirada.iris.android.televisa.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the remote control number pad.
 */
public final class NewRemoteControlNumpadBinding implements ViewBinding {
  public final ConstraintLayout container;

  /**
   * Parameters are in alphabetical order, not numeric; only the container is stored, so the digit
   * views cannot be reached through this binding.
   */
  public NewRemoteControlNumpadBinding(@NonNull ImageView eight, @NonNull ImageView five,
      @NonNull ImageView four, @NonNull ImageView nine, @NonNull ConstraintLayout container,
      @NonNull ImageView one, @NonNull ImageView seven, @NonNull ImageView six,
      @NonNull ImageView three, @NonNull ImageView two, @NonNull ImageView zero) {
    this.container = container;
  }

}
