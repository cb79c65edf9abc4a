/*
 * Holds a root View and a LinearLayout container, both supplied to the constructor; without bind
 * or inflate, the caller provides them, and getRoot returns the root unchanged.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class NewRemoteControlSdpErrorScreenBinding implements ViewBinding {
    private final View rootView;

  @NonNull
  public final LinearLayout container;

  public NewRemoteControlSdpErrorScreenBinding(View rootView, @NonNull LinearLayout container) {
        this.rootView = rootView;
    this.container = container;
  }

    @Override
    public View getRoot() {
        return rootView;
    }
}
