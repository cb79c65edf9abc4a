package tv.mirada.iris.android.televisa.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the remote loading screen, kept as its container only.
 */
public final class NewRemoteLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout container;

  public NewRemoteLoadingBinding(@NonNull LinearLayout container) {
    this.container = container;
  }

}
