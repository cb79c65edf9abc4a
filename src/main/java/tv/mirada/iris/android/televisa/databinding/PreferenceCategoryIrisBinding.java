package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds no view references; it only marks this layout as a ViewBinding type.
 */
public final class PreferenceCategoryIrisBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public PreferenceCategoryIrisBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated preference_category_iris layout; every view with an id in it is required.
   */
  @NonNull
  public static PreferenceCategoryIrisBinding bind(@NonNull View rootView) {
    return new PreferenceCategoryIrisBinding(rootView);
  }
}
