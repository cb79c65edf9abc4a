package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the seekable player buttons; it declares no views of its own.
 */
public final class MediaPlayerSeekableButtonsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public MediaPlayerSeekableButtonsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated media_player_seekable_buttons layout; every view with an id in it is required.
   */
  @NonNull
  public static MediaPlayerSeekableButtonsBinding bind(@NonNull View rootView) {
    return new MediaPlayerSeekableButtonsBinding(rootView);
  }
}
