package tv.mirada.iris.android.televisa.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a loading screen made of a single relative layout, used nested inside other bindings.
 */
public final class LoadingScreenBinding implements ViewBinding {
  public final RelativeLayout container;

  public LoadingScreenBinding(@NonNull RelativeLayout container) {
    this.container = container;
  }

}
