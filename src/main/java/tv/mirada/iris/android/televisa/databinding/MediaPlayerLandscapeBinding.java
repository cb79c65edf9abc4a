package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the landscape media player; it declares no views of its own.
 */
public final class MediaPlayerLandscapeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public MediaPlayerLandscapeBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated media_player_landscape layout; every view with an id in it is required.
   */
  @NonNull
  public static MediaPlayerLandscapeBinding bind(@NonNull View rootView) {
    return new MediaPlayerLandscapeBinding(rootView);
  }
}
