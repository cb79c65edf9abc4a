package tv.mirada.iris.android.televisa.databinding;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Nests the error page as its own binding alongside the device list. Both are supplied by the
 * caller, because no bind method exists.
 */
public final class FragmentManageDevicesBinding implements ViewBinding {
    private final View rootView;

  public final ComponentsErrorPageBinding errorPage;

  public final RecyclerView devicesList;

  public FragmentManageDevicesBinding(View rootView, ComponentsErrorPageBinding errorPage,
      RecyclerView devicesList) {
        this.rootView = rootView;
    this.errorPage = errorPage;
    this.devicesList = devicesList;
  }

    @Override
    public View getRoot() {
        return rootView;
    }
}
