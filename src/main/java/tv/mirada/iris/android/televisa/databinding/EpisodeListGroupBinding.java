package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for an episode list group.
 */
public final class EpisodeListGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public EpisodeListGroupBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated episode_list_group layout; every view with an id in it is required.
   */
  @NonNull
  public static EpisodeListGroupBinding bind(@NonNull View rootView) {
    return new EpisodeListGroupBinding(rootView);
  }
}
