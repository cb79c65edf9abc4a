package tv.mirada.iris.android.televisa.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the remote control error screen, kept as its container only.
 */
public final class NewRemoteControlSdpErrorScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout container;

  public NewRemoteControlSdpErrorScreenBinding(@NonNull LinearLayout container) {
    this.container = container;
  }

}
