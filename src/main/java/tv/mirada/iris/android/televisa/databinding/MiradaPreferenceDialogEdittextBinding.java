package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the preference edit-text dialog; it declares no views of its own.
 */
public final class MiradaPreferenceDialogEdittextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public MiradaPreferenceDialogEdittextBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated mirada_preference_dialog_edittext layout; every view with an id in it is required.
   */
  @NonNull
  public static MiradaPreferenceDialogEdittextBinding bind(@NonNull View rootView) {
    return new MiradaPreferenceDialogEdittextBinding(rootView);
  }
}
