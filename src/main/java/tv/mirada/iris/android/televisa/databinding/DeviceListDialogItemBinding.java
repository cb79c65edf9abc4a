package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * View binding for a device list dialog row.
 */
public final class DeviceListDialogItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView deviceListDialogItemLabel;

  public DeviceListDialogItemBinding(@NonNull FrameLayout rootView, @NonNull TextView deviceListDialogItemLabel) {
    this.rootView = rootView;
    this.deviceListDialogItemLabel = deviceListDialogItemLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated device_list_dialog_item layout; every view with an id in it is required.
   */
  @NonNull
  public static DeviceListDialogItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    missingId: {
      id = R.id.device_list_dialog_item_label;
      TextView deviceListDialogItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceListDialogItemLabel == null) {
        break missingId;
      }

      return new DeviceListDialogItemBinding((FrameLayout) rootView, deviceListDialogItemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
