package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the not-provisioned error screen; it declares no views of its own.
 */
public final class NotProvisionedErrorScreenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public NotProvisionedErrorScreenBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated not_provisioned_error_screen layout; every view with an id in it is required.
   */
  @NonNull
  public static NotProvisionedErrorScreenBinding bind(@NonNull View rootView) {
    return new NotProvisionedErrorScreenBinding(rootView);
  }
}
