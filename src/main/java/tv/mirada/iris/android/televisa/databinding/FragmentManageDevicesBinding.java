package tv.mirada.iris.android.televisa.databinding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Nests the error page as its own binding alongside the device list. Both are supplied by the
 * caller, because no bind method exists.
 */
public final class FragmentManageDevicesBinding implements ViewBinding {
  public final ComponentsErrorPageBinding errorPage;

  public final RecyclerView devicesList;

  public FragmentManageDevicesBinding(ComponentsErrorPageBinding errorPage,
      RecyclerView devicesList) {
    this.errorPage = errorPage;
    this.devicesList = devicesList;
  }

}
