/*
 * Binds a page made of a device list and an included error page under a FrameLayout root. inflate
 * builds the view tree from fragment_manage_devices and passes its root to bind. bind finds the
 * list, then the error page's root, which it wraps in a ComponentsErrorPageBinding. It throws a
 * NullPointerException naming the first id not found.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * View binding for the {@code fragment_manage_devices.xml} layout; the manage devices page
 */
public final class FragmentManageDevicesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView deviceList;

  /**
   * A nested binding rather than a view, so the error page's own children are reached through it.
   */
  @NonNull
  public final ComponentsErrorPageBinding componentsErrorPage;

  public FragmentManageDevicesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView deviceList, @NonNull ComponentsErrorPageBinding componentsErrorPage) {
    this.rootView = rootView;
    this.deviceList = deviceList;
    this.componentsErrorPage = componentsErrorPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root itself when asked. As a result,
    // bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_manage_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated fragment_manage_devices layout; every view with an id in it is required.
   */
  @NonNull
  public static FragmentManageDevicesBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    missingId: {
      id = R.id.deviceList;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.componentsErrorPage;
      // Found as a plain View, because the included layout's root is bound separately below.
      View componentsErrorPageView = ViewBindings.findChildViewById(rootView, id);
      if (componentsErrorPageView == null) {
        break missingId;
      }
      // Runs only once the include's root was found, so the nested bind receives a non-null view.
      ComponentsErrorPageBinding componentsErrorPage = ComponentsErrorPageBinding.bind(componentsErrorPageView);

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentManageDevicesBinding((FrameLayout) rootView, deviceList, componentsErrorPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
