package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * Holds no view references; it only marks this layout as a ViewBinding type.
 */
public final class PrefDisconnectDevicesButtonViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View disconnectDevicesButton;

  public PrefDisconnectDevicesButtonViewBinding(@NonNull FrameLayout rootView, @NonNull View disconnectDevicesButton) {
    this.rootView = rootView;
    this.disconnectDevicesButton = disconnectDevicesButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated pref_disconnect_devices_button_view layout; every view with an id in it is required.
   */
  @NonNull
  public static PrefDisconnectDevicesButtonViewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    missingId: {
      id = R.id.disconnect_devices_button;
      View disconnectDevicesButton = ViewBindings.findChildViewById(rootView, id);
      if (disconnectDevicesButton == null) {
        break missingId;
      }

      return new PrefDisconnectDevicesButtonViewBinding((FrameLayout) rootView, disconnectDevicesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
