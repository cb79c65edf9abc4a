package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds no view references; it only marks this layout as a ViewBinding type.
 */
public final class SelectListSelectorTitleItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public SelectListSelectorTitleItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated select_list_selector_title_item layout; every view with an id in it is required.
   */
  @NonNull
  public static SelectListSelectorTitleItemBinding bind(@NonNull View rootView) {
    return new SelectListSelectorTitleItemBinding(rootView);
  }
}
