package tv.mirada.iris.android.televisa.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the standby screen with its container and icon.
 */
public final class NewRemoteStandbyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView iconView;

  public NewRemoteStandbyBinding(@NonNull LinearLayout container, @NonNull ImageView iconView) {
    this.container = container;
    this.iconView = iconView;
  }

}
