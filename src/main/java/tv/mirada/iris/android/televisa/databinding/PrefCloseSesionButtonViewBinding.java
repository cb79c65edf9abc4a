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
public final class PrefCloseSesionButtonViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View closeSessionButton;

  public PrefCloseSesionButtonViewBinding(@NonNull FrameLayout rootView, @NonNull View closeSessionButton) {
    this.rootView = rootView;
    this.closeSessionButton = closeSessionButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated pref_close_sesion_button_view layout; every view with an id in it is required.
   */
  @NonNull
  public static PrefCloseSesionButtonViewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    missingId: {
      id = R.id.close_session_button;
      View closeSessionButton = ViewBindings.findChildViewById(rootView, id);
      if (closeSessionButton == null) {
        break missingId;
      }

      return new PrefCloseSesionButtonViewBinding((FrameLayout) rootView, closeSessionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
