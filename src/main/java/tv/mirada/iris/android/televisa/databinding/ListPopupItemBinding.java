package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a list popup item; it declares no views of its own.
 */
public final class ListPopupItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  public ListPopupItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated list_popup_item layout; every view with an id in it is required.
   */
  @NonNull
  public static ListPopupItemBinding bind(@NonNull View rootView) {
    return new ListPopupItemBinding((TextView) rootView);
  }
}
