package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * Binding for the remote left-with-middle screen; it declares no views of its own.
 */
public final class NewRemoteLeftWithMiddleScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View remoteTabletLayout;

  public NewRemoteLeftWithMiddleScreenBinding(@NonNull FrameLayout rootView, @NonNull View remoteTabletLayout) {
    this.rootView = rootView;
    this.remoteTabletLayout = remoteTabletLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated new_remote_left_with_middle_screen layout; every view with an id in it is required.
   */
  @NonNull
  public static NewRemoteLeftWithMiddleScreenBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    missingId: {
      id = R.id.remoteTabletLayout;
      View remoteTabletLayout = ViewBindings.findChildViewById(rootView, id);
      if (remoteTabletLayout == null) {
        break missingId;
      }

      return new NewRemoteLeftWithMiddleScreenBinding((FrameLayout) rootView, remoteTabletLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
