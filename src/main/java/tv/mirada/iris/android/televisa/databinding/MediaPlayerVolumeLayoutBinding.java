package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the player volume layout; it declares no views of its own.
 */
public final class MediaPlayerVolumeLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public MediaPlayerVolumeLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated media_player_volume_layout layout; every view with an id in it is required.
   */
  @NonNull
  public static MediaPlayerVolumeLayoutBinding bind(@NonNull View rootView) {
    return new MediaPlayerVolumeLayoutBinding(rootView);
  }
}
