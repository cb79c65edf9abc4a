/*
 * Keeps a root View, a LinearLayout container and an ImageView, all passed to the constructor
 * without checks; with no bind or inflate, the caller supplies them, and getRoot returns the root
 * as given.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class NewRemoteStandbyBinding implements ViewBinding {
    private final View rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView iconView;

  public NewRemoteStandbyBinding(View rootView, @NonNull LinearLayout container, @NonNull ImageView iconView) {
        this.rootView = rootView;
    this.container = container;
    this.iconView = iconView;
  }

    @Override
    public View getRoot() {
        return rootView;
    }
}
