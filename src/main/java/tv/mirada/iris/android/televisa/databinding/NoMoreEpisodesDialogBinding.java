package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the no-more-episodes dialog; it declares no views of its own.
 */
public final class NoMoreEpisodesDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public NoMoreEpisodesDialogBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated no_more_episodes_dialog layout; every view with an id in it is required.
   */
  @NonNull
  public static NoMoreEpisodesDialogBinding bind(@NonNull View rootView) {
    return new NoMoreEpisodesDialogBinding((FrameLayout) rootView);
  }
}
