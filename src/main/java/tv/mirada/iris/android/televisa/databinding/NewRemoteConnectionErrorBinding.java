/*
 * Holds a root View, a LinearLayout container and three TextViews passed to its constructor; it
 * has no bind or inflate, so the caller supplies every view and getRoot returns the root as given.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class NewRemoteConnectionErrorBinding implements ViewBinding {
    private final View rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView detailText;

  public NewRemoteConnectionErrorBinding(View rootView, @NonNull LinearLayout container,
      @NonNull TextView titleText, @NonNull TextView messageText, @NonNull TextView detailText) {
        this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
    this.messageText = messageText;
    this.detailText = detailText;
  }

    @Override
    public View getRoot() {
        return rootView;
    }
}
