package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Declares no fields or bind method; it only types the layout as a ViewBinding.
 */
public final class ExtendedInfoEpisodeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public ExtendedInfoEpisodeItemLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated extended_info_episode_item_layout layout; every view with an id in it is required.
   */
  @NonNull
  public static ExtendedInfoEpisodeItemLayoutBinding bind(@NonNull View rootView) {
    return new ExtendedInfoEpisodeItemLayoutBinding(rootView);
  }
}
