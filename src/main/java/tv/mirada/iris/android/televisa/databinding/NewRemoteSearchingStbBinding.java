package tv.mirada.iris.android.televisa.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the set-top box searching screen, kept as its container only.
 */
public final class NewRemoteSearchingStbBinding implements ViewBinding {
  @NonNull
  public final LinearLayout container;

  public NewRemoteSearchingStbBinding(@NonNull LinearLayout container) {
    this.container = container;
  }

}
