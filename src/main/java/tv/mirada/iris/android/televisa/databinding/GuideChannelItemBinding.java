package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the {@code guide_channel_item.xml} layout
 */
public final class GuideChannelItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public GuideChannelItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated guide_channel_item layout; every view with an id in it is required.
   */
  @NonNull
  public static GuideChannelItemBinding bind(@NonNull View rootView) {
    return new GuideChannelItemBinding((FrameLayout) rootView);
  }
}
