package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds no view references; it only marks this layout as a ViewBinding type.
 */
public final class RentWatchNowLaterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public RentWatchNowLaterBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated rent_watch_now_later layout; every view with an id in it is required.
   */
  @NonNull
  public static RentWatchNowLaterBinding bind(@NonNull View rootView) {
    return new RentWatchNowLaterBinding(rootView);
  }
}
