/*
 * Holds the voice search toolbar's views: an ImageButton root plus a separate voice button and
 * hint text. Each is stored exactly as passed to the constructor, with no lookup or check of its
 * own.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the {@code voicesearch_toolbar.xml} layout
 */
public final class VoicesearchToolbarBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  @NonNull
  public final ImageButton voiceButton;

  @NonNull
  public final TextView hintText;

  public VoicesearchToolbarBinding(@NonNull ImageButton rootView, @NonNull ImageButton voiceButton,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.voiceButton = voiceButton;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }
}
