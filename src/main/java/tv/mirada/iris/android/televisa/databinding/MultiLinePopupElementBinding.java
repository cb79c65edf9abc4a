package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a multi-line popup element; it declares no views of its own.
 */
public final class MultiLinePopupElementBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public MultiLinePopupElementBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated multi_line_popup_element layout; every view with an id in it is required.
   */
  @NonNull
  public static MultiLinePopupElementBinding bind(@NonNull View rootView) {
    return new MultiLinePopupElementBinding(rootView);
  }
}
