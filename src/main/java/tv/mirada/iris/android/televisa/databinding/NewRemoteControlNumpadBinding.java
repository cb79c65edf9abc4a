/*
 * Holds a root View and a ConstraintLayout container given to its constructor; there is no bind or
 * inflate, so the caller builds it from views it already has, and getRoot returns the root.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class NewRemoteControlNumpadBinding implements ViewBinding {
    private final View rootView;

  public final ConstraintLayout container;

  public NewRemoteControlNumpadBinding(View rootView, @NonNull ImageView eight, @NonNull ImageView five,
      @NonNull ImageView four, @NonNull ImageView nine, @NonNull ConstraintLayout container,
      @NonNull ImageView one, @NonNull ImageView seven, @NonNull ImageView six,
      @NonNull ImageView three, @NonNull ImageView two, @NonNull ImageView zero) {
        this.rootView = rootView;
    this.container = container;
  }

    @Override
    public View getRoot() {
        return rootView;
    }
}
