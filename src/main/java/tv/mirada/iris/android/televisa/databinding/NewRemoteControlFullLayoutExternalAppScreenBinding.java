package tv.mirada.iris.android.televisa.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the remote control external-app screen, kept as its container only.
 */
public final class NewRemoteControlFullLayoutExternalAppScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout container;

  public NewRemoteControlFullLayoutExternalAppScreenBinding(@NonNull LinearLayout container) {
    this.container = container;
  }

}
