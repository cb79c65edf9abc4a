/*
 * Holds a root View and a LinearLayout container given to the constructor; with no bind or
 * inflate, the caller supplies both, and getRoot returns the root unchanged.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class NewRemoteLoadingBinding implements ViewBinding {
    private final View rootView;

  @NonNull
  public final LinearLayout container;

  public NewRemoteLoadingBinding(View rootView, @NonNull LinearLayout container) {
        this.rootView = rootView;
    this.container = container;
  }

    @Override
    public View getRoot() {
        return rootView;
    }
}
