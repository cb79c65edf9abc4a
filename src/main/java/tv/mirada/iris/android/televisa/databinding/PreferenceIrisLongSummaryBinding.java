package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds no view references; it only marks this layout as a ViewBinding type.
 */
public final class PreferenceIrisLongSummaryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public PreferenceIrisLongSummaryBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated preference_iris_long_summary layout; every view with an id in it is required.
   */
  @NonNull
  public static PreferenceIrisLongSummaryBinding bind(@NonNull View rootView) {
    return new PreferenceIrisLongSummaryBinding(rootView);
  }
}
