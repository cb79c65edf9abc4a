/*
 * Holds a root View and four ImageViews, all passed to the constructor; there is no bind or
 * inflate, so whoever constructs it supplies the views, and getRoot returns the root as given.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class NewRemoteExtraButtonsBinding implements ViewBinding {
    private final View rootView;

  @NonNull
  public final ImageView firstButton;

  @NonNull
  public final ImageView secondButton;

  @NonNull
  public final ImageView thirdButton;

  @NonNull
  public final ImageView fourthButton;

  public NewRemoteExtraButtonsBinding(View rootView, @NonNull ImageView firstButton,
      @NonNull ImageView secondButton, @NonNull ImageView thirdButton,
      @NonNull ImageView fourthButton) {
        this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
  }

    @Override
    public View getRoot() {
        return rootView;
    }
}
