package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Declares no fields or bind method; it only types the layout as a ViewBinding.
 */
public final class FormEntryPreferenceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public FormEntryPreferenceBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated form_entry_preference layout; every view with an id in it is required.
   */
  @NonNull
  public static FormEntryPreferenceBinding bind(@NonNull View rootView) {
    return new FormEntryPreferenceBinding(rootView);
  }
}
