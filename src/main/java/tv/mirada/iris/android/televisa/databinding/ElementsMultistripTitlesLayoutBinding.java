package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for multistrip titles.
 */
public final class ElementsMultistripTitlesLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public ElementsMultistripTitlesLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated elements_multistrip_titles_layout layout; every view with an id in it is required.
   */
  @NonNull
  public static ElementsMultistripTitlesLayoutBinding bind(@NonNull View rootView) {
    return new ElementsMultistripTitlesLayoutBinding(rootView);
  }
}
