package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the EPG phone filter dialog.
 */
public final class EpgPhoneFilterDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public EpgPhoneFilterDialogBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated epg_phone_filter_dialog layout; every view with an id in it is required.
   */
  @NonNull
  public static EpgPhoneFilterDialogBinding bind(@NonNull View rootView) {
    return new EpgPhoneFilterDialogBinding(rootView);
  }
}
