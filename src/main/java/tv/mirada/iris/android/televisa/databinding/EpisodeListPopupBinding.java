package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the episode list popup.
 */
public final class EpisodeListPopupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public EpisodeListPopupBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated episode_list_popup layout; every view with an id in it is required.
   */
  @NonNull
  public static EpisodeListPopupBinding bind(@NonNull View rootView) {
    return new EpisodeListPopupBinding(rootView);
  }
}
